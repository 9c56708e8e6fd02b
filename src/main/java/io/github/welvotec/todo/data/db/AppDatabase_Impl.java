/*
 * Concrete database that builds its open helper from a DatabaseConfiguration, and an invalidation
 * tracker watching the task and lists tables. It also creates each DAO lazily on first request.
 * Both DAO getters use double-checked locking on the database instance, so every caller shares one
 * AppDatabase2 and one data.AppDatabase per database object.
 */
package io.github.welvotec.todo.data.db;

import android.content.Context;

import compat.OpenCallback;

import dao.AppDatabase2;

import java.util.HashMap;
import java.util.Set;

import sqlite.SqliteOpenHelper;

import app.data.statement.DatabaseConfiguration;
import statement.InvalidationTracker;
import statement.OpenHelperDelegate;

public final class AppDatabase_Impl extends AppDatabase {
  
  /**
   * Volatile so a DAO published inside the synchronized block is seen fully built by threads that
   * read it on the unlocked fast path.
   */
  public volatile AppDatabase2 taskDao;

  public volatile data.AppDatabase listDao;

  @Override
  public final SqliteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate gets an OpenCallback wrapping this database, so open events on the helper reach
    // this instance.
    final OpenHelperDelegate delegate = new OpenHelperDelegate(configuration, new OpenCallback(this));
    final Context context = configuration.context;
    if (context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    // fails early when no open helper factory is set
    configuration.factory.getClass();
    return new SqliteOpenHelper(context, configuration.name, delegate);
  }

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    // Both maps start empty, so the tracker only watches the two named tables and resolves no
    // shadow or view tables.
    final HashMap<String, String> shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, shadowTablesMap, viewTables, "task","lists");
  }

  @Override
  public final AppDatabase2 taskDao() {
    // Unlocked fast path; only the first calls, while the field is still null, take the lock.
    if (taskDao != null) {
      return taskDao;
    } else {
      synchronized(this) {
        // Checked again under the lock because another thread may have created the DAO between the
        // first check and entering the block.
        if(taskDao == null) {
          taskDao = new AppDatabase2(this);
        }
        return taskDao;
      }
    }
  }

  @Override
  public final data.AppDatabase listDao() {
    if (listDao != null) {
      return listDao;
    } else {
      synchronized(this) {
        if(listDao == null) {
          listDao = new data.AppDatabase(this);
        }
        return listDao;
      }
    }
  }
}
