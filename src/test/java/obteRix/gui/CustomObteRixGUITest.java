/*
 * Tests the Swing front end against a freshly reset test database. The first test wires
 * CustomObteRixGUI and JMenuListener to CustomObteRixData, then checks that opening and resetting
 * data switch the save item on and off, and that menu clicks and null prints write to the console
 * text area. The second test opens the first stored application from the application list and
 * checks that closing its window brings the list back.
 */
package obteRix.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import obteRix.DAOFacade;
import obteRix.SelectApplicationFrm;
import obteRix.TestDatabase;
import obteRix.factory.CustomObteRixData;
import obteRix.gui.swing.JMenuListener;

import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.io.File;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.Assume;
import org.junit.Test;

public class CustomObteRixGUITest {

	/**
	 * Scans every item of every menu for an exact text match; JMenu.getItem returns null for
	 * separators, hence the null check. A missing item throws an AssertionError carrying the text,
	 * so the test fails and names the item.
	 */
	private static JMenuItem item(JMenuBar bar, String text) {
		for (int i = 0; i < bar.getMenuCount(); i++) {
			JMenu menu = bar.getMenu(i);
			for (int j = 0; j < menu.getItemCount(); j++)
				if (menu.getItem(j) != null && text.equals(menu.getItem(j).getText()))
					return menu.getItem(j);
		}
		throw new AssertionError(text);
	}

	@Test
	public void menuFollowsTheDataAndReportsToTheConsole() throws Exception {
		TestDatabase.fresh();
		CustomObteRixData data = new CustomObteRixData(DAOFacade.getGeneralData());
		CustomObteRixGUI gui = new CustomObteRixGUI(data, false);
		JMenuListener menu = new JMenuListener(gui);
		// The listener is registered before the file is opened so that it sees the change that
		// enables saving.
		data.addListener(menu);
		JMenuBar bar = menu.getjMenu();
		JMenuItem save = item(bar, "Save data file");
		assertFalse(save.isEnabled());
		data.open(new File("data/example.txt"));
		assertTrue(save.isEnabled());

		item(bar, "Save configuration").doClick();
		item(bar, "Show output").doClick();
		String console = gui.getPrintStreams().get(AbstractObteRixView.CONSOLE).getjTextArea().getText();
		assertEquals("Configuration saved\nOutput tables shown\n", console);
		ConsolePrintStream out = gui.getPrintStreams().get(AbstractObteRixView.CONSOLE);
		// A null Object is printed as "null" with no line break, and each println adds one, which
		// gives the "nullnull\nnull\n" tail checked below.
		out.print((Object) null);
		out.println((Object) null);
		out.println((String) null);
		assertTrue(out.getjTextArea().getText().endsWith("shown\nnullnull\nnull\n"));
		// Only the file name is kept, without its folder.
		assertEquals("example.txt", DAOFacade.getGeneralData().getDataPath());
		data.reset();
		assertFalse(save.isEnabled());
	}

	@Test
	public void openedApplicationWindowGivesBackTheListWhenClosed() throws Exception {
		Assume.assumeFalse(GraphicsEnvironment.isHeadless());
		SelectApplicationFrm.main(new String[0]);
		CustomJFrame window = null;
		// Polls up to 100 × 100 ms = 10 s for main to publish its frame.
		for (int i = 0; i < 100 && SelectApplicationFrm.generalFrame == null; i++)
			Thread.sleep(100);
		final SelectApplicationFrm list = (SelectApplicationFrm) SelectApplicationFrm.generalFrame;
		// Runs on the event dispatch thread because it changes Swing state.
		SwingUtilities.invokeAndWait(() -> list.openApplication(DAOFacade.getApplications().get(0)));
		assertFalse(list.isVisible());
		for (int i = 0; i < 100 && window == null; i++) {
			Thread.sleep(100);
			for (Frame f : Frame.getFrames())
				if (f instanceof CustomJFrame && f.isVisible())
					window = (CustomJFrame) f;
		}
		assertEquals("Example ecosystem [beta]", window.getTitle());
		assertEquals("File", window.getJMenuBar().getMenu(0).getText());
		final CustomJFrame opened = window;
		SwingUtilities.invokeAndWait(() -> opened.dispose());
		// This empty task runs only after the events queued by dispose, so the list's state is
		// read after those events have run.
		SwingUtilities.invokeAndWait(() -> {
		});
		assertTrue(list.isVisible() && list.isEnabled());
	}
}
