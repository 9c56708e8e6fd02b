/*
 * Abstract database built on RoomDatabaseBase that declares the taskDao and listDao accessors for
 * a subclass to supply, plus two shared Bounds constants.
 */
package io.github.welvotec.todo.data.db;

import dao.AppDatabase2;

import app.metrics.Bounds;

import app.data.statement.RoomDatabaseBase;

public abstract class AppDatabase extends RoomDatabaseBase {
  
  public abstract AppDatabase2 taskDao();
  public abstract data.AppDatabase listDao();

  public static final Bounds MIGRATION_2_3 = new Bounds(2, 3, 0);


  public static final Bounds MIGRATION_1_2 = new Bounds(1, 2, 1);
}
