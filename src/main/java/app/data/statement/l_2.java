package app.data.statement;

import java.util.concurrent.Executor;

import app.metrics.Bounds;

import h.p_2;

import io.github.welvotec.todo.App;

/**
 * Collects what App.onCreate builds the database from: a = query executor, b = transaction
 * executor, c = open helper factory, d = migrations.
 */
public final class l_2
{
	public Executor a;
	public Executor b;
	public p_2 c;
	public final f.a_2 d = new f.a_2();

	public l_2(App context)
	{
	}

	public final void a(Bounds migration)
	{
		d.migrations.add(migration);
	}
}
