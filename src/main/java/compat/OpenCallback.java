/*
 * createAllTables uses IF NOT EXISTS, so running it on a database that already has both tables
 * changes nothing.
 */
package compat;

import android.database.sqlite.SQLiteDatabase;

import io.github.welvotec.todo.data.db.AppDatabase_Impl;

/**
 * The version-3 schema: tasks and their lists.
 */
public final class OpenCallback {
    /**
     * The schema version this table layout belongs to.
     */
    public static final int VERSION = 3;

    public OpenCallback(AppDatabase_Impl database) {
    }

    public final void createAllTables(SQLiteDatabase db) {
        // Booleans are stored as INTEGER NOT NULL (is_finished, is_fixed), which matches the != 0
        // reads in AppDatabase2.findById. text is the only nullable column of task.
        db.execSQL("CREATE TABLE IF NOT EXISTS task (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, text TEXT,"
                + " is_finished INTEGER NOT NULL, date INTEGER NOT NULL, remind INTEGER NOT NULL, time INTEGER NOT NULL,"
                + " list_id INTEGER NOT NULL, task_order INTEGER NOT NULL, color INTEGER NOT NULL,"
                + " deleted_date INTEGER NOT NULL, is_fixed INTEGER NOT NULL)");
        // Lists use list_id as their key, the same column name that task uses to point at its
        // list. list_name may be null.
        db.execSQL("CREATE TABLE IF NOT EXISTS lists (list_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
                + " list_order INTEGER NOT NULL, list_name TEXT, list_color INTEGER NOT NULL,"
                + " remove_from_all INTEGER NOT NULL)");
    }
}
