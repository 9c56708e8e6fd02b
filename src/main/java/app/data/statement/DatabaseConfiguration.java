/*
 * Every field is final and set once in the constructor, and the object is then passed to
 * createOpenHelper.
 */
package app.data.statement;

import android.content.Context;

import java.util.concurrent.Executor;

/**
 * What the database is opened with: its file name, the open helper factory and the registered
 * migrations.
 */
public final class DatabaseConfiguration
{
	public final Context context;
	public final String name;
	public final OpenHelperFactory factory;
	public final MigrationContainer migrations;

	/**
	 * The container is stored as passed, not copied, so migrations added to it later are visible
	 * here too.
	 */
	public DatabaseConfiguration(Context context, String name, OpenHelperFactory factory, MigrationContainer migrations,
			boolean allowMainThreadQueries, int journalMode, Executor queryExecutor, Executor transactionExecutor)
	{
		this.context = context;
		this.name = name;
		this.factory = factory;
		this.migrations = migrations;
	}
}
