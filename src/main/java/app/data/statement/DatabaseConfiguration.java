package app.data.statement;

import android.content.Context;

import java.util.concurrent.Executor;

import h.p_2;

/**
 * What the database is opened with: its file name, the open helper factory and the registered
 * migrations.
 */
public final class DatabaseConfiguration
{
	public final Context context;
	public final String name;
	public final p_2 factory;
	public final MigrationContainer migrations;

	public DatabaseConfiguration(Context context, String name, p_2 factory, MigrationContainer migrations,
			boolean allowMainThreadQueries, int journalMode, Executor queryExecutor, Executor transactionExecutor)
	{
		this.context = context;
		this.name = name;
		this.factory = factory;
		this.migrations = migrations;
	}
}
