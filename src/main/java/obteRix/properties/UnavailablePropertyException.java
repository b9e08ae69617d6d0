package obteRix.properties;

/**
 * A property that the store does not hold.
 */
public class UnavailablePropertyException extends Exception {
	private static final long serialVersionUID = 1L;

	public UnavailablePropertyException(String name) {
		// Name "x" gives the message "Unavailable property: x".
		super("Unavailable property: " + name);
	}
}
