package app;

/* The square that the fractal is drawn in: a black border at the outer corner
 * and a white square of the given size one pixel further in.
 */

public class DrawingArea
{
	private int outerX, outerY, size;
	
	public DrawingArea(int x, int y, int size)
	{
		outerX = x;
		outerY = y;
		this.size = size;
	}
	
	public int getOuterX()
	{
		return outerX;
	}
	
	public int getOuterY()
	{
		return outerY;
	}
	
	public int getInnerX()
	{
		// One pixel in from the outer corner, past the black border.
		return outerX + 1;
	}
	
	public int getInnerY()
	{
		return outerY + 1;
	}
	
	public int getSize()
	{
		return size;
	}
}
