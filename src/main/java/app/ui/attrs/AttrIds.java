/*
 * Holds two constant arrays of attribute ids, one with two entries and one with seven.
 */
package app.ui.attrs;

public abstract class AttrIds
{
	public static final int[] circleAttrs = {
			2130968853,
			2130969027
	};
	public static final int[] listItemAttrs = {
			16842931,
			2130968859,
			2130968860,
			2130968861,
			2130968905,
			2130968914,
			2130968915
	};
}
