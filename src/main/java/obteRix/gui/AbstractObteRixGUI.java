/*
 * Holds the application data and builds the main window for it. The constructor checks the data,
 * builds the window title from its name and version, loads its configuration and resets it when no
 * data file is set. Subclasses supply the body view. enableView then builds a CustomJFrame on the
 * Swing event thread from the title, body, data and a new progress bar, applies a Substance skin
 * for end users and attaches a menu listener. Closing that window shows the application selection
 * frame again.
 */
package obteRix.gui;

import obteRix.DAOFacade;
import obteRix.MessageDialog;
import obteRix.SelectApplicationFrm;
import obteRix.data.AbstractObteRixData;
import obteRix.gui.swing.JMenuListener;

import java.awt.Component;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

import org.pushingpixels.substance.api.SubstanceLookAndFeel;
import org.pushingpixels.substance.api.skin.SkinInfo;

public abstract class AbstractObteRixGUI {
	private String title = "";
	private AbstractObteRixView body = null;
	private AbstractObteRixData data;
	private JFrame frame = null;
	private Component focusComponent;
	private Map<String, ConsolePrintStream> printStreams;
	private JProgressBar bar;
	/**
	 * Chooses whether enableView applies a Substance skin; it is also passed to the frame.
	 */
	private boolean asEndUser;
	
    public boolean isAsEndUser() {
		return asEndUser;
	}

	/**
	 * Throws NullPointerException before touching anything when data is null. A version other than
	 * null or "Release" is appended in brackets, so name "X" with version "Beta" gives "X [Beta]".
	 */
	public AbstractObteRixGUI(AbstractObteRixData data, boolean asEndUser) {
        if (data == null) {
            throw new NullPointerException();
        }
        this.data = data;
        // getPrintStreams returns this same map, not a copy, so entries added through it are kept
        // here.
        printStreams = new HashMap<String, ConsolePrintStream>();
        
        String titleAux = data.getApplicationName();
        if(data.getApplicationVersion() != null && ! data.getApplicationVersion().equals("Release"))
        	{titleAux = titleAux + " ["+data.getApplicationVersion()+"]";}
        setTitle(titleAux);
        data.loadCnfFile();
        this.asEndUser = asEndUser;
        // Checked after loadCnfFile, so a data file set while loading the configuration prevents
        // the reset.
        if (data.getDataFile() == null) {
           	data.reset();
        }    
        
    }
    
    /**
     * Null until the enableView task has run on the event thread, because that task creates the
     * bar.
     */
    public JProgressBar getBar() {
		return bar;
	}
    /**
     * Devuelve los PrintStreams con los que se puede acceder a las salidas de consola
     *  y al Log del modelo.
     */
	public Map<String, ConsolePrintStream> getPrintStreams() {
		return printStreams;
	}

	public JFrame getFrame() {
		return frame;
	}

	public void setFrame(JFrame frame) {
		this.frame = frame;
	}

	protected void setTitle(String title) {
        this.title = title;
    }

	protected void setBody(AbstractObteRixView body) {
        this.body = body;
    }

	public AbstractObteRixData getData() {
	   return data;
	}
   
	
	public Component getFocusComponent() {
		return focusComponent;
	}

	public void setFocusComponent(Component focusComponent) {
		if(this.focusComponent != focusComponent){
			this.focusComponent = focusComponent;
			}
	}

    /**
     * A non-null frame makes this a no-op. frame is assigned only at the end of the queued task,
     * so title and body are read when that task runs, not when this is called.
     */
    public void enableView() {
        if (frame != null) {
            return;
        }

        SwingUtilities.invokeLater(new Runnable() {

            public void run() {
				try {									
					JFrame.setDefaultLookAndFeelDecorated(true);
					if (asEndUser) {
						// Use the stored Substance skin if it is known, otherwise fall back to Cerulean
						String current = DAOFacade.getCurrentSkinClass();
						
						// A null or empty stored skin, or one whose class is not among Substance's
						// registered skins, falls back to Cerulean.
						if (current == null || current.equals(""))
							current = "org.pushingpixels.substance.api.skin.CeruleanSkin";
						else
						{
							Iterator<SkinInfo> itValues = SubstanceLookAndFeel.getAllSkins().values().iterator();
							boolean found = false;
							
							while (itValues.hasNext() && !found)
								{										
									String className = itValues.next().getClassName();
								
									if (current.equals(className))
										found = true;								
								}
							
							if (!found)
								current = "org.pushingpixels.substance.api.skin.CeruleanSkin";
							
						}
						
						SubstanceLookAndFeel.setSkin(current);						
					}
				} catch (Exception e) {
					// Skin errors are only printed; the frame is still built with whatever look
					// and feel is active.
					e.printStackTrace();
				}				
				bar = new JProgressBar();
				CustomJFrame frame = new CustomJFrame(title, asEndUser, body, data, bar);

				setClosingOperation(frame);           

				// A new listener is created on each call and registered on data before its menu
				// bar is installed on the frame.
				JMenuListener menuListener = getJMenuListener();
				data.addListener(menuListener);
				frame.setJMenuBar(menuListener.getjMenu());
				frame.setExtendedState(JFrame.MAXIMIZED_BOTH);			
				frame.setVisible(true);
				// Stored only after the window is visible; from here on enableView returns
				// immediately.
				setFrame(frame);
				MessageDialog.getMd().setVisible(false);
				
			}

			private void setClosingOperation(JFrame frame) {
				frame.addWindowListener(new WindowListener(){
					@Override
					public void windowOpened(WindowEvent e) {
						
					}

					@Override
					public void windowIconified(WindowEvent e) {
						
					}

					@Override
					public void windowDeiconified(WindowEvent e) {
						
					}

					@Override
					public void windowDeactivated(WindowEvent e) {
												
					}

					@Override
					public void windowClosing(WindowEvent e) {
						
					}

					@Override
					public void windowClosed(WindowEvent e) {

						// Re-enables and shows the application selection frame, if one exists,
						// once this window has closed; the other window events are ignored.
						if (SelectApplicationFrm.generalFrame != null) {
							SelectApplicationFrm.generalFrame.setEnabled(true);
							SelectApplicationFrm.generalFrame.setVisible(true);
						}
						
					}

					@Override
					public void windowActivated(WindowEvent e) {
						
					}

												
				});
				
			}
        });
    }

    public abstract void showOutput();

	private JMenuListener getJMenuListener() {
		return new JMenuListener(this);
	}
    
    
}
