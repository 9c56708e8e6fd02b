/*
 * Lends out a statement compiled on the database's writable connection. acquire claims the cached
 * statement through the atomic inUse flag, compiling it from createSql on first use, and compiles
 * a fresh statement whenever the flag is already set. release clears the flag only for the cached
 * statement, so an acquire of it without a matching release makes every later acquire compile
 * anew.
 */
package app.data.statement;

import io.github.welvotec.todo.data.db.AppDatabase;

import java.util.concurrent.atomic.AtomicBoolean;

import sqlitesupport.StatementWrapper;
import sqlitesupport.SupportDatabase;

// Hands out one cached compiled statement at a time; callers that find it taken get a freshly compiled one.
public abstract class SharedSqlStatement
{

	public final AtomicBoolean inUse;
	public final RoomDatabaseBase database;
	public volatile StatementWrapper cachedStatement;

	public SharedSqlStatement(AppDatabase database)
	{
		inUse = new AtomicBoolean(false);
		this.database = database;
	}

	/**
	 * Called on each compile, both for the cached statement and for each fresh one.
	 */
	public abstract String createSql();

	public final StatementWrapper acquire()
	{
		database.assertNotMainThread();
		StatementWrapper statement;

		if (inUse.compareAndSet(false, true))
		{
			if (cachedStatement == null)
			{
				String sql = createSql();
				database.assertNotMainThread();
				database.assertNotSuspendingTransaction();
				SupportDatabase supportDb = database.openHelper.writableDatabase();
				cachedStatement = new StatementWrapper(supportDb.delegate.compileStatement(sql));
			}

			statement = cachedStatement;
		}
		else
		{
			String sql = createSql();
			database.assertNotMainThread();
			database.assertNotSuspendingTransaction();
			SupportDatabase supportDb = database.openHelper.writableDatabase();
			statement = new StatementWrapper(supportDb.delegate.compileStatement(sql));
		}

		return statement;
	}

	public final void release(StatementWrapper statement)
	{
		// Fresh statements fail this identity check, so releasing them leaves the flag as it was.
		if (statement == cachedStatement)
		{
			inUse.set(false);
		}
	}
}
