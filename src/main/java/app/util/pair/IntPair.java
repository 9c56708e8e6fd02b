/*
 * Holds two final ints that subclass constructors set once.
 */
package app.util.pair;

public abstract class IntPair
{
	public final int first;
	public final int second;

	public IntPair(int first, int second)
	{
		this.first = first;
		this.second = second;
	}
}
