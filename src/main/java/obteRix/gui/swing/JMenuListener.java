/*
 * Builds a File and View menu bar whose items all share this object as their action listener;
 * actionPerformed tells them apart by comparing the event source with the item fields. Each action
 * works on the GUI's current data and prints its outcome to the stream registered under the view's
 * CONSOLE key, so the view must be built before an item is used. As a property listener it enables
 * the save-data item only while the data's new state is 2.
 */
package obteRix.gui.swing;

import obteRix.data.AbstractObteRixData;
import obteRix.gui.AbstractObteRixGUI;
import obteRix.gui.AbstractObteRixView;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.PrintStream;

import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

/**
 * The menu bar of an application window. Its items act on the window's data, follow the data's
 * state and report to the console area.
 */
public class JMenuListener implements ActionListener, PropertyChangeListener {
	private AbstractObteRixGUI gui;
	/**
	 * Made once by getjMenu; each item getter likewise creates its item on its first call, so the
	 * identity checks in actionPerformed compare against the very items in the menu.
	 */
	private JMenuBar jMenu = null;
	private JMenuItem openDataItem = null;
	private JMenuItem saveDataItem = null;
	private JMenuItem saveCnfItem = null;
	private JMenuItem openModelItem = null;
	private JMenuItem showOutputItem = null;
	private JMenuItem closeItem = null;

	public JMenuListener(AbstractObteRixGUI gui) {
		this.gui = gui;
	}

	public JMenuBar getjMenu() {
		if (jMenu == null) {
			jMenu = new JMenuBar();
			JMenu fileMenu = new JMenu("File");
			fileMenu.add(getOpenDataItem());
			fileMenu.add(getSaveDataItem());
			fileMenu.add(getSaveCnfItem());
			fileMenu.add(getOpenModelItem());
			fileMenu.addSeparator();
			fileMenu.add(getCloseItem());
			JMenu viewMenu = new JMenu("View");
			viewMenu.add(getShowOutputItem());
			jMenu.add(fileMenu);
			jMenu.add(viewMenu);
			// Sets the starting enabled state, since propertyChange only reacts to later changes.
			getSaveDataItem().setEnabled(gui.getData().getState() == 2);
		}
		return jMenu;
	}

	private JMenuItem getOpenDataItem() {
		if (openDataItem == null)
			openDataItem = newItem("Open data file...");
		return openDataItem;
	}

	private JMenuItem getSaveDataItem() {
		if (saveDataItem == null)
			saveDataItem = newItem("Save data file");
		return saveDataItem;
	}

	private JMenuItem getSaveCnfItem() {
		if (saveCnfItem == null)
			saveCnfItem = newItem("Save configuration");
		return saveCnfItem;
	}

	private JMenuItem getOpenModelItem() {
		if (openModelItem == null)
			openModelItem = newItem("Open model file...");
		return openModelItem;
	}

	private JMenuItem getShowOutputItem() {
		if (showOutputItem == null)
			showOutputItem = newItem("Show output");
		return showOutputItem;
	}

	private JMenuItem getCloseItem() {
		if (closeItem == null)
			closeItem = newItem("Close");
		return closeItem;
	}

	private JMenuItem newItem(String text) {
		JMenuItem item = new JMenuItem(text);
		item.addActionListener(this);
		return item;
	}

	/**
	 * Items that need loaded data (state 2) follow the data's state.
	 */
	public void propertyChange(PropertyChangeEvent evt) {
		// A null or non-Integer new value does not equal 2, so it disables the item.
		getSaveDataItem().setEnabled(Integer.valueOf(2).equals(evt.getNewValue()));
	}

	public void actionPerformed(ActionEvent e) {
		AbstractObteRixData data = gui.getData();
		PrintStream console = gui.getPrintStreams().get(AbstractObteRixView.CONSOLE);
		Object source = e.getSource();
		if (source == getOpenDataItem()) {
			File f = chooseFile(data.getDefaultDataFile());
			if (f != null)
				console.println(data.open(f) ? "Data file loaded: " + f.getPath() : "The data file could not be loaded: " + f.getPath());
		} else if (source == getSaveDataItem()) {
			// Saves back to the file the data was loaded from when there is one; otherwise asks,
			// starting in the default data file's folder.
			File f = data.getDataFile() != null ? data.getDataFile() : chooseFile(data.getDefaultDataFile());
			if (f != null)
				console.println(data.save(f, true) ? "Data file saved: " + f.getPath() : "The data file could not be saved: " + f.getPath());
		} else if (source == getSaveCnfItem()) {
			console.println(data.saveCnfFile() ? "Configuration saved" : "The configuration could not be saved");
		} else if (source == getOpenModelItem()) {
			File f = chooseFile(data.getDefaultPlinguaFile());
			if (f != null) {
				data.setPlinguaFile(f);
				// Reports the simulator the data settles on once the model file is set.
				console.println("Model file: " + f.getPath() + ", simulator: " + data.getSimulationAlgorithm());
			}
		} else if (source == getShowOutputItem()) {
			gui.showOutput();
			console.println("Output tables shown");
		} else if (source == getCloseItem()) {
			gui.getFrame().dispose();
		}
	}

	private File chooseFile(File start) {
		// getParentFile is called on start, so start must not be null; a null parent makes the
		// chooser open in its default folder.
		JFileChooser chooser = new JFileChooser(start.getParentFile());
		// Cancelling or closing the dialog gives null, which every caller takes as doing nothing.
		return chooser.showOpenDialog(gui.getFrame()) == JFileChooser.APPROVE_OPTION ? chooser.getSelectedFile() : null;
	}
}
