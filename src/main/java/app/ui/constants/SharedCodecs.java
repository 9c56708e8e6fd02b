/*
 * Holds one shared DefaultCodec, created when the class first loads.
 */
package app.ui.constants;

import shared.DefaultCodec;

public abstract class SharedCodecs
{
	public static final DefaultCodec instance = new DefaultCodec();
}
