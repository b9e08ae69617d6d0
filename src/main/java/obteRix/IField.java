package obteRix;

/**
 * A piece of an SQL select list.
 */
public interface IField {

	/**
	 * The text this field contributes to a select list.
	 */
	public String getSQLField();
}
