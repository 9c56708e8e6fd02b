/*
 * Holds one shared DefaultHandler, created when the class first loads.
 */
package app.ui.constants;

import shared.DefaultHandler;

public abstract class SharedHandlers
{
	public static final DefaultHandler instance = new DefaultHandler();
}
