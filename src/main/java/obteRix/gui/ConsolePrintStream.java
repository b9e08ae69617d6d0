/*
 * Redirects text printed through a PrintStream into a Swing text area. Each overridden print and
 * println call converts its argument to a string and appends it to the area. This lets program
 * messages appear in the GUI instead of on the console.
 */
package obteRix.gui;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.swing.JTextArea;

public class ConsolePrintStream extends PrintStream {
    private JTextArea jTextArea;

    public ConsolePrintStream(JTextArea jTextArea) {
    	// Bytes sent through write go to this in-memory buffer, not to the text area.
    	super(new ByteArrayOutputStream());
    	setjTextArea(jTextArea);
	}
    
    

	/**
	 * Clears everything shown in the area, including text not written through this stream.
	 */
	public void clear(){
    	getjTextArea().setText("");
    }

	public void print(boolean b) {
		getjTextArea().append(Boolean.toString(b));
	}

	@Override
	public void print(char c) {
		getjTextArea().append(Character.toString(c));
	}
	
	@Override
	public void print(char[] s) {
		getjTextArea().append(new String(s));
	}
	
	@Override
	public void print(double d) {
		getjTextArea().append(Double.toString(d));
	}

	@Override
	public void print(float f) {
		getjTextArea().append(Float.toString(f));
	}
	
	@Override
	public void print(int i) {
		getjTextArea().append(Integer.toString(i));
	}
	
	@Override
	public void print(long l) {
		getjTextArea().append(Long.toString(l));
	}
	
	/**
	 * String.valueOf turns a null object into the text "null".
	 */
	@Override
	public void print(Object obj) {
		getjTextArea().append(String.valueOf(obj));
	}
	
	@Override
	public void print(String s) {
		getjTextArea().append(s);
	}
	@Override
	public void println() {
		String retorno = "\n";
		getjTextArea().append(retorno);
	}
	
	/**
	 * Unlike the other println overloads, this one appends a tab before the newline, so true shows
	 * as "true\t\n".
	 */
	@Override
	public void println(boolean x) {
		String retorno = Boolean.toString(x) + "\t\n";
		getjTextArea().append(retorno);
	}
	
	@Override
	public void println(char x) {
		char[] chars = new char[1];
		chars[0] = x;
		String retorno = new String(chars) + '\n';
		getjTextArea().append(retorno);
	}
	@Override
	public void println(char[] x) {
		String retorno = new String(x) + '\n';
		getjTextArea().append(retorno);
	}
	
	@Override
	public void println(double x) {
		String retorno = Double.toString(x) + '\n';
		getjTextArea().append(retorno);
	}
	
	@Override
	public void println(float x) {
		String retorno = Float.toString(x) + '\n';
		getjTextArea().append(retorno);
	}
	
	@Override
	public void println(int x) {
		String retorno = Integer.toString(x) + '\n';
		getjTextArea().append(retorno);
	}
	
	@Override
	public void println(long x) {
		String retorno = Long.toString(x) + '\n';
		getjTextArea().append(retorno);
		}
	
	@Override
	public void println(Object x) {
		String retorno = String.valueOf(x) + '\n';
		getjTextArea().append(retorno);
	}
	
	/**
	 * Concatenation prints a null string as "null" followed by a newline.
	 */
	@Override
	public void println(String x) {
		String retorno = x +"\n";
		getjTextArea().append(retorno);
	}

	/**
	 * Every print and println method reads the area through this getter.
	 */
	public JTextArea getjTextArea() {
		return jTextArea;
	}

	private void setjTextArea(JTextArea jTextArea) {
		this.jTextArea = jTextArea;
	}

}
