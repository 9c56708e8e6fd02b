/*
 * Holds one shared DefaultInstance, created when the class first loads.
 */
package app.ui.constants;

import shared.DefaultInstance;

public abstract class SharedInstances
{
	public static final DefaultInstance instance = new DefaultInstance();
}
