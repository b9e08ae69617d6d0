/*
 * Renders list cells with one shared check box whose ticked state comes from the CheckListItem's
 * own flag, not from the list's selection.
 */
package obteRix.gui.swing;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

/**
 * Draws each CheckListItem of a list as a check box.
 */
public class CheckListRenderer extends JCheckBox implements ListCellRenderer {
	private static final long serialVersionUID = 1L;

	public Component getListCellRendererComponent(JList list, Object value, int index,
			boolean isSelected, boolean hasFocus) {
		setEnabled(list.isEnabled());
		// The cast is unchecked, so every element of the list must be a CheckListItem.
		setSelected(((CheckListItem) value).isSelected());
		setFont(list.getFont());
		setBackground(list.getBackground());
		setForeground(list.getForeground());
		setText(value.toString());
		return this;
	}
}
