package obteRix.gui;

import obteRix.data.AbstractObteRixData;

/**
 * The window of an application defined in the database.
 */
public class CustomObteRixGUI extends AbstractObteRixGUI {
	private AbstractObteRixView view;

	public CustomObteRixGUI(AbstractObteRixData data, boolean asEndUser) {
		super(data, asEndUser);
		// The view reads this object's data and print streams, so it is made only after super has
		// run.
		view = new AbstractObteRixView(this);
		setBody(view);
	}

	@Override
	public void showOutput() {
		view.showOutput();
	}
}
