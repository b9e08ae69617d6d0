package obteRix;

/**
 * Read access to the stored configuration of one application.
 */
public interface IGeneralData {

	public String getAppName();

	/**
	 * The key that getApplications orders by and getGeneralData looks up.
	 */
	public int getIdApp();

	public String getModelPath();

	public int getSimulatedCycles();

	public int getStepsByCycle();
}
