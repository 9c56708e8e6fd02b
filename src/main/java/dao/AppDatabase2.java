/*
 * Builds the task table's shared statements once, in the constructor. Insert, update and delete
 * each bind one Task, and deleteByListStatement deletes every task of a list. findById runs a
 * one-off query and maps its first row onto a new Task, column by column.
 */
package dao;

import android.database.Cursor;

import app.data.statement.EntityAdapter;
import app.data.statement.RoomDatabaseBase;
import app.data.statement.SharedSqlStatement;

import io.github.welvotec.todo.data.db.AppDatabase;

import model.Task;

import sqlitesupport.StatementWrapper;

import storage.SqlQuery;

/**
 * The task DAO: its statements and the lookup of one task by id.
 */
public final class AppDatabase2 {
    public final RoomDatabaseBase db;
    /**
     * Kept as its own type so that updateAdapter can reuse its bind for the first eleven
     * placeholders.
     */
    public final TaskInsertAdapter insertAdapter;
    public final EntityAdapter updateAdapter;
    public final EntityAdapter deleteAdapter;
    public final SharedSqlStatement deleteStatement;
    public final SharedSqlStatement deleteByListStatement;

    public AppDatabase2(AppDatabase database) {
        this.db = database;
        this.insertAdapter = new TaskInsertAdapter(database);
        this.updateAdapter = new EntityAdapter(database) {
            @Override
            public String createSql() {
                // There are twelve placeholders: 1 to 11 set every column, including id, and 12
                // picks the row by id. OR ABORT stops on a constraint failure and undoes that
                // statement's changes.
                return "UPDATE OR ABORT task SET id = ?, text = ?, is_finished = ?, date = ?, remind = ?, time = ?,"
                        + " list_id = ?, task_order = ?, color = ?, deleted_date = ?, is_fixed = ? WHERE id = ?";
            }

            @Override
            public void bind(StatementWrapper statement, Object entity) {
                // The insert bind must fill positions 1 to 11 in the same column order as this SET
                // list.
                insertAdapter.bind(statement, entity);
                // Position 12 is the WHERE id. For example, a task with id 7 updates the row whose
                // id is 7.
                statement.bindLong(12, ((Task) entity).id);
            }
        };
        this.deleteAdapter = new EntityAdapter(database) {
            @Override
            public String createSql() {
                return "DELETE FROM task WHERE id = ?";
            }

            @Override
            public void bind(StatementWrapper statement, Object entity) {
                // Only the id is bound; the rest of the Task plays no part in a delete.
                statement.bindLong(1, ((Task) entity).id);
            }
        };
        // The same object as deleteAdapter, seen through its base type.
        this.deleteStatement = deleteAdapter;
        // Has no bind method, so whoever acquires it must bind the list id to placeholder 1.
        this.deleteByListStatement = new SharedSqlStatement(database) {
            @Override
            public String createSql() {
                return "DELETE FROM task WHERE list_id = ?";
            }
        };
    }

    /**
     * Returns null when no task has the id.
     */
    public final Task findById(long id) {
        // A fresh query is built on each call and released in finally.
        SqlQuery query = SqlQuery.of(1, "SELECT * FROM task WHERE id = ?");
        query.bindLong(1, id);
        db.assertNotSuspendingTransaction();
        // db.query throws on the main thread unless allowMainThreadQueries is set.
        Cursor cursor = db.query(query);
        try {
            // No row gives null. id is the primary key, so at most one row matches, and only the
            // first is read.
            if (!cursor.moveToFirst()) {
                return null;
            }
            Task task = new Task();
            // Each column is found by name with getColumnIndexOrThrow, so a missing column throws
            // IllegalArgumentException instead of reading a wrong index.
            task.id = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
            task.text = cursor.getString(cursor.getColumnIndexOrThrow("text"));
            // Stored as 0 or 1; any non-zero value reads as finished.
            task.finished = cursor.getInt(cursor.getColumnIndexOrThrow("is_finished")) != 0;
            task.date = cursor.getLong(cursor.getColumnIndexOrThrow("date"));
            task.remind = cursor.getInt(cursor.getColumnIndexOrThrow("remind"));
            task.time = cursor.getInt(cursor.getColumnIndexOrThrow("time"));
            task.listId = cursor.getInt(cursor.getColumnIndexOrThrow("list_id"));
            task.order = cursor.getInt(cursor.getColumnIndexOrThrow("task_order"));
            task.color = cursor.getInt(cursor.getColumnIndexOrThrow("color"));
            task.deletedDate = cursor.getInt(cursor.getColumnIndexOrThrow("deleted_date"));
            // is_fixed is the column stored as pinned.
            task.pinned = cursor.getInt(cursor.getColumnIndexOrThrow("is_fixed")) != 0;
            return task;
        } finally {
            // The cursor is closed and the query released even when no row is found or the mapping
            // throws.
            cursor.close();
            query.release();
        }
    }
}
