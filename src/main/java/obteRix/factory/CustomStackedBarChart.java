package obteRix.factory;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Paint;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

import javax.swing.SwingUtilities;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartFrame;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.LegendItem;
import org.jfree.chart.LegendItemCollection;
import org.jfree.chart.axis.SubCategoryAxis;
import org.jfree.chart.labels.StandardCategoryToolTipGenerator;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.renderer.category.GroupedStackedBarRenderer;
import org.jfree.data.KeyToGroupMap;
import org.jfree.data.category.DefaultCategoryDataset;

/**
 * Builds a grouped stacked bar chart from rows of a string table. The four column indices say
 * which column holds the category, the subcategory, the series part and the numeric value.
 */
public class CustomStackedBarChart {

	private String name;
	private String[][] resultTable;
	private String group;
	private String subgroup;
	private String part;
	private String dataName;
	
	/**
	 * These default column positions 0 to 3 are used only by the no-argument constructor.
	 */
	int categoryIndex = 0;
	int subCategoryIndex = 1;
	int seriesIndex = 2;
	int dataIndex = 3;

	public CustomStackedBarChart() {

	}

	public CustomStackedBarChart(String name, String[][] resultTable, 
			String group, String subgroup, String part, String dataName, 
			int categoryIndex, int subCategoryIndex, int seriesIndex, int dataIndex) {
		this.name = name;
		this.resultTable = resultTable;
		this.group = group;
		this.subgroup = subgroup;
		this.part = part;
		this.dataName = dataName;
		this.categoryIndex = categoryIndex;
		this.subCategoryIndex = subCategoryIndex;
		this.seriesIndex = seriesIndex;
		this.dataIndex = dataIndex;
	}

	/**
	 * Returns null without building anything when the table is null or empty, its first row is
	 * null, or the first row does not have exactly four columns. Only the first row is checked.
	 */
	public JFreeChart showGraph(boolean makeVisible) {
		DefaultCategoryDataset dataset;
		JFreeChart chart = null;
		//Validation of input data
		if (resultTable == null || resultTable.length == 0 || resultTable[0] == null || resultTable[0].length != 4) 
			return chart;
		//Setting dataset
		dataset = new DefaultCategoryDataset();
		List<String> subgroups = new ArrayList<String>();
		List<String> parts = new ArrayList<String>();
		List<Color> colors = generateColors();
		Map<String, PaintElement> paintsMap = new HashMap<String, PaintElement>();
		Map<String, PaintElement> paintsMap2 = new HashMap<String, PaintElement>();
		Paint[] paints = new Paint[resultTable.length];
		int assignedColors = 0;
		int orderedColors = 0;
		LinkedHashMap<String,Tupla> lhm = new LinkedHashMap<>();
		double value = 0;
		String classString = null;
		String partString = null;
		String subgroupString = null;
		Tupla t;
		SortedSet<Integer> grupos = new TreeSet<Integer>();
		SortedSet<Integer> subgrupos = new TreeSet<Integer>();
		SortedSet<Object> partes = new TreeSet<Object>((a, b) -> a.getClass() != b.getClass() ? (a instanceof Integer ? -1 : 1) : ((Comparable) a).compareTo(b));
		// The first pass collects the distinct values of each key column, sorted. Category and
		// subcategory values must parse as int, or NumberFormatException propagates. Part values
		// that are not integers are kept as strings, sorted after the integers.
		for (int i = 0; i < resultTable.length; i++) {
			partString = resultTable[i][seriesIndex];
			subgroupString = resultTable[i][subCategoryIndex];
			classString = resultTable[i][categoryIndex];
			grupos.add(new Integer (Integer.parseInt(classString)));
			subgrupos.add(new Integer (Integer.parseInt(subgroupString)));
			//Added because the parts could not be integers
			try {
			partes.add(new Integer ( Integer.parseInt(partString)));
			}
			catch (NumberFormatException nfe) {
				partes.add(partString);
			}
		}
		// Every combination of category, subcategory and part is first given the value 0. This way
		// each series has a value in every category, and the map's insertion order follows the
		// sorted values.
		for (Integer groupNumber : grupos) {
			for (Integer subgroupNumber : subgrupos) {
				for (Object partNumber: partes) {
					t = new Tupla(groupNumber.toString(), subgroupNumber.toString(), partNumber.toString(), 0);
					lhm.put(t.getClave(), t );
				}
			}
		}
		// The second pass overwrites the zeros with real values. A put on an existing key keeps
		// its original position in the LinkedHashMap. If two rows share a key, the later row wins.
		// The value column must parse as double.
		for (int i = 0; i < resultTable.length; i++) {
			value = Double.parseDouble(resultTable[i][dataIndex]);
			partString = resultTable[i][seriesIndex];
			subgroupString = resultTable[i][subCategoryIndex];
			classString = resultTable[i][categoryIndex];
			t = new Tupla(classString, subgroupString, partString, value);
			lhm.put(t.getClave(), t );
		}
		Collection<Tupla> valores = lhm.values();
		String[] paintsMapKeys = new String[valores.size()];
		// Each distinct part gets the next colour the first time it appears. Colours cycle through
		// the list, so with 30 colours the 31st part reuses the first one.
		for (Tupla tup : valores) {
			dataset.addValue(tup.valor, tup.getElemento(part), tup.getGroupValue(group));
			if(subgroups.indexOf(tup.subgrupo) == -1){
			subgroups.add(tup.subgrupo);
			}
			if(parts.indexOf(tup.getPartValue(part)) == -1){
			parts.add(tup.getPartValue(part));
			// The start and end colours are the same, so this gradient paints a solid colour.
			Paint p = new GradientPaint(0.0f, 0.0f, colors.get(assignedColors % colors.size()), 0.0f, 0.0f, colors.get(assignedColors % colors.size()));
			PaintElement pe = new PaintElement();
			pe.p = p;
			pe.partValue = tup.getPartValue(part);
			pe.partData = tup.partData;
			paintsMap.put(tup.partData, pe);
			paints[assignedColors] = paintsMap.get(tup.partData).p;
			assignedColors++;
			}
			// paintsMapKeys records series keys in the order they are first added to the dataset.
			// DefaultCategoryDataset appends new row keys in that same order, so position i here
			// matches renderer series index i.
			if(paintsMap2.get(tup.getElemento(part)) == null) {
			paintsMap2.put(tup.getElemento(part), paintsMap.get(tup.partData));
			//The key and the series component order - The series and their components with the same name must have the same value
			paintsMapKeys[orderedColors] = tup.getElemento(part);
			orderedColors++;
			}
			
		}
		
		// Defining the axis
		String domain = group + " / " + subgroup + " - " + part;		
		String range = dataName;

		// create the chart
		chart = ChartFactory.createStackedBarChart(
				this.name.concat(" Stacked Bar Chart"),	// title
				domain,        // domain axis label
				range,       // range axis label
				dataset,		// data
				PlotOrientation.VERTICAL, // orientation
				true,           // include legend
				true,           // tooltips?
				false           // URLs?
				);

		//Grouping the series by subgroup
		GroupedStackedBarRenderer renderer = new GroupedStackedBarRenderer();
		// The stack groups are named G1, G2 and so on, one per subgroup in first-appearance order.
		// Any series key not mapped below falls into G1.
		String prefix = "G";
		String defaultGroup = prefix+1;
		KeyToGroupMap map = new KeyToGroupMap(defaultGroup);
		//KeyToGroup por subgrupo
		int groupIndex = 1;

		for (String subgroupValue : subgroups) {

			for (String partValue : parts) {
				// A series is grouped only if its dataset key equals this "subgroup (part)" string
				// exactly.
				String elementName = subgroupValue + " (" + partValue + ")";
				String groupName = prefix+groupIndex;
				map.mapKeyToGroup(elementName, groupName);
				System.out.println("Mapeando " + elementName + " con " + groupName);
			}
			groupIndex++;
		}
		renderer.setSeriesToGroupMap(map);
		renderer.setBaseToolTipGenerator(new StandardCategoryToolTipGenerator());
		
		//Legend
		LegendItemCollection items = new LegendItemCollection();
		// The legend has one item per distinct part, not one per series, so a part shared by
		// several subgroups is listed once.
		Set<String> keys = paintsMap.keySet();
		List<String> keysList = new ArrayList<String>(keys);
		//We determine whether the keyset is a string id array
		//or an array of integers, so integers can be sorted numerically
		List<Integer> keysListI = new ArrayList<Integer>();
		// HashMap key order is unspecified. Whole-number keys are sorted numerically, so "10" comes
		// after "2". Any other key falls back to the unsorted order for all keys.
		boolean numericOrder = true;
		Iterator<String> it = keysList.iterator();
		while (it.hasNext() && numericOrder){
			String s = it.next();
			if (s.matches("[0-9]+"))
				keysListI.add(new Integer ( Integer.parseInt(s)));
			else
				numericOrder = false;
		}
		if(numericOrder){
			Collections.sort(keysListI);
			for (Integer i : keysListI) {
				LegendItem item = new LegendItem(paintsMap.get(i.toString()).partData, paintsMap.get(i.toString()).p);
				items.add(item);
			}
		}
		else {
			for (String s : keysList) {
				LegendItem item = new LegendItem(paintsMap.get(s).partData, paintsMap.get(s).p);
				items.add(item);
			}
		}
		//Series organisation
		for (int i = 0; i < orderedColors; i++) {
			renderer.setSeriesPaint(i, paintsMap2.get(paintsMapKeys[i]).p);
		}

		// Subcategory labels are added in the same first-appearance order used for G1, G2 and so
		// on, so each label sits under its own group.
		SubCategoryAxis domainAxis = new SubCategoryAxis(domain);
		domainAxis.setCategoryMargin(0.05);	

		for (String subgroupValue : subgroups) {
			domainAxis.addSubCategory(subgroupValue);
		}

		CategoryPlot plot = (CategoryPlot) chart.getPlot();
		
		
		plot.setDomainAxis(domainAxis);
		plot.setRenderer(renderer);
		// Fixed items replace the per-series legend that the chart would otherwise generate.
		plot.setFixedLegendItems(items);
		if (makeVisible) {
			showChart(name, chart);
		}
		return chart;
	}

	/**
	 * Builds and shows the frame on the event-dispatching thread. The caller returns before the
	 * window appears.
	 */
	private static void showChart(final String name, final JFreeChart chart) {
		/*
		 * Show the chart in the event-dispatching thread.
		 */
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				ChartFrame frame = new ChartFrame(name, chart);
				frame.pack();
				frame.setVisible(true);
			}
		});
	}
	/**
	 * List order decides which part gets which colour: the first distinct part gets the first
	 * entry.
	 */
	private List<Color> generateColors(){
		List<Color> colors = new ArrayList<Color> ();
		//own colors
		colors.add(new Color ( 255, 128, 192)); //rose 
		colors.add(new Color ( 255, 255, 128)); //yellow
		colors.add(new Color ( 128, 255, 128)); //green
		colors.add(new Color ( 0  , 128, 255)); //blue
		colors.add(new Color ( 255, 0  , 0  )); //red
		colors.add(new Color ( 128, 128, 192)); //purple
		colors.add(new Color ( 128, 128, 64 )); //another brown
		colors.add(new Color ( 255, 128, 64 )); //orange
		colors.add(new Color ( 0  , 128, 128)); 
		colors.add(new Color ( 0  , 64 , 128)); 
		colors.add(new Color ( 0  , 128, 0  )); 
		colors.add(new Color ( 0  , 0  , 255)); 
		colors.add(new Color ( 128, 0  , 128)); //purple
		colors.add(new Color ( 128, 128, 0  )); //brown
		colors.add(new Color ( 64 , 0  , 64 )); 
		colors.add(new Color ( 0  , 255, 255)); 
		colors.add(new Color ( 128, 0  , 255)); //violette
		colors.add(new Color ( 204, 238, 136)); 
		colors.add(new Color ( 34 , 34 , 68 )); 
		colors.add(new Color ( 68 , 102, 68 )); 
		colors.add(new Color ( 102, 136, 68 )); 
		colors.add(new Color ( 136, 170, 68 )); 
		colors.add(new Color ( 170, 204, 68 )); 
		colors.add(new Color ( 204, 238, 68  )); 
		colors.add(new Color ( 34 , 255, 68 )); 
		colors.add(new Color ( 255, 102, 68 )); 
		colors.add(new Color ( 255, 255, 68 )); 
		colors.add(new Color ( 136, 255, 68 )); 
		colors.add(new Color ( 170, 170, 68 )); 
		colors.add(new Color ( 204, 0  , 68)); 
		return colors;
	}

}
