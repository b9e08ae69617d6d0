package obteRix.gui;

import obteRix.data.AbstractObteRixData;

import java.awt.BorderLayout;

import javax.swing.JFrame;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

/**
 * The window of an open application: its body in the centre and the progress bar below.
 */
public class CustomJFrame extends JFrame {
	private static final long serialVersionUID = 1L;

	public CustomJFrame(String title, boolean asEndUser, AbstractObteRixView body, AbstractObteRixData data, JProgressBar bar) {
		super(title);
		// Closing disposes of this window instead of exiting the program.
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(body, BorderLayout.CENTER);
		getContentPane().add(bar, BorderLayout.SOUTH);
		// The body was made before the look and feel that the window takes
		SwingUtilities.updateComponentTreeUI(this);
		// The window opens at a fixed 900 by 600 pixels rather than being packed to its content.
		setSize(900, 600);
	}
}
