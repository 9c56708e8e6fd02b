/*
 * Subclasses supply the SQL through createSql and the binding through bind. handle borrows the
 * shared compiled statement, binds one entity, runs it, and always hands the statement back.
 */
package app.data.statement;

import java.util.List;

import io.github.welvotec.todo.data.db.AppDatabase;

import sqlitesupport.StatementWrapper;

/**
 * A shared statement that binds one entity at a time: an insert, update or delete of a row.
 */
public abstract class EntityAdapter extends SharedSqlStatement
{
	public EntityAdapter(AppDatabase database)
	{
		super(database);
	}

	/**
	 * Must fill every placeholder of the subclass's SQL from the entity.
	 */
	public abstract void bind(StatementWrapper statement, Object entity);

	public final int handle(Object entity)
	{
		StatementWrapper statement = acquire();
		try
		{
			bind(statement, entity);
			// Returns the number of rows changed. For example, a delete returns 1 when the id
			// exists and 0 when no row matches.
			return statement.statement.executeUpdateDelete();
		}
		finally
		{
			// The release is in finally, so the statement is returned even when bind or the update
			// throws.
			release(statement);
		}
	}

	/**
	 * Sums handle() over the entities in order, and an empty list returns 0. No transaction is
	 * opened here, so each entity is its own statement.
	 */
	public final int handleAll(List entities)
	{
		int count = 0;
		for (Object entity : entities)
		{
			count += handle(entity);
		}
		return count;
	}
}
