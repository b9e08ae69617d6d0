/*
 * Tests the SQL text that Field and FieldFormula build from a field, an operator or function name,
 * extra arguments and an alias. The expected strings fix the exact spacing: an operator gives " (a
 * op b) " with spaces outside the brackets, and an alias adds " as name".
 */
package obteRix;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class FieldFormulaTest {
	private final IField x = new Field("x", "");
	private final IField y = new Field(FieldType.CYCLE);

	private static List<Object> args(Object... values) {
		return new ArrayList<Object>(Arrays.asList(values));
	}

	@Test
	public void fieldsGiveTheirNameAndAlias() {
		assertEquals("cycle", y.getSQLField());
		assertEquals("labelID as label", new Field("labelID", "label").getSQLField());
	}

	@Test
	public void operatorsTakeTheFirstArgumentOrTheReference() {
		// An operator uses only the first argument, so 3 is ignored.
		assertEquals(" (x * 2) ", new FieldFormula("*", x, args(2, 3), "").getSQLField());
		// Reverse puts the argument first; the alias follows the trailing space, which gives two
		// spaces before "as".
		assertEquals(" (2 - x)  as d", new FieldFormula("-", x, args(2), "d", "Reverse", null).getSQLField());
		// Reference uses the other field in place of an argument, even when the list is empty.
		assertEquals(" (x + cycle) ", new FieldFormula("+", x, args(), "", null, "Reference", y).getSQLField());
		assertEquals(" (cycle / x) ", new FieldFormula("/", x, args(), "", "Reverse", "Reference", y).getSQLField());
		// Text is quoted with its inner quote doubled.
		assertEquals(" (x || 'it''s') ", new FieldFormula("||", x, args("it's"), "").getSQLField());
	}

	@Test
	public void functionsQuoteTextArgumentsUnlessDirect() {
		assertEquals("round(x, 2) as r", new FieldFormula("round", x, args(2), "r").getSQLField());
		assertEquals("concat(x, 'a''b', 1)", new FieldFormula("concat", x, args("a'b", 1), null).getSQLField());
		// DirectString writes the text as it stands, here naming the cycle column.
		assertEquals("concat(x, cycle)", new FieldFormula("concat", x, args("cycle"), "", null, "DirectString").getSQLField());
		// With a function, Reverse moves the field after all the arguments.
		assertEquals("power(2, 'a', x)", new FieldFormula("power", x, args(2, "a"), "", "Reverse", null).getSQLField());
		assertEquals("power(cycle, x)", new FieldFormula("power", x, args(), "", "Reverse", "Reference", y).getSQLField());
		assertEquals("mod(x, cycle)", new FieldFormula("mod", x, args(), "", null, "Reference", y).getSQLField());
	}

	@Test
	public void formulasNest() {
		FieldFormula inner = new FieldFormula("*", x, args(2), "");
		// Built from inner, then given a function and alias, the outer formula wraps inner's whole
		// text as its argument.
		FieldFormula outer = new FieldFormula(inner);
		outer.setFormula("abs");
		outer.setQualifiedName("a");
		assertEquals("abs( (x * 2) ) as a", outer.getSQLField());
	}
}
