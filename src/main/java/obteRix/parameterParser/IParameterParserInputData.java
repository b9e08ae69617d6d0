package obteRix.parameterParser;

/**
 * The tables and simulation settings that parameter expressions read.
 */
public interface IParameterParserInputData {

	/**
	 * In CustomObteRixData, id, row and column count from 1, and bad ones throw.
	 */
	public String getCellValue(int id, int row, int column) throws ParameterParserException;

	public int getRows(int id) throws ParameterParserException;

	public int getColumns(int id) throws ParameterParserException;

	public int getSimulatedCycles();

	public int getSimulationsByCycle();

	public int getStepsByCycle();
}
