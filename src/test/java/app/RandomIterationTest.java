/*
 * Each test opens the application through main on the event thread, finds the window by its title,
 * takes the panel at content-pane index 0, and disposes the window afterwards. The tests act only
 * through the panel's child components and read the results back from the table, the visible red
 * label, renderer backgrounds, and an offscreen paint of the drawing square. Every Swing call goes
 * through onEdt.
 */
package app;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/* Works the window as main builds it, on the event thread, as a user would. */

public class RandomIterationTest
{
	/**
	 * Indexed by table row: row i is expected in this colour both in column 7 and in the drawing.
	 */
	private static final Color[] ROW_COLORS = {Color.GREEN, Color.BLUE, Color.RED, Color.CYAN};
	private JFrame frame;
	private RandomIteration random;
	
	@Before
	public void open() throws Exception
	{
		onEdt(() -> { RandomIteration.main(new String[0]); return null; });
		// Frames disposed by earlier tests are no longer visible, so only this test's window
		// matches.
		for(Frame f : Frame.getFrames())
			if(f.isVisible() && "Random Iteration Fractal Application".equals(f.getTitle()))
				frame = (JFrame)f;
		random = (RandomIteration)frame.getContentPane().getComponent(0);
	}
	
	@After
	public void close() throws Exception
	{
		onEdt(() -> { frame.dispose(); return null; });
	}
	
	@Test
	public void startShowsTheFernInItsColors() throws Exception
	{
		assertEquals(4, random.getTable().getRowCount());
		for(int i = 0; i < 4; i++)
		{
			assertEquals(ROW_COLORS[i], colorCell(i, 7));
			assertTrue(count(drawing(), ROW_COLORS[i]) > 0);
		}
		// Cell (1, 0) has no colour set, so the renderer falls back to the table's own background.
		assertEquals(random.getTable().getBackground(), colorCell(1, 0));
	}
	
	@Test
	public void startAndEnterDrawTheTableRows() throws Exception
	{
		// The new P value breaks the sum, so the error shows. Setting row 3 to zero clears it, and
		// cyan, row 3's colour, must then be absent from the drawing.
		enter(2, "0.14");
		assertEquals("0.14", random.getTable().getValueAt(2, 6));
		assertTrue(errorText().contains("Probability Values must add up to 1!"));
		enter(3, "0");
		assertNull(errorText());
		BufferedImage image = drawing();
		assertTrue(count(image, Color.RED) > 0);
		assertEquals(0, count(image, Color.CYAN));
		click("START");
		assertNull(errorText());
		assertEquals(0, count(drawing(), Color.CYAN));
	}
	
	@Test
	public void startShowsEachTableErrorAndDrawsNothing() throws Exception
	{
		String[][] cases = {{"", "Null Entry in Table!"}, {"x", "Table entries must be numeric and not blank!"}, {"0.5", "Probability Values must add up to 1!"}};
		for(String[] c : cases)
		{
			onEdt(() -> { random.getTable().setValueAt(c[0], 0, 6); return null; });
			click("START");
			assertTrue(errorText().contains(c[1]));
			assertEquals(0, nonWhite(drawing()));
		}
	}
	
	@Test
	public void presetsFillTheTableAndDraw() throws Exception
	{
		String[] presets = {"Sierpinski Triangle", "Koch Curve", "Fern"};
		int[] rows = {3, 4, 4};
		for(int p = 0; p < 3; p++)
		{
			String preset = presets[p];
			onEdt(() -> { component(JComboBox.class, null).setSelectedItem(preset); return null; });
			assertEquals(rows[p], random.getTable().getRowCount());
			BufferedImage image = drawing();
			assertTrue(nonWhite(image) > 1000);
			for(int i = 0; i < 4; i++)
				assertEquals(preset + " row " + i, i < rows[p], count(image, ROW_COLORS[i]) > 0);
		}
		// Fern is loaded last, so this reads its row 1. The toString call accepts the cell whether
		// it holds a string or a number.
		assertEquals(0.85, Double.parseDouble(random.getTable().getValueAt(1, 0).toString()), 0.0);
	}
	
	@Test
	public void colorBoxTurnsDrawingAndColorColumnBlackAndBack() throws Exception
	{
		onEdt(() -> { component(JCheckBox.class, null).doClick(); return null; });
		BufferedImage image = drawing();
		assertEquals(Color.BLACK, colorCell(0, 7));
		assertEquals(count(image, Color.BLACK), nonWhite(image));
		assertTrue(nonWhite(image) > 1000);
		onEdt(() -> { component(JCheckBox.class, null).doClick(); return null; });
		assertEquals(Color.GREEN, colorCell(0, 7));
		assertTrue(count(drawing(), Color.BLUE) > 1000);
	}
	
	@Test
	public void addAndRemoveRowsKeepTheOtherValues() throws Exception
	{
		click("Add New Row");
		JTable table = random.getTable();
		assertEquals(5, table.getRowCount());
		assertEquals(4, table.getSelectedRow());
		for(int j = 0; j < 7; j++)
			assertNull(table.getValueAt(4, j));
		assertEquals(0.85, table.getValueAt(1, 0));
		// Removing row 1 shifts old rows 2, 3 and the new empty row 4 up, to rows 1, 2 and 3.
		onEdt(() -> { random.getTable().setRowSelectionInterval(1, 1); return null; });
		click("Remove Selected Row");
		table = random.getTable();
		assertEquals(4, table.getRowCount());
		assertEquals(0.0, table.getValueAt(0, 0));
		assertEquals(0.2, table.getValueAt(1, 0));
		assertEquals(-0.15, table.getValueAt(2, 0));
		assertNull(table.getValueAt(3, 0));
	}
	
	@Test
	public void copyPutsTheDrawingSquareOnTheClipboard() throws Exception
	{
		new Robot().waitForIdle();
		Thread.sleep(500);
		click("Copy To Clipboard");
		// The 350 by 350 size matches the square that drawing() crops.
		BufferedImage pic = (BufferedImage)Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.imageFlavor);
		assertEquals(350, pic.getWidth());
		assertEquals(350, pic.getHeight());
		assertTrue(count(pic, Color.BLUE) > 1000);
	}
	
	@Test
	public void aRowMapsXAndYAndKeepsItsOwnValues()
	{
		double[] multvals = {1, 2, 3, 4};
		double[] transvals = {5, 6};
		// The arrays are changed after construction to show the copies are kept. The expected
		// result is multiplier times point plus translation: 1*7+2*8+5 = 28 and 3*7+4*8+6 = 59.
		Transformation t = new Transformation(new Matrix(multvals, 2, 2), new Matrix(transvals, 2, 1), 1.0);
		multvals[0] = 100;
		transvals[0] = 100;
		Matrix p = t.transformPoint(new Matrix(new double[] {7, 8}, 2, 1));
		assertEquals(1*7 + 2*8 + 5, p.getValue(0, 0), 1e-9);
		assertEquals(3*7 + 4*8 + 6, p.getValue(1, 0), 1e-9);
	}
	
	@Test
	public void appletInitShowsTheDrawingPanel() throws Exception
	{
		randomApplet applet = onEdt(() -> { randomApplet a = new randomApplet(); a.init(); return a; });
		assertEquals(575, applet.getWidth());
		assertEquals(495, applet.getHeight());
		random = (RandomIteration)applet.getContentPane().getComponent(0);
		assertTrue(count(drawing(), Color.BLUE) > 1000);
	}
	
	private static <T> T onEdt(Callable<T> work) throws Exception
	{
		// invokeAndWait blocks until the task has run. get then returns its result, or rethrows
		// its failure wrapped in an ExecutionException.
		FutureTask<T> task = new FutureTask<T>(work);
		SwingUtilities.invokeAndWait(task);
		return task.get();
	}
	
	private <T extends Component> T component(Class<T> type, String name)
	{
		// Only the panel's direct children are searched, and a null name matches the first
		// component of the type.
		for(Component c : random.getComponents())
			if(type.isInstance(c) && (name == null || name.equals(c.getName())))
				return type.cast(c);
		throw new AssertionError("no " + name);
	}
	
	private void click(String name) throws Exception
	{
		JButton button = component(JButton.class, name);
		// A MOUSE_CLICKED event at (5, 5) reaches the button's mouse listeners but not its action
		// listeners.
		onEdt(() -> { button.dispatchEvent(new MouseEvent(button, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false)); return null; });
	}
	
	/** types text into row's P cell and presses Enter in the table */
	private void enter(int row, String text) throws Exception
	{
		onEdt(() -> {
			JTable table = random.getTable();
			// The editor's text field is filled directly, then Enter is dispatched to the table
			// itself so the table's key handling ends the edit.
			table.editCellAt(row, 6);
			((JTextField)table.getEditorComponent()).setText(text);
			table.dispatchEvent(new KeyEvent(table, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n'));
			return null;
		});
	}
	
	private String errorText() throws Exception
	{
		// The error label is recognised only by being visible with red text. Null means no error
		// is shown.
		for(Component c : random.getComponents())
			if(c instanceof JLabel && c.isVisible() && ((JLabel)c).getForeground().equals(Color.red))
				return ((JLabel)c).getText();
		return null;
	}
	
	private Color colorCell(int row, int column) throws Exception
	{
		// prepareRenderer configures the renderer as painting would, so the background includes
		// any colour set for the cell.
		return onEdt(() -> random.getTable().prepareRenderer(random.getTable().getCellRenderer(row, column), row, column).getBackground());
	}
	
	/** the drawing square as the panel paints it */
	private BufferedImage drawing() throws Exception
	{
		return onEdt(() -> {
			BufferedImage image = new BufferedImage(560, 505, BufferedImage.TYPE_INT_RGB);
			// Painting into the image needs no window on screen. The crop keeps the 350-pixel
			// square at (10, 10).
			random.paintComponent(image.getGraphics());
			return image.getSubimage(10, 10, 350, 350);
		});
	}
	
	private static int count(BufferedImage image, Color color)
	{
		int n = 0;
		for(int x = 0; x < image.getWidth(); x++)
			for(int y = 0; y < image.getHeight(); y++)
				if(image.getRGB(x, y) == color.getRGB())
					n++;
		return n;
	}
	
	private static int nonWhite(BufferedImage image)
	{
		// Any pixel left at the image's initial black also counts as non-white.
		return image.getWidth()*image.getHeight() - count(image, Color.WHITE);
	}
}
