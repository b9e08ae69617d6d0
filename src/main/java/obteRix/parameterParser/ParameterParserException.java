package obteRix.parameterParser;

/**
 * A parameter expression could not be evaluated.
 */
public class ParameterParserException extends Exception {
	private static final long serialVersionUID = 1L;

	/**
	 * The message names what failed, such as an unknown table id.
	 */
	public ParameterParserException(String message) {
		super(message);
	}
}
