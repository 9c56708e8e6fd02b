/*
 * Holds database settings as plain public fields until the database is built. Nothing is checked
 * here.
 */
package app.data.statement;

import java.util.concurrent.Executor;

import app.metrics.Bounds;

import io.github.welvotec.todo.App;

/**
 * Collects what App.onCreate builds the database from: the query and transaction executors, the
 * open helper factory and the migrations.
 */
public final class DatabaseBuilder
{
	public Executor queryExecutor;
	public Executor transactionExecutor;
	public OpenHelperFactory factory;
	/**
	 * Created together with the builder, so addMigration always has a list to append to.
	 */
	public final MigrationContainer migrationContainer = new MigrationContainer();

	public DatabaseBuilder(App context)
	{
	}

	public final void addMigration(Bounds migration)
	{
		// Migrations keep the order in which they were added, and duplicates are not filtered.
		migrationContainer.migrations.add(migration);
	}
}
