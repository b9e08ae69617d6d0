/*
 * A single loading window, built on the first getMd call and reused by every later show and hide.
 */
package obteRix;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * The "please wait" dialog shown while an application opens.
 */
public class MessageDialog extends JDialog {
	private static final long serialVersionUID = 1L;
	private static MessageDialog md = null;

	private MessageDialog() {
		setTitle("obteRix");
		add(new JLabel("Loading the application, please wait...", SwingConstants.CENTER));
		setSize(320, 100);
		// Null centres it on the screen.
		setLocationRelativeTo(null);
	}

	public static MessageDialog getMd() {
		if (md == null)
			md = new MessageDialog();
		return md;
	}
}
