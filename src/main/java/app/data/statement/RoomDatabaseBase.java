/*
 * Every query, and every transaction begin, first checks the calling thread. All of them go
 * through openHelper's writable database, so openHelper must be set before any call.
 */
package app.data.statement;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import java.util.concurrent.Executor;

import sqlite.SqliteOpenHelper;
import statement.InvalidationTracker;

import storage.SqlQuery;

/**
 * Base of the app's database: owns the open helper and runs the transactions that the DAOs open
 * and close around their statements.
 */
public abstract class RoomDatabaseBase
{
	public SqliteOpenHelper openHelper;
	public Executor queryExecutor;
	/**
	 * When false, query and beginTransaction throw on the main thread.
	 */
	public boolean allowMainThreadQueries;
	public boolean writeAheadLoggingEnabled;

	public abstract SqliteOpenHelper createOpenHelper(DatabaseConfiguration configuration);

	public abstract InvalidationTracker createInvalidationTracker();

	public final void assertNotMainThread()
	{
		// Compares the main looper's thread with the current thread. For example, a call from the
		// UI thread with allowMainThreadQueries false throws IllegalStateException.
		if (!allowMainThreadQueries && Looper.getMainLooper().getThread() == Thread.currentThread())
		{
			throw new IllegalStateException("Cannot access the database on the main thread");
		}
	}

	/**
	 * Nothing here runs suspending transactions, so every caller passes.
	 */
	public final void assertNotSuspendingTransaction()
	{
	}

	public final Cursor query(SqlQuery query)
	{
		assertNotMainThread();
		// Reads also use the writable database. The caller must close the returned Cursor.
		return openHelper.getWritableDatabase().rawQuery(query.sql, query.arguments);
	}

	public final void beginTransaction()
	{
		assertNotMainThread();
		SQLiteDatabase database = openHelper.getWritableDatabase();
		// With write-ahead logging, a non-exclusive transaction lets readers continue while this
		// write is open.
		if (writeAheadLoggingEnabled)
		{
			database.beginTransactionNonExclusive();
		}
		else
		{
			database.beginTransaction();
		}
	}

	public final void setTransactionSuccessful()
	{
		// Marks the open transaction for commit. Without this call, endTransaction rolls it back.
		openHelper.getWritableDatabase().setTransactionSuccessful();
	}

	public final void endTransaction()
	{
		// setTransactionSuccessful and endTransaction skip the thread check. They must run on the
		// same thread that called beginTransaction, because SQLite transactions belong to one
		// thread.
		openHelper.getWritableDatabase().endTransaction();
	}
}
