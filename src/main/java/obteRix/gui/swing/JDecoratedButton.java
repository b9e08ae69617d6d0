/*
 * A JButton that shows the hand cursor while the pointer is over it.
 */
package obteRix.gui.swing;

import java.awt.Cursor;

import javax.swing.JButton;

/**
 * The buttons of the program's dialogs.
 */
public class JDecoratedButton extends JButton {
	private static final long serialVersionUID = 1L;

	public JDecoratedButton(String text) {
		super(text);
		setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
	}
}
