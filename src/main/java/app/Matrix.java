package app;

/* A matrix of doubles with a number of rows and columns.
 * The values are given in row order and copied, so the caller's array can be reused.
 */

public class Matrix {
	
	private double[] values;
	private int rows;
	private int cols;
	
	public Matrix(double[] vals, int r, int c){
		values = vals.clone();
		rows = r;
		cols = c;
	}
	
	public double getValue(int row, int col){
		// Values are in row order: in a 2x2 matrix, (1, 0) is values[1*2 + 0], values[2].
		return values[row*cols + col];
	}
	
/**
 * multiplies this matrix by b
 * @param b
 * @return the product of this matrix and b
 */
	
	public Matrix times(Matrix b){
		// Rule: b needs as many rows as this matrix has columns.
		double[] product = new double[rows*b.cols];
		for (int i=0; i<rows; i++){
			for (int j=0; j<b.cols; j++){
				for (int k=0; k<cols; k++){
					product[i*b.cols + j] += getValue(i, k)*b.getValue(k, j);
				}
			}
		}
		return new Matrix(product, rows, b.cols);
	}
	
/**
 * adds b to this matrix
 * @param b
 * @return the sum of this matrix and b
 */
	
	public Matrix plus(Matrix b){
		// b must have the same shape; the result keeps this matrix's rows and columns.
		double[] sum = new double[values.length];
		for (int i=0; i<values.length; i++){
			sum[i] = values[i] + b.values[i];
		}
		return new Matrix(sum, rows, cols);
	}
}
