/*
 * Builds a vertical JFreeChart line chart from a String table, taking category, series and value
 * from the column positions given to the constructor, and shows it through SwingContextRunner when
 * asked. A null or empty table, or one whose first row lacks exactly three columns, yields null.
 */
package obteRix.factory;

import obteRix.gui.swing.SwingContextRunner;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.data.category.DefaultCategoryDataset;

public class CustomLineChart {
	private String name;
	private String [][]resultTable;
	private String domain; 
	private String range;
	
	/**
	 * These are the positions used by the no-argument constructor, which also leaves resultTable
	 * null, so showGraph then returns null.
	 */
	int categoryIndex = 0;
	int seriesIndex = 1;
	int dataIndex = 2;
	
	public CustomLineChart(){}
	public CustomLineChart(String name, String[][]resultTable, String domain, String range, 
			int categoryIndex, int seriesIndex, int dataIndex){
		
		this.name = name;
		this.resultTable = resultTable;
		this.domain = domain;
		this.range = range;
		
		this.categoryIndex = categoryIndex;
		this.seriesIndex = seriesIndex;
		this.dataIndex = dataIndex;
	}
	
	public JFreeChart showGraph(boolean makeVisible){
		JFreeChart chart = null;
		
		// Only tables with exactly three columns (category, series, value) are charted
		if (resultTable != null && resultTable.length > 0 && resultTable[0] != null && resultTable[0].length == 3) {
			DefaultCategoryDataset dataset = new DefaultCategoryDataset();

			for (int i = 0; i < resultTable.length; i++) {
				// Rows that share a series form one line across the categories. Each value is
				// parsed with Double.parseDouble: "12.5" for series "wolves" at "2020" plots one
				// point, while a non-numeric cell throws.
				dataset.addValue(Double.parseDouble(resultTable[i][dataIndex]), resultTable[i][seriesIndex],resultTable[i][categoryIndex]);
			}

			// The title is name followed by " Line Chart", so name must not be null; legend and
			// tooltips are on, URLs off.
			chart = ChartFactory.createLineChart(name.concat(" Line Chart"), domain, range, dataset,
					PlotOrientation.VERTICAL, true, true, false);
			
			if (makeVisible) {
				SwingContextRunner.blocked = false;
				SwingContextRunner.showGraph(chart, name);
			}
		}
		
		return chart;
	}
}
