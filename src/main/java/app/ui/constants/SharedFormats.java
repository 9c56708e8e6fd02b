/*
 * Holds one shared DefaultFormat, created when the class first loads.
 */
package app.ui.constants;

import shared.DefaultFormat;

public abstract class SharedFormats
{
	public static final DefaultFormat instance = new DefaultFormat();
}
