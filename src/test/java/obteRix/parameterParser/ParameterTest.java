/*
 * Tests Parameter generation against the example data, which is opened once for all tests after
 * the configuration file is loaded. Helpers build a parameter from a value expression and index
 * ranges and call generatePlinguaParameters with a map of earlier results. The tests compare
 * generated keys, their order and their values, text parameters joined by dots, the storing of
 * parsed values, and the messages of parser errors.
 */
package obteRix.parameterParser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import obteRix.DAOFacade;
import obteRix.TestDatabase;
import obteRix.entities.ParsedParameter;
import obteRix.factory.CustomObteRixData;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.EntityManager;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Parameters generated over the example application's data (data/example.txt).
 */
public class ParameterTest {
	/**
	 * Shared by every test and opened only once, in open.
	 */
	private static CustomObteRixData data;

	@BeforeClass
	public static void open() throws Exception {
		TestDatabase.fresh();
		data = new CustomObteRixData(DAOFacade.getGeneralData());
		data.loadCnfFile();
		data.open(new File("data/example.txt"));
	}

	private static Parameter parameter(String name, String value, String... indexes) {
		Parameter p = new Parameter(name);
		p.setValue(value);
		p.getIndexes().addAll(Arrays.asList(indexes));
		return p;
	}

	private static Map<String, Number> generate(String value, String... indexes) throws ParameterParserException {
		// An empty map means no earlier parameters are visible to the expression.
		return parameter("k", value, indexes).generatePlinguaParameters(data, new LinkedHashMap<String, Number>());
	}

	private static Number value(String expression) throws ParameterParserException {
		// With no indexes the result holds only the plain key, so the value is read under "k".
		return generate(expression).get("k");
	}

	@Test
	public void everyCombinationOfIndexValuesGetsItsValue() throws Exception {
		// The second range starts at the current $1: $1 = 1 gives 1..3 and $1 = 2 gives 2..3, five
		// keys in all, and k{2,3} = 2 * 10 + 3 = 23.
		Map<String, Number> generated = generate("$1 * 10 + $2", "1 .. 2", "$1 .. 3");
		assertEquals(Arrays.asList("k{1,1}", "k{1,2}", "k{1,3}", "k{2,2}", "k{2,3}"), new ArrayList<String>(generated.keySet()));
		assertEquals(23, generated.get("k{2,3}"));
		assertEquals(Arrays.asList("k"), new ArrayList<String>(generate("1").keySet()));
	}

	@Test
	public void valuesReadTablesSettingsAndParametersGeneratedBefore() throws Exception {
		// cycles 10, simulations 2, steps 5
		assertEquals(40 + 3 * 3 + 10 + 2 + 5, value("<1, 2, 2> + <@r 1> * <@c 2> + @cycles + @sims + @steps"));
		assertEquals(2.5, value("<1, 2, 3> * @steps"));
		Map<String, Number> before = new LinkedHashMap<String, Number>();
		before.put("a", 2);
		before.put("b{3}", 5);
		// With $1 = 1 the index in braces is worked out first: a * b{3} + 1 = 2 * 5 + 1 = 11.
		Map<String, Number> generated = parameter("c", "a * b{$1 + 2} + $1", "1").generatePlinguaParameters(data, before);
		assertEquals(11, generated.get("c{1}"));
		// entries this parameter generated before are seen too
		before.put("d{0}", 1);
		// d{1} = d{0} * 4 = 4, then d{2} = d{1} * 4 = 16, so d{1}, made earlier in this same call,
		// is read back.
		assertEquals(16, parameter("d", "d{$1 - 1} * 4", "1 .. 2").generatePlinguaParameters(data, before).get("d{2}"));
	}

	@Test
	public void functionsGiveRandomDistributionAndMaximumValues() throws Exception {
		// Repeated because the result is random; whole bounds give an Integer and decimal bounds a
		// Double, both inside the inclusive bounds.
		for (int i = 0; i < 20; i++) {
			int whole = (Integer) value("<@random 1, 3>");
			assertTrue(whole >= 1 && whole <= 3);
			double decimal = (Double) value("<@random 0.5, 1>");
			assertTrue(decimal >= 0.5 && decimal <= 1);
		}
		assertEquals(0.5, value("<@ncdf 0, 0, 1>").doubleValue(), 1e-6);
		assertEquals(0.975, value("<@ncdf 1.96, 0, 1>").doubleValue(), 1e-4);
		// The three arguments are the point, the mean and the standard deviation, so (6, 10, 2) is
		// two standard deviations below the mean.
		assertEquals(0.02275, value("<@ncdf 6, 10, 2>").doubleValue(), 1e-4);
		assertEquals(7.5, value("<@max 3, 7.5, 2>"));
		// Table reads can be nested as arguments, and the largest of the three values is returned.
		assertEquals(300, value("<@max <1, 1, 2>, <1, 2, 2>, <1, 3, 2>>"));
	}

	@Test
	public void precedenceAndWholeOrDecimalResults() throws Exception {
		// ^ binds first, then *, then +: 4 ^ 2 = 16, 3 * 16 = 48, 48 + 2 = 50. Unary minus binds
		// more loosely than ^, so -2 ^ 2 is -(4).
		assertEquals(50, value("2 + 3 * 4 ^ 2"));
		assertEquals(-4, value("-2 ^ 2"));
		assertEquals(9, value("(1 + 2) * 3"));
		// assertEquals also compares types. Exact division gives an Integer (6 / 3 is 2) and
		// inexact division a Double; any decimal operand keeps the result a Double (5.0), and 1 /
		// 3 is rounded to five decimals.
		assertEquals(3.5, value("7 / 2"));
		assertEquals(2, value("6 / 3"));
		assertEquals(1, value("7 % 3"));
		assertEquals(0.5, value("2 ^ -1"));
		assertEquals(5.0, value("2.5 * 2"));
		// Subtraction runs left to right: (10 - 4) - 3 = 3.
		assertEquals(3, value("10 - 4 - 3"));
		assertEquals(0.33333, value("1 / 3"));
	}

	/**
	 * The timeout stops the test if a range never ends.
	 */
	@Test(timeout = 10000)
	public void rangesRunInEitherOrderAndByTheirStep() throws Exception {
		// A reversed range still runs upward; a negative step walks down from the upper bound; a
		// step of 0 or a fractional step yields no values at all.
		assertEquals(Arrays.asList("k{1}", "k{2}", "k{3}"), new ArrayList<String>(generate("$1", "3 .. 1").keySet()));
		assertEquals(Arrays.asList("k{1}", "k{4}", "k{7}", "k{10}"), new ArrayList<String>(generate("$1", "1 .. 10 .. 3").keySet()));
		assertEquals(Arrays.asList("k{10}", "k{7}", "k{4}", "k{1}"), new ArrayList<String>(generate("$1", "1 .. 10 .. -3").keySet()));
		assertTrue(generate("$1", "1 .. 10 .. 0").isEmpty());
		assertTrue(generate("$1", "1 .. 10 .. 0.5").isEmpty());
	}

	@Test(timeout = 10000)
	public void textParametersJoinTheirPartsWithDots() throws Exception {
		Map<String, Number> numbers = new LinkedHashMap<String, Number>();
		numbers.put("n", 2);
		Map<String, String> texts = new LinkedHashMap<String, String>();
		texts.put("prefix", "eco");
		// The parts are the text parameter prefix, a quoted literal, the table cell in row $1 and
		// the index itself. The bound n is read from the number map.
		Map<String, String> generated = parameter("label", "prefix.\"species\".<1,$1,1>.$1", "1 .. n").generateTextParameters(data, texts, numbers);
		assertEquals("eco.species.wolves.1", generated.get("label{1}"));
		assertEquals("eco.species.deer.2", generated.get("label{2}"));
		assertEquals(2, generated.size());
		assertTrue(parameter("t", "\"a\"", "1 .. 3 .. 0.5").generateTextParameters(data, texts, numbers).isEmpty());
	}

	@Test
	public void theExampleParametersGenerateInOrderAndAreStored() throws Exception {
		Map<String, Number> numbers = new LinkedHashMap<String, Number>();
		for (Parameter p : data.getParameters(true))
			numbers.putAll(p.generatePlinguaParameters(data, numbers));
		assertEquals(Arrays.asList("n", "pop{1}", "pop{2}", "pop{3}", "growth{1}", "growth{2}", "growth{3}", "total"), new ArrayList<String>(numbers.keySet()));
		assertEquals(350, numbers.get("total"));
		Map<String, String> texts = new LinkedHashMap<String, String>();
		for (Parameter p : data.getParameters(false))
			texts.putAll(p.generateTextParameters(data, texts, numbers));
		assertEquals("species.grass", texts.get("label{3}"));

		// Stores the numbers in the database; the query reads total back, where it is kept as the
		// text "350".
		data.setParsedParameters(numbers);
		EntityManager em = DAOFacade.getEntityManager();
		List<ParsedParameter> stored = em.createQuery("SELECT p FROM ParsedParameter p WHERE p.paramName = 'total'", ParsedParameter.class).getResultList();
		em.close();
		assertEquals("350", stored.get(0).getParamValue());
	}

	@Test
	public void badExpressionsAreQuotedInTheError() {
		// Each pair holds an expression and text its error must contain. Syntax errors quote the
		// expression without spaces, up to the point of failure: "1 +" gives "1+" and "[1]" gives
		// "[".
		String[][] cases = { { "1 +", "\"1+\"" }, { "[1]", "\"[\"" }, { "<@excel 1>", "\"<@excel\"" }, { "<, 1>", "\"<,\"" },
				{ "1 & 2", "\"1&2\"" }, { "<9, 1, 1>", "The id 9 is not a valid table id" }, { "<1, 4, 1>", "Row 4 out of index" },
				{ "unknown", "Unknown parameter unknown" }, { "$2", "Unknown index $2" }, { "1 / 0", "Division by zero" },
				{ "<1, 1, 1>", "\"wolves\" is not a number" } };
		for (String[] c : cases) {
			try {
				value(c[0]);
				fail(c[0]);
			} catch (ParameterParserException e) {
				assertTrue(e.getMessage(), e.getMessage().contains(c[1]));
			}
		}
		try {
			// A bad range is quoted as written, spaces kept, at the start of the message.
			generate("1", "1 .. x");
			fail();
		} catch (ParameterParserException e) {
			assertTrue(e.getMessage().startsWith("\"1 .. x\""));
		}
	}
}
