package obteRix.gui.swing;

/**
 * A labelled item of a list that can be checked.
 */
public class CheckListItem {
	private String label;
	private boolean selected;

	public CheckListItem(String label, boolean selected) {
		this.label = label;
		this.selected = selected;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	/**
	 * The list shows this label, and CheckListRenderer uses it as the check box text.
	 */
	public String toString() {
		return label;
	}
}
