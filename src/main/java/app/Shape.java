package app;

import java.awt.Color;
import java.awt.Graphics;

/* Holds the (x, y) coordinates of a shape as arrays, with the indices
 * 0 = UL, 1 = UR, 2 = LR, 3 = LL
 * Subclasses transform these points using the methods in the Matrix class.
 */

public abstract class Shape {
	double width, height;
	double[] xvals, yvals;
	
	/**
	 * The arrays are stored as given, not copied, so later changes through either reference show
	 * up in the getters and getXVals/getYVals.
	 */
	public Shape(double[] x, double[] y, double w, double h){
		xvals = x;
		yvals = y;		
		width = w;
		height = h;
	}
	
	public double getULX(){
		// The corner getters expect at least four entries, ordered UL, UR, LR, LL.
		return xvals[0];
	}
	
	public double getURX(){
		return xvals[1];
	}
	
	public double getLRX(){
		return xvals[2];
	}
	
	public double getLLX(){
		return xvals[3];
	}
	
	public double getULY(){
		return yvals[0];
	}
	
	public double getURY(){
		return yvals[1];
	}
	
	public double getLRY(){
		return yvals[2];
	}
	
	public double getLLY(){
		return yvals[3];
	}
	
	public double getWidth(){
		return width;
	}
	
	public double getHeight(){
		return height;
	}
	
	public void setHeight(double h){
		height = h;
	}
	
	public void setWidth(double w){
		width = w;
	}
	
/**
 * draws the shape.  Java Graphics objects need coordinates that are translated to Ints, not doubles.
 * @param graphicsObject
 * @param clr
 */
	
	public void drawShape(Graphics graphicsObject, Color clr){
	} // drawShape
	
	
/**
 * transforms a shape using a and b.  The base implementation returns null.
 * @param a
 * @param b
 * @return the transformed shape
 */
	
public Shape transform(Matrix a, Matrix b){
		return null;
	} // transform(Matrix, Matrix)



public Shape transform(Transformation t){
	// This hands the raw translator on, unlike Transformation.transformShape, which scales it
	// first.
	return transform(t.getMultiplier(), t.getTranslator());
}
	
	
/**
 * Returns a double array of y values flipped vertically (370 - y).
 * Useful for drawing the figure using java.awt.Graphics drawPolygon since there
 * y increases downward.
 * @param yvals
 * @return the flipped y values
 */
	
	
	public double[] reflect(double[] yvals){
		int size = yvals.length;
		double[] flippedY = new double[size];
		for (int i=0; i<size; i++){
			// A y of 20 becomes 350 and 370 becomes 0. The parameter hides the field, so only the
			// array passed in is read.
			flippedY[i] = 370 - yvals[i];
		}
		return flippedY;
	}
	
	
/**
 * useful for drawing old-fashioned way with java.awt.Graphics drawLine(.,.,.,.)
 * and drawPolygon(int[], int[], int)
 * @param vals
 * @return the values truncated to ints
 */
	
	
	public int[] convertArrayToInts(double[] vals){
		int size = vals.length;
		int[] intvals = new int[size];
		for (int i=0; i<size; i++){
			// The cast truncates toward zero, so 2.9 gives 2 and -2.9 gives -2.
			intvals[i] = (int)vals[i];
		}
		return intvals;
	}
	
	public double[] getXVals(){
		return xvals;
	}
	
	public double[] getYVals(){
		return yvals;
	}

	public double absValue(double x){
		if(x<0) return -x;
		else return x;
	}

} // Shape Class
