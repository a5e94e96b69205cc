/* A plain stand-in for the applet host (a browser's Java plug-in, or the JDK's appletviewer,
 * both gone since Java 11). It does the host's part only: it creates the applet class named
 * on its command line, puts it in a window of the size the applet sets in init(), and calls
 * init() then start().
 * Run against the built jar: java -cp target/random-iteration-1.0.jar stubs/AppletViewer.java app.randomApplet
 */

import java.applet.Applet;

import javax.swing.JFrame;

public class AppletViewer
{
	public static void main(String[] args) throws Exception
	{
		Applet applet = (Applet)Class.forName(args[0]).getDeclaredConstructor().newInstance();
		JFrame frame = new JFrame(args[0]);
		// Exits on close without stop() or destroy(), unlike appletviewer.
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		applet.init();
		applet.setPreferredSize(applet.getSize());
		frame.getContentPane().add(applet);
		frame.pack();
		frame.setVisible(true);
		applet.start();
	}
}
