/*
 * Opens a chart in a ChartFrame built on the event-dispatching thread. Called from that thread it
 * shows the window and returns at once; from any other thread it queues the window and, while
 * blocked is set, waits on a latch that the window's windowClosed event releases.
 */
package obteRix.gui.swing;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.concurrent.CountDownLatch;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.jfree.chart.ChartFrame;
import org.jfree.chart.JFreeChart;

/**
 * Shows charts in windows of their own, on the event-dispatching thread.
 */
public class SwingContextRunner {
	// While true, showGraph waits until the chart's window is closed
	public static boolean blocked = false;

	public static void showGraph(final JFreeChart chart, final String title) {
		final CountDownLatch closed = new CountDownLatch(1);
		Runnable show = new Runnable() {
			public void run() {
				ChartFrame frame = new ChartFrame(title, chart);
				frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
				frame.addWindowListener(new WindowAdapter() {
					public void windowClosed(WindowEvent e) {
						closed.countDown();
					}
				});
				frame.pack();
				frame.setVisible(true);
			}
		};
		// On the dispatching thread it never waits, because waiting there would keep the window
		// from ever being shown or closed.
		if (SwingUtilities.isEventDispatchThread()) {
			show.run();
			return;
		}
		SwingUtilities.invokeLater(show);
		if (blocked) {
			try {
				closed.await();
			} catch (InterruptedException e) {
				// An interrupt ends the wait early and sets the thread's interrupt flag again.
				Thread.currentThread().interrupt();
			}
		}
	}
}
