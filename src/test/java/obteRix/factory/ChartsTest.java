/*
 * Tests the bar, line and stacked bar chart builders on small string tables, calling
 * showGraph(false) to get the chart without opening a window. The trailing integers of each
 * constructor say which column holds each role, and a table whose width does not match the roles
 * gives null. One test opens a real window and is skipped where there is no display.
 */
package obteRix.factory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import org.jfree.chart.ChartFrame;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.LegendItemCollection;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.renderer.category.GroupedStackedBarRenderer;
import org.jfree.data.category.CategoryDataset;
import org.junit.Assume;
import org.junit.Test;

public class ChartsTest {
	// value, category, series: the constructor gives the roles
	private static final String[][] TABLE = { { "5", "1", "wolves" }, { "7", "2", "wolves" }, { "40", "1", "deer" } };

	@Test
	public void barChartTakesTheColumnRolesOfItsConstructor() {
		// Roles 1, 2, 0 make column 1 the category, column 2 the series and column 0 the value, so
		// row {7, 2, wolves} puts 7 at series wolves, category 2.
		JFreeChart chart = new CustomBarChart("Pop", TABLE, "Cycle", "Individuals", 1, 2, 0).showGraph(false);
		// The title gets " Bar Chart" added to the given name.
		assertEquals("Pop Bar Chart", chart.getTitle().getText());
		CategoryDataset dataset = chart.getCategoryPlot().getDataset();
		assertEquals(7.0, dataset.getValue("wolves", "2").doubleValue(), 0);
		assertEquals(40.0, dataset.getValue("deer", "1").doubleValue(), 0);
		assertEquals("Cycle", chart.getCategoryPlot().getDomainAxis().getLabel());
	}

	@Test
	public void lineChartTakesTheColumnRolesOfItsConstructor() {
		JFreeChart chart = new CustomLineChart("Pop", TABLE, "Cycle", "Individuals", 1, 2, 0).showGraph(false);
		assertEquals("Pop Line Chart", chart.getTitle().getText());
		assertEquals(5.0, chart.getCategoryPlot().getDataset().getValue("wolves", "1").doubleValue(), 0);
	}

	@Test
	public void tablesOfAnotherWidthGiveNoChart() {
		String[][] two = { { "1", "2" } };
		String[][] three = { { "1", "2", "3" } };
		// Two columns against three roles, three against four, and a table with no rows all give
		// null.
		assertNull(new CustomBarChart("a", two, "d", "r", 0, 1, 2).showGraph(false));
		assertNull(new CustomLineChart("a", two, "d", "r", 0, 1, 2).showGraph(false));
		assertNull(new CustomStackedBarChart("a", three, "g", "s", "p", "v", 0, 1, 2, 3).showGraph(false));
		assertNull(new CustomStackedBarChart("a", new String[0][], "g", "s", "p", "v", 0, 1, 2, 3).showGraph(false));
	}

	@Test
	public void shownChartsOpenTheirOwnWindow() throws Exception {
		Assume.assumeFalse(GraphicsEnvironment.isHeadless());
		new CustomBarChart("Shown", TABLE, "Cycle", "Individuals", 1, 2, 0).showGraph(true);
		// An empty task run and waited for, so the window that showGraph queued exists before the
		// frames are searched.
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
			}
		});
		ChartFrame shown = null;
		for (Frame f : Frame.getFrames())
			if (f instanceof ChartFrame && f.isVisible() && "Shown".equals(f.getTitle()))
				shown = (ChartFrame) f;
		assertEquals("Shown Bar Chart", shown.getChartPanel().getChart().getTitle().getText());
		shown.dispose();
	}

	@Test
	public void stackedBarsStackEachSubgroupApartWithOneLegendItemPerPart() {
		// group, subgroup, part, value
		String[][] table = { { "1", "1", "10", "5" }, { "1", "1", "2", "3" }, { "1", "2", "2", "4" }, { "2", "2", "10", "6" },
				{ "2", "1", "2", "1" } };
		// Roles 0 to 3 make the columns group, subgroup, part and value.
		JFreeChart chart = new CustomStackedBarChart("Eco", table, "Cycle", "Sim", "Species", "Individuals", 0, 1, 2, 3).showGraph(false);
		CategoryPlot plot = chart.getCategoryPlot();
		CategoryDataset dataset = plot.getDataset();
		List<Object> series = new ArrayList<Object>(dataset.getRowKeys());
		// Series are subgroup plus labelled part, as Tupla.getElemento builds them: 2 subgroups
		// times 2 parts gives 4.
		assertEquals(4, series.size());
		assertTrue(series.contains("1 (Species 2)") && series.contains("2 (Species 10)"));
		// Categories are the group label followed by the group value.
		assertEquals(5.0, dataset.getValue("1 (Species 10)", "Cycle 1").doubleValue(), 0);
		// Group 2 has no row for subgroup 2 with part 2, and that cell reads as 0 rather than
		// missing.
		assertEquals(0.0, dataset.getValue("2 (Species 2)", "Cycle 2").doubleValue(), 0);
		// Subgroup 1 stacks 5 + 3 apart from subgroup 2's 4 + 0: the highest stack is 8, not 12
		assertEquals(8.0, ((GroupedStackedBarRenderer) plot.getRenderer()).findRangeBounds(dataset).getUpperBound(), 0);
		LegendItemCollection legend = plot.getFixedLegendItems();
		// One legend item per part, ordered as numbers, since text order would put 10 first.
		assertEquals(2, legend.getItemCount());
		assertEquals("2", legend.get(0).getLabel());
		assertEquals("10", legend.get(1).getLabel());
		// a decimal part beside a whole one
		table = new String[][] { { "1", "1", "1", "5" }, { "1", "1", "1.5", "3" } };
		chart = new CustomStackedBarChart("Eco", table, "Cycle", "Sim", "Species", "Individuals", 0, 1, 2, 3).showGraph(false);
		// 1 and 1.5 stay two distinct parts.
		assertEquals(2, chart.getCategoryPlot().getFixedLegendItems().getItemCount());
	}
}
