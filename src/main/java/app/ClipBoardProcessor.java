/*
 * The constructor does the whole job, offering the object itself as clipboard contents; a later
 * paste reads the image back through the Transferable methods, which accept only the image
 * flavour.
 */
package app;

import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.image.BufferedImage;

/* Puts an image on the system clipboard, so that another program can paste it. */

public class ClipBoardProcessor implements Transferable
{
	private BufferedImage image;
	
	public ClipBoardProcessor(BufferedImage image)
	{
		this.image = image;
		// The image is stored before this call because a paste may ask for it at once, and the
		// null owner gets no notice when the contents are replaced.
		Toolkit.getDefaultToolkit().getSystemClipboard().setContents(this, null);
	}
	
	public DataFlavor[] getTransferDataFlavors()
	{
		return new DataFlavor[] {DataFlavor.imageFlavor};
	}
	
	public boolean isDataFlavorSupported(DataFlavor flavor)
	{
		return DataFlavor.imageFlavor.equals(flavor);
	}
	
	public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException
	{
		if(!isDataFlavorSupported(flavor))
			throw new UnsupportedFlavorException(flavor);
		return image;
	}
}
