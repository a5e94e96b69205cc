package app;

/* The transformation class contains a matrix, a translation vector and a probability.
 * It has a function that takes a point matrix p1 = (x1, y1), multiplies it by the matrix
 * and adds the translation vector to give the new point p2 = (x2, y2)
 */

public class Transformation {
	
	private Matrix multiplier;
	private Matrix translator;
	private double probability;
	
	public Transformation(Matrix m, Matrix t, double p){		
		multiplier = m;
		translator = t;
		probability = p;
	}
	
	public double getProbability(){
		return probability;
	}
	
/**
 * multiplies the point by the multiply matrix and adds the translator
 * @param pointb
 * @return the transformed point
 */
	
	public Matrix transformPoint(Matrix pointb){
		// Multiplying before adding gives p2 = M * p1 + t.
		Matrix result = multiplier.times(pointb);
		result = translator.plus(result);
		return result;
	}

	public Shape transformShape(Shape shape){
		// Both diagonal entries are 350, so only the translation is scaled: (0.5, 0.2) becomes
		// (175, 70). The multiplier is passed on unscaled.
		double[] scalevals = new double[]{350, 0, 0, 350};
		Matrix scale = new Matrix(scalevals, 2, 2);
		return shape.transform(multiplier, scale.times(translator));
	}


	public Matrix getTranslator(){
		return translator;
	}
	
	public Matrix getMultiplier(){
		return multiplier;
	}
	
	public void setTranslator(Matrix trans){
		translator = trans;
	}
	
	
}
