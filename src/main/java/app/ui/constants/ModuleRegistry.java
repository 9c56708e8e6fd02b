/*
 * Builds four schedulers from open-helper factories when the class first loads, in the order
 * written, and keeps only the one from factory 21 as registeredService.
 */
package app.ui.constants;

import helpers.OpenHelperFactory;

import service.ServiceHandle;

import shared.Registry;

import common.TaskListSupport;

public abstract class ModuleRegistry
{
	public static final ServiceHandle registeredService;

	static
	{
		TaskListSupport.createScheduler(new OpenHelperFactory(23));
		TaskListSupport.createScheduler(new OpenHelperFactory(20));
		registeredService = TaskListSupport.createScheduler(new OpenHelperFactory(21));
		// Reading the field makes the registry class initialise at this point.
		int registryState = Registry.state;
		TaskListSupport.createScheduler(new OpenHelperFactory(22));
	}
}
