/*
 * Runs work keyed by one int: run deletes a list's task rows in a transaction, call loads that
 * list's rows into Task objects, and accept takes such a loaded list and opens an editor for a
 * matching task. Both database entry points call assertNotMainThread before touching the database,
 * so they are meant to run off the UI thread.
 */
package app.tasks;

import android.database.Cursor;

import async.Action;
import async.Consumer;
import async.Producer;

import dao.AppDatabase2;

import io.github.welvotec.todo.ui.activities.MainActivity;

import base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import model.Task;

import storage.SqlQuery;
import app.data.statement.RoomDatabaseBase;
import app.data.statement.SharedSqlStatement;

import repository.TaskRepository;

import sqlitesupport.StatementWrapper;

import app.todo.ui.EditTaskFragment;

/**
 * Each entry point casts target differently: accept expects a MainActivity, while run and
 * call expect a TaskRepository whose source is an AppDatabase2. So one instance serves only one of
 * these roles.
 */
public final class TaskListJob implements Producer, Action, Consumer {
    public final Object target;
    /**
     * Bound as the only SQL parameter in run and call.
     */
    public final int listId;

    public TaskListJob(int listId, Object target) {
        this.target = target;
        this.listId = listId;
    }

    @Override // Consumer
    public final void accept(Object obj) {
        MainActivity mainActivity = (MainActivity) this.target;
        List<Task> list = (List) obj;
        int startPosition = MainActivity.START_POSITION;
        // Opens the editor for the task whose id matches.
        for (Task task : list) {
            // listId is compared with task ids here, not list ids. Every match opens its own
            // non-cancelable editor, and an empty or unmatched list opens none.
            if (task.id == this.listId) {
                BaseFragment item = new EditTaskFragment(task);
                item.cancelable = false;
                mainActivity.navigate(item);
            }
        }
    }

    @Override // Action
    public final void run() {
        // The repository's source must be an AppDatabase2, or this cast throws ClassCastException.
        AppDatabase2 dao = (AppDatabase2) ((TaskRepository) this.target).source;
        RoomDatabaseBase db = dao.db;
        // Done before the statement is acquired, so a failure here leaves nothing to release.
        db.assertNotMainThread();
        SharedSqlStatement deleteStatement = dao.deleteByListStatement;
        // The acquired statement belongs to the DAO and must go back through release, which the
        // finally block does even when the delete throws.
        StatementWrapper sqlStatement = deleteStatement.acquire();
        // SQLite bind indexes start at 1, so this fills the first placeholder.
        sqlStatement.bindLong(1, this.listId);
        db.beginTransaction();
        try {
            // The affected-row count is ignored, so deleting from a list with no tasks is not an
            // error.
            sqlStatement.statement.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            // Ending without the success mark, as when the delete throws, leaves the delete
            // uncommitted.
            db.endTransaction();
            deleteStatement.release(sqlStatement);
        }
    }

    @Override // Producer
    public final Object call() {
        AppDatabase2 dao = (AppDatabase2) ((TaskRepository) this.target).source;
        // The 1 is the number of argument slots, filled next with listId.
        SqlQuery query = SqlQuery.of(1, "SELECT * FROM task WHERE list_id = ?");
        query.bindLong(1, this.listId);
        RoomDatabaseBase db = dao.db;
        db.assertNotMainThread();
        // Both the cursor and the query are released in the finally block, so neither outlives
        // this call.
        Cursor cursor = db.query(query);
        ArrayList<Task> list;
        try {
            // Indexes are looked up once by name; a missing column throws IllegalArgumentException
            // before any row is read.
            int idIndex = cursor.getColumnIndexOrThrow("id");
            int textIndex = cursor.getColumnIndexOrThrow("text");
            int isFinishedIndex = cursor.getColumnIndexOrThrow("is_finished");
            int dateIndex = cursor.getColumnIndexOrThrow("date");
            int remindIndex = cursor.getColumnIndexOrThrow("remind");
            int timeIndex = cursor.getColumnIndexOrThrow("time");
            int listIdIndex = cursor.getColumnIndexOrThrow("list_id");
            int taskOrderIndex = cursor.getColumnIndexOrThrow("task_order");
            int colorIndex = cursor.getColumnIndexOrThrow("color");
            int deletedDateIndex = cursor.getColumnIndexOrThrow("deleted_date");
            int isFixedIndex = cursor.getColumnIndexOrThrow("is_fixed");
            // getCount only sizes the list up front; no matching rows yields an empty list, never
            // null.
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                Task task = new Task();
                task.id = cursor.getInt(idIndex);
                task.text = cursor.getString(textIndex);
                // is_finished and is_fixed are stored as integers, and any nonzero value reads as
                // true.
                task.finished = cursor.getInt(isFinishedIndex) != 0;
                task.date = cursor.getLong(dateIndex);
                task.remind = cursor.getInt(remindIndex);
                task.time = cursor.getInt(timeIndex);
                task.listId = cursor.getInt(listIdIndex);
                task.order = cursor.getInt(taskOrderIndex);
                task.color = cursor.getInt(colorIndex);
                task.deletedDate = cursor.getInt(deletedDateIndex);
                task.pinned = cursor.getInt(isFixedIndex) != 0;
                list.add(task);
            }
        } finally {
            cursor.close();
            query.release();
        }
        return list;
    }
}
