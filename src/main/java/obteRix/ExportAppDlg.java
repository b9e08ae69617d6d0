/*
 * Builds a Swing window where the user chooses which plugins to include, a user type and which
 * folders to exclude when exporting the application identified by appId, then passes these choices
 * to DAOFacade.exportApp. Every widget is created lazily by its getter, in a chain that runs from
 * initComponents through getMainPanel, so each widget exists once and is shared by the layout and
 * the event code. Ticking a plugin in the left list calls refreshPluginJars, which rebuilds the
 * middle list of jar files and the selectedPlugins set, and actionPerformed reads both later. Both
 * buttons end in dispose, after running the export if the user confirms it.
 */
package obteRix;

import obteRix.gui.swing.CheckListItem;
import obteRix.gui.swing.CheckListRenderer;
import obteRix.gui.swing.JDecoratedButton;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GraphicsConfiguration;
import java.awt.GridLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;

import javax.swing.AbstractButton;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;

/**
 * The frame listens to both its Export and Cancel buttons, and actionPerformed tells them apart by
 * action command.
 */
public class ExportAppDlg extends JFrame implements ActionListener{
	private static final long serialVersionUID = 1L;
	private JDecoratedButton exportAppBtn = null;
	private JDecoratedButton cancelBtn = null;
	/**
	 * The id is passed to the export and shown in the confirmation text; only the (Frame, int)
	 * constructor assigns it, so the other constructors leave it at 0.
	 */
	int appId;
	
	private JRadioButton endUserRad = null;
	private JRadioButton designerRad = null;
	private JLabel userTypeLbl = null;
	private JList pluginJarsList = null;	
	private JScrollPane pluginJarsToIncludeSPn = null;
	private JLabel pluginJarsToIncludeLbl = null;	
	private ButtonGroup userTypeGrp = null;
	private JList pluginsToIncludeList = null;
	private JScrollPane pluginsToIncludeSPn  = null;
	private JLabel pluginsToIncludeLbl  = null;
	private JPanel mainPanel  = null;
	private JPanel pluginsPanel = null;
	private JPanel jarsPanel = null;
	private JPanel optionsPanel = null;
	private JPanel optionsGroupPanel = null;
	private JPanel checkOptionsPanel = null;
	private JPanel innerCheckOptionsPanel = null;
	private JPanel buttonsPanel = null;
	private JLabel excludedFilesLbl = null;
	
	private JCheckBox excludeDataCheck = null;
	private JCheckBox excludeModelCheck = null;
	private JCheckBox excludeUserfilesCheck = null;
	private JCheckBox excludeConfigCheck = null;
	private JCheckBox excludeDatabaseCheck = null;
	
	private static final String PREFERRED_LOOK_AND_FEEL = "com.sun.java.swing.plaf.nimbus.NimbusLookAndFeel";
	/**
	 * Names of the plugins that are ticked now; refreshPluginJars replaces this set on each call,
	 * and the set is passed to the export as it stands.
	 */
	private Set<String> selectedPlugins = new HashSet<String>();
	
	public ExportAppDlg() {
		initComponents();
	}
	public ExportAppDlg(Frame parent) {
		initComponents();
	}
	public ExportAppDlg(Frame parent, int appId) {
		setLocationRelativeTo(parent);
		initComponents();
		// appId is assigned after initComponents, which is safe because only actionPerformed reads
		// it.
		this.appId = appId;
	}
	public ExportAppDlg(Frame parent, boolean modal) {
		initComponents();
	}
	public ExportAppDlg(Frame parent, String text) {
		initComponents();
	}
	public ExportAppDlg(Frame parent, String text, boolean modal) {
		super(text);
		initComponents();
	}
	public ExportAppDlg(Frame parent, String text, boolean modal, GraphicsConfiguration graphicsConfig) {
		super(text,graphicsConfig);
		initComponents();
	}
	public ExportAppDlg(Dialog parent) {
		initComponents();
	}
	public ExportAppDlg(Dialog parent, boolean modal) {
		initComponents();
	}
	public ExportAppDlg(Dialog parent, String text) {
		super(text);
		initComponents();
	}
	public ExportAppDlg(Dialog parent, String text, boolean modal) {
		super(text);
		initComponents();
	}
	public ExportAppDlg(Dialog parent, String text, boolean modal, GraphicsConfiguration graphicsConfig) {
		super(text,graphicsConfig);
		initComponents();
	}
	public ExportAppDlg(Window parent) {
		initComponents();
	}
	
	/**
	 * The four empty edge panels act as margins around the main panel, and getMainPanel triggers
	 * construction of every other widget.
	 */
	private void initComponents() {
		setTitle("Export Custom App");
		setFont(new Font("Dialog", Font.PLAIN, 12));
		setBackground(Color.white);
		setForeground(Color.black);
		setLayout(new BorderLayout(10,10));
		add(new JPanel(),BorderLayout.NORTH);
		add(new JPanel(),BorderLayout.SOUTH);
		add(new JPanel(),BorderLayout.EAST);
		add(new JPanel(),BorderLayout.WEST);		
		add(getMainPanel(),BorderLayout.CENTER);
	}
	
	/**
	 * The order matters: getPluginsPanel runs before getJarsPanel, so the plugin list already
	 * exists when getPluginJars first calls refreshPluginJars, which reads that list's model.
	 */
	private JPanel getMainPanel() {
		if (mainPanel == null) {
			mainPanel = new JPanel(new BorderLayout(20,10));
			mainPanel.add(getPluginsPanel(),BorderLayout.WEST);
			mainPanel.add(getJarsPanel(),BorderLayout.CENTER);
			mainPanel.add(getOptionsPanel(),BorderLayout.EAST);
			mainPanel.add(getButtonsPanel(),BorderLayout.SOUTH);
		}
		return mainPanel;
	}

	private JPanel getPluginsPanel() {
		if (pluginsPanel == null) {
			pluginsPanel = new JPanel(new BorderLayout(5,5));
			pluginsPanel.add(getPluginsLbl(),BorderLayout.NORTH);
			pluginsPanel.add(getPluginsListSPn(),BorderLayout.CENTER);
			pluginsPanel.add(new JPanel(),BorderLayout.SOUTH);
		}
		return pluginsPanel;
	}
	private JLabel getPluginsLbl() {
		if (pluginsToIncludeLbl == null)
			pluginsToIncludeLbl = new JLabel("Select the plugins to include");
		return pluginsToIncludeLbl;
	}
	private JScrollPane getPluginsListSPn() {
		if (pluginsToIncludeSPn == null) {			
			pluginsToIncludeSPn = new JScrollPane();
			pluginsToIncludeSPn.setViewportView(getPluginsList());
		}
		return pluginsToIncludeSPn;
	}
	private JList getPluginsList() {
		if (pluginsToIncludeList == null) {						
			// Every plugin starts ticked (see getPluginItems), so at first the jar list holds the
			// jars of all plugins.
			pluginsToIncludeList = new JList(getPluginItems());
			pluginsToIncludeList.setCellRenderer(new CheckListRenderer());
			pluginsToIncludeList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);					
			pluginsToIncludeList.addMouseListener(new MouseAdapter() {
				public void mouseClicked(MouseEvent e) {
					JList list = (JList) e.getSource();					
					// locationToIndex returns the nearest cell even for clicks in the empty space
					// below the last row, so the bounds test stops those clicks from toggling that
					// row; an index of -1 means the list is empty.
					int index = list.locationToIndex(e.getPoint());
					if (index < 0 || !list.getCellBounds(index, index).contains(e.getPoint())) return;
					CheckListItem item = (CheckListItem)list.getModel().getElementAt(index);					
					// The item's own flag, not the JList selection, marks a plugin as included,
					// and the renderer draws from that flag.
					item.setSelected(!item.isSelected());					
					// The jar list is rebuilt at once so that it always matches the ticked
					// plugins.
					refreshPluginJars();					
					// Only the clicked row is repainted, because the item was changed in place and
					// the model fires no event for that.
					list.repaint(list.getCellBounds(index, index));
				}
			});	    	
		}		
		return pluginsToIncludeList;
	}

	private CheckListItem[] getPluginItems() {
		// The array follows the iteration order of the set that DAOFacade returns; an empty set
		// gives an empty list.
		Set<String> plugins = DAOFacade.getPluginNames();
		CheckListItem[] plugsArray = new CheckListItem[plugins.size()];
		int i=0;
		for (String fileName : plugins) {
			// Passing true ticks the plugin by default.
			CheckListItem item =new CheckListItem(fileName,true);
			plugsArray[i] = item;
			i++;
		}			
		return plugsArray;
	}
	
	private Component getJarsPanel() {
		if (jarsPanel == null)  {
			jarsPanel = new JPanel(new BorderLayout(5,5));
			jarsPanel.add(getPluginJarsToIncludeLbl(),BorderLayout.NORTH);			
			jarsPanel.add(getPluginJarsToIncludeSPn(),BorderLayout.CENTER);				
			jarsPanel.add(new JPanel(),BorderLayout.SOUTH);
		}
		return jarsPanel;
	}

	private JLabel getPluginJarsToIncludeLbl() {
		if (pluginJarsToIncludeLbl == null) {			
			pluginJarsToIncludeLbl = new JLabel();
			pluginJarsToIncludeLbl.setText("These jar files will be added:");			
		}
		return pluginJarsToIncludeLbl;
	}
	private JScrollPane getPluginJarsToIncludeSPn() {
		if (pluginJarsToIncludeSPn == null) {			
			pluginJarsToIncludeSPn = new JScrollPane();			
			pluginJarsToIncludeSPn.setViewportView(getPluginJars());			
		}
		return pluginJarsToIncludeSPn;
	}
	private JList getPluginJars() {
		if (pluginJarsList == null) {			
			pluginJarsList = new JList();
			// This fills the list the first time; pluginJarsList must be assigned before this
			// call, because refreshPluginJars fills the list only when that field is non-null.
			refreshPluginJars();
		}
		return pluginJarsList;
	}
	/**
	 * Walks the plugin list, and for each ticked item adds its name to selectedPlugins and its
	 * jars to a new model, skipping any jar already present so that a shared jar appears once. For
	 * example, plugins A (a.jar, c.jar) and B (b.jar, c.jar), both ticked, give a.jar, c.jar,
	 * b.jar. The plugin list must exist whenever the jar list does.
	 */
	private void refreshPluginJars() {
		DefaultListModel listModel = new DefaultListModel();
		ListModel pluginsModel = null;
		
		if (pluginsToIncludeList != null) {
			pluginsModel = pluginsToIncludeList.getModel();
		}
		// A fresh set on each call makes unticked plugins drop out.
		selectedPlugins = new HashSet<String>();
		if (pluginJarsList != null) {
			listModel = new DefaultListModel();
			int size = pluginsModel.getSize();
			for (int i=0;i<size;i++) {
				CheckListItem item = (CheckListItem) pluginsModel.getElementAt(i);							 								
				if (item.isSelected()) {
					selectedPlugins.add(item.toString());					
					for (String s : DAOFacade.getPluginJars(item.toString())) {
						if (!listModel.contains(s))
							listModel.addElement(s);
					}
				}
			}			
		}
		// Setting a new model replaces the whole list contents in one step.
		pluginJarsList.setModel(listModel);
	}
	
	private Component getOptionsPanel() {
		if (optionsPanel == null) {
			optionsPanel = new JPanel(new BorderLayout(5,5));
			
			JPanel optionsSubpanel = new JPanel(new BorderLayout(10,12));
			JPanel subSubPanel = new JPanel(new BorderLayout(5,5));
			subSubPanel.add(getUserTypeLbl(),BorderLayout.NORTH);	
			// The group makes the two radio buttons exclusive of each other, and actionPerformed
			// scans it to find the chosen user type.
			initUserTypeGrp();
			subSubPanel.add(getOptionsGroupPanel(),BorderLayout.SOUTH);	
			optionsSubpanel.add(subSubPanel,BorderLayout.NORTH);	
			JPanel subSubPanel2 = new JPanel(new BorderLayout(5,5));
			subSubPanel2.add(getCheckOptionsPanel(),BorderLayout.NORTH);
			subSubPanel2.add(new JPanel(),BorderLayout.CENTER);
			optionsSubpanel.add(subSubPanel2,BorderLayout.CENTER);
			
			optionsPanel.add(optionsSubpanel,BorderLayout.CENTER);
		}
		return optionsPanel;
	}

	private JLabel getUserTypeLbl() {
		if (userTypeLbl == null)  {
			userTypeLbl = new JLabel();
			userTypeLbl.setText("Select the user type:");	
		}
		return userTypeLbl;
	}

	private Component getOptionsGroupPanel() {
		if (optionsGroupPanel == null) {
			optionsGroupPanel = new JPanel(new BorderLayout(25,3));
			optionsGroupPanel.add(new JPanel(),BorderLayout.WEST);
			optionsGroupPanel.add(new JPanel(),BorderLayout.EAST);
			
			JPanel innerOptionsGroupPanel = new JPanel();
			innerOptionsGroupPanel.setLayout(new BoxLayout(innerOptionsGroupPanel,BoxLayout.Y_AXIS));
			innerOptionsGroupPanel.add(getDesignerRad());
			innerOptionsGroupPanel.add(getEndUserRad());
			
			optionsGroupPanel.add(innerOptionsGroupPanel,BorderLayout.CENTER);			
		}
		return optionsGroupPanel;
	}
	
	private void initUserTypeGrp() {
		if (userTypeGrp == null) {			
			userTypeGrp = new ButtonGroup();
			userTypeGrp.add(getDesignerRad());
			userTypeGrp.add(getEndUserRad());
		}
	}

	private JRadioButton getDesignerRad() {
		if (designerRad == null)
			designerRad =  new JRadioButton("Designer");
		return designerRad;
	}
	
	private JRadioButton getEndUserRad() {
		if (endUserRad == null) {			
			endUserRad =  new JRadioButton("End-User");	
			// End-User is the default choice, and Designer starts unselected.
			endUserRad.setSelected(true);
		}
		return endUserRad;
	}
	
	private Component getCheckOptionsPanel() {
		if (checkOptionsPanel == null) {
			checkOptionsPanel = new JPanel(new BorderLayout(10,10));
			checkOptionsPanel.add(getCheckOptionsLbl(),BorderLayout.NORTH);
			checkOptionsPanel.add(getCheckOptions(),BorderLayout.CENTER);
		}
		return checkOptionsPanel;
	}

	private JLabel getCheckOptionsLbl() {
		if (excludedFilesLbl == null)  {
			excludedFilesLbl = new JLabel();
			excludedFilesLbl.setText("Exclude the files from folders:");	
		}
		return excludedFilesLbl;
	}

	private Component getCheckOptions() {
		if (innerCheckOptionsPanel == null) {
			// Five boxes in a 3 by 2 grid fill the rows left to right (data, model / userfiles,
			// config / database), so the last cell stays empty.
			innerCheckOptionsPanel = new JPanel(new GridLayout(3,2));
			innerCheckOptionsPanel.add(getExcludeDataCheck());
			innerCheckOptionsPanel.add(getExcludeModelCheck());
			innerCheckOptionsPanel.add(getExcludeUserfilesCheck());
			innerCheckOptionsPanel.add(getExcludeConfigfilesCheck());
			innerCheckOptionsPanel.add(getExcludeDatabaseCheck());			
		}
		return innerCheckOptionsPanel;
	}

	private Component getExcludeDataCheck() {
		if (excludeDataCheck == null) {			
			excludeDataCheck = new JCheckBox("data");	
			// All five exclusion boxes start ticked, so by default exportApp receives true for
			// each flag.
			excludeDataCheck.setSelected(true);
		}
		return excludeDataCheck;
	}
	
	private Component getExcludeModelCheck() {
		if (excludeModelCheck == null)  {
			excludeModelCheck = new JCheckBox("model");
			excludeModelCheck.setSelected(true);
		}
		return excludeModelCheck;
	}

	private Component getExcludeUserfilesCheck() {
		if (excludeUserfilesCheck == null) {			
			excludeUserfilesCheck = new JCheckBox("userfiles");
			excludeUserfilesCheck.setSelected(true);
		}
		return excludeUserfilesCheck;
	}

	private Component getExcludeConfigfilesCheck() {
		if (excludeConfigCheck == null) {			
			excludeConfigCheck = new JCheckBox("config");	
			excludeConfigCheck.setSelected(true);
		}
		return excludeConfigCheck;
	}
	
	private Component getExcludeDatabaseCheck() {
		if (excludeDatabaseCheck == null) {
			excludeDatabaseCheck = new JCheckBox("database");
			excludeDatabaseCheck.setSelected(true);			
		}
		return excludeDatabaseCheck;
	}
	

	private Component getButtonsPanel() {
		if (buttonsPanel == null) {			
			buttonsPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));	
			buttonsPanel.add(getExportAppBtn());
			buttonsPanel.add(getCancelBtn());
		}
		return buttonsPanel;
	}
	
	private JDecoratedButton getExportAppBtn() {
		if (exportAppBtn == null) {
			exportAppBtn = new JDecoratedButton("Export");
			// Both buttons report to this frame's actionPerformed.
			exportAppBtn.addActionListener(this);			
		}
		return exportAppBtn;
	}
	
	private JDecoratedButton getCancelBtn() {
		if (cancelBtn == null) {
			cancelBtn = new JDecoratedButton("Cancel");
			cancelBtn.addActionListener(this);
		}
		return cancelBtn;
	}	
	
	/**
	 * Lets newly created frames use the look and feel's window decorations.
	 */
	private static void installLnF() {
		try {
			setDefaultLookAndFeelDecorated(true);
		} catch (Exception e) {
			System.err.println("Cannot install " + PREFERRED_LOOK_AND_FEEL + " on this platform:" + e.getMessage());
		}
	}
	
	/**
	 * Opens the window on its own on the event thread, without an appId, so an export started from
	 * here uses 0.
	 */
	public static void main(String args[]) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				installLnF();
				ExportAppDlg dialog = new ExportAppDlg();
				dialog.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
				dialog.setLocationRelativeTo(null);
				// The content pane's preferred size is taken from the frame's size before the
				// frame is resized to 800 by 400.
				dialog.getContentPane().setPreferredSize(dialog.getSize());					
				dialog.setSize(800, 400);
				dialog.setVisible(true);
			}
		});
	}
	
	/**
	 * Shows a window that has already been built, at 800 by 400 and centred on its parent, and
	 * disposes it when it is closed.
	 */
	public void loadInfo() {							
		installLnF();
		this.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		this.setSize(800, 400);
		this.setLocationRelativeTo(this.getParent());
		this.setVisible(true);
	}
	
	/**
	 * Any action other than Export, including Cancel, and a No answer to the confirmation both go
	 * straight to dispose. Only Yes runs the export, which blocks this event thread until
	 * exportApp returns.
	 */
	public void actionPerformed(ActionEvent evt) {	
		if (evt.getActionCommand().equals("Export")) {
			String message = "Are you sure you want to export the application with id "+appId+"? ";				 				
			int answer = JOptionPane.showConfirmDialog(this, message,"Export custom application", JOptionPane.YES_NO_OPTION);
			if (answer == JOptionPane.YES_OPTION) {
				message = "Please wait until the operation finishes...\n";
				message += "The current operation may take several minutes to copy and generate all the needed information.";
				// This notice is modal, so the export does not start until the user closes it.
				JOptionPane.showMessageDialog(null, message, "Information message", JOptionPane.INFORMATION_MESSAGE);
				
				Cursor waitCursor = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);					
				this.setCursor(waitCursor);
				
				// This fallback applies only if no radio button is selected; the group normally
				// has End-User or Designer selected.
				String userType = "Designer";
				
				Enumeration<AbstractButton> buttons = userTypeGrp.getElements();
				boolean foundSel = false;				
				while (buttons.hasMoreElements() && !foundSel) {
					AbstractButton button = buttons.nextElement();
					if (button.isSelected()) {
						foundSel = true;
						// A JRadioButton with no explicit action command reports its text, so
						// userType becomes "Designer" or "End-User".
						userType = button.getActionCommand();			
					}
				}
				
				// Every plugin file that the jar list does not show, meaning any file no ticked
				// plugin needs, goes into filesToDelete. For example, if listPluginFiles gives
				// a.jar, b.jar and c.jar and the list shows a.jar and c.jar, only b.jar is passed.
				DefaultListModel model = (DefaultListModel) pluginJarsList.getModel();
				Set<String> filesToDelete = new HashSet<String>();
				for (String s : DAOFacade.listPluginFiles()) {
					if (!model.contains(s))
						filesToDelete.add(s);					
				}
				
				// The five flags follow exportApp's parameter order: data, model, userfiles,
				// config, database.
				DAOFacade.exportApp(appId, userType, filesToDelete, selectedPlugins, excludeDataCheck.isSelected(), excludeModelCheck.isSelected() , excludeUserfilesCheck.isSelected(), excludeConfigCheck.isSelected(), excludeDatabaseCheck.isSelected());
								
				message = "Custom application successfully exported!";
				
				// The normal cursor is restored before the success message is shown.
				this.setCursor(Cursor.getDefaultCursor());
				JOptionPane.showMessageDialog(this, message, "Successfull exportation!", JOptionPane.INFORMATION_MESSAGE);
			}
		}
		// Every path reaches this line, so the window closes after Cancel, after a No answer or
		// after a finished export.
		dispose();		
	}
	
}
