package obteRix.parameterParser;

/**
 * An index range whose step is 0: it generates no values.
 */
public class VoidRangeException extends Exception {
	private static final long serialVersionUID = 1L;

	/**
	 * This is a checked exception, so range callers must handle or declare it.
	 */
	public VoidRangeException(String message) {
		super(message);
	}
}
