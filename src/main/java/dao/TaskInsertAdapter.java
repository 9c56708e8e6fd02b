/*
 * Supplies the statement that adds one Task row to the task table and binds a Task's fields to it.
 * The base EntityAdapter is built with the database, and a caller acquires a statement, calls
 * bind, executes it and releases it, the same order insertList follows with the lists adapters.
 */
package dao;

import app.data.statement.EntityAdapter;

import io.github.welvotec.todo.data.db.AppDatabase;

import model.Task;

import sqlitesupport.StatementWrapper;

/**
 * Inserts a task. An id of 0 lets the database choose the id; any other id is kept.
 */
public final class TaskInsertAdapter extends EntityAdapter {
    public TaskInsertAdapter(AppDatabase database) {
        super(database);
    }

    @Override
    public String createSql() {
        // OR ABORT makes a constraint violation fail this statement and undo its changes.
        return "INSERT OR ABORT INTO task (id, text, is_finished, date, remind, time, list_id, task_order, color,"
                + " deleted_date, is_fixed) VALUES (nullif(?, 0), ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
    }

    /**
     * Binds the eleven columns in table order, so the update statement can bind the same way.
     */
    @Override
    public void bind(StatementWrapper statement, Object entity) {
        Task task = (Task) entity;
        statement.bindLong(1, task.id);
        // bindString rejects null, so a null text is bound as NULL explicitly; a Task read back
        // from a parcel can carry null text.
        if (task.text == null) {
            statement.statement.bindNull(2);
        } else {
            statement.statement.bindString(2, task.text);
        }
        statement.bindLong(3, task.finished ? 1 : 0);
        statement.bindLong(4, task.date);
        statement.bindLong(5, task.remind);
        statement.bindLong(6, task.time);
        statement.bindLong(7, task.listId);
        statement.bindLong(8, task.order);
        statement.bindLong(9, task.color);
        statement.bindLong(10, task.deletedDate);
        statement.bindLong(11, task.pinned ? 1 : 0);
    }
}
