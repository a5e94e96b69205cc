package app;

import java.util.Random;

/* Gives random ints from low to high, both included. */

public class RandomIntGenerator
{
	private Random random = new Random();
	private int low, high;
	
	public RandomIntGenerator(int low, int high)
	{
		this.low = low;
		this.high = high;
	}
	
	public int nextValue()
	{
		// low 1, high 6 gives 1 to 6; high below low makes nextInt throw.
		return low + random.nextInt(high - low + 1);
	}
}
