/*
 * Start window that lists the applications from DAOFacade and then opens the chosen one or shows
 * its export dialog. Opening hides this frame and shows the loading dialog. It then builds the
 * application's data on a worker thread and its window on the Swing thread. If opening fails, this
 * frame comes back. main skips the list when the properties name an existing application.
 */
package obteRix;

import obteRix.entities.GeneralData;
import obteRix.factory.CustomObteRixData;
import obteRix.gui.CustomObteRixGUI;
import obteRix.gui.swing.JDecoratedButton;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;

/**
 * The program's start: lists the applications of the database, opens or exports the selected
 * one.
 */
public class SelectApplicationFrm extends JFrame implements ActionListener {
	private static final long serialVersionUID = 1L;
	public static final String END_USER = "End-User";

	// The frame that comes back when an application's window closes
	public static JFrame generalFrame = null;

	/**
	 * Kept in the same order as the list model, so a selected index picks the matching entry.
	 */
	private List<GeneralData> applications;
	private JList<String> applicationsList = null;
	private JDecoratedButton openBtn = null;
	private JDecoratedButton exportBtn = null;

	public SelectApplicationFrm() {
		setTitle("obteRix - Select an application");
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		getContentPane().setLayout(new BorderLayout(5, 5));
		getContentPane().add(new JScrollPane(getApplicationsList()), BorderLayout.CENTER);
		JPanel buttonsPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttonsPanel.add(getOpenBtn());
		buttonsPanel.add(getExportBtn());
		getContentPane().add(buttonsPanel, BorderLayout.SOUTH);
		setSize(420, 300);
		setLocationRelativeTo(null);
	}

	/**
	 * Built once. main reads applications right after the constructor, which fills it through this
	 * call.
	 */
	private JList<String> getApplicationsList() {
		if (applicationsList == null) {
			applications = DAOFacade.getApplications();
			DefaultListModel<String> model = new DefaultListModel<String>();
			for (GeneralData gd : applications)
				model.addElement(gd.getIdApp() + " - " + gd.getAppName());
			applicationsList = new JList<String>(model);
			applicationsList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		}
		return applicationsList;
	}

	private JDecoratedButton getOpenBtn() {
		if (openBtn == null) {
			openBtn = new JDecoratedButton("Open");
			openBtn.addActionListener(this);
		}
		return openBtn;
	}

	private JDecoratedButton getExportBtn() {
		if (exportBtn == null) {
			exportBtn = new JDecoratedButton("Export");
			exportBtn.addActionListener(this);
		}
		return exportBtn;
	}

	/**
	 * Both buttons share this handler; any source other than the open button means export.
	 */
	public void actionPerformed(ActionEvent e) {
		int index = getApplicationsList().getSelectedIndex();
		if (index < 0) {
			JOptionPane.showMessageDialog(this, "Select an application first.", "No application selected", JOptionPane.WARNING_MESSAGE);
		} else if (e.getSource() == getOpenBtn()) {
			openApplication(applications.get(index));
		} else {
			new ExportAppDlg(this, applications.get(index).getIdApp()).loadInfo();
		}
	}

	/**
	 * Loads the application's data while the message dialog shows, then opens its window.
	 */
	public void openApplication(final GeneralData gd) {
		// The frame is disabled as well as hidden, so no second open can start while one is
		// loading.
		setEnabled(false);
		setVisible(false);
		MessageDialog.getMd().setVisible(true);
		// Read on the Swing thread before the worker starts; the type End-User opens the window in
		// end-user mode.
		final boolean asEndUser = END_USER.equals(DAOFacade.getProperty(DAOFacade.USER_TYPE));
		// The worker keeps the Swing thread free, so the loading dialog can paint while the data
		// loads.
		new Thread(new Runnable() {
			public void run() {
				try {
					// Set first, so any getGeneralData call made during loading reads this
					// application.
					DAOFacade.setAppId(gd.getIdApp());
					final CustomObteRixData data = new CustomObteRixData(gd);
					// invokeAndWait builds the window on the Swing thread; anything thrown there
					// comes back wrapped and reaches the catch below.
					SwingUtilities.invokeAndWait(new Runnable() {
						public void run() {
							new CustomObteRixGUI(data, asEndUser).enableView();
						}
					});
				} catch (Exception ex) {
					ex.printStackTrace();
					// The frame is restored through invokeLater because this code runs on the
					// worker thread.
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							MessageDialog.getMd().setVisible(false);
							JOptionPane.showMessageDialog(null, "The application could not be opened: " + ex, "Error", JOptionPane.ERROR_MESSAGE);
							setEnabled(true);
							setVisible(true);
						}
					});
				}
			}
		}).start();
	}

	/**
	 * Lists the applications, or opens at once the one that obterix-properties names.
	 */
	public static void main(String[] args) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				SelectApplicationFrm frame = new SelectApplicationFrm();
				generalFrame = frame;
				String appId = DAOFacade.getProperty(DAOFacade.APP_ID);
				GeneralData gd = null;
				// The last application whose id equals app.id is chosen. For example, app.id=3
				// opens application 3 without showing the list; no match or no key shows the list.
				for (GeneralData g : frame.applications)
					if (appId != null && appId.equals(String.valueOf(g.getIdApp())))
						gd = g;
				if (gd != null)
					frame.openApplication(gd);
				else
					frame.setVisible(true);
			}
		});
	}
}
