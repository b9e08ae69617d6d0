package obteRix.factory;

import java.awt.Paint;

/**
 * The paint given to one part of a stacked bar chart.
 */
public class PaintElement {
	Paint p;
	/**
	 * Package-private fields, set and read directly within obteRix.factory.
	 */
	String partValue;
	String partData;
}
