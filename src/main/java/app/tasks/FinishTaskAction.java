/*
 * Reads the tasks that the query selects into Task objects, and marks a given task finished.
 * call() turns every matching row into a Task in a new list. accept() sets finished on the Task it
 * receives and queues a TaskWriteJob with the repository to store it.
 */
package app.tasks;

import android.database.Cursor;

import java.util.ArrayList;

import async.Background;
import async.Consumer;
import async.Producer;
import dao.AppDatabase2;
import model.Task;
import repository.TaskRepository;
import app.data.statement.RoomDatabaseBase;
import storage.SqlQuery;
import common.TaskListSupport;

public final class FinishTaskAction implements Producer, Consumer {
    public final TaskRepository repository;

    public FinishTaskAction(TaskRepository taskRepository) {
        this.repository = taskRepository;
    }

    @Override // Consumer
    public final void accept(Object value) {
        Task task = (Task) value;
        TaskRepository taskRepository = this.repository;
        TaskListSupport.checkParameterNotNull(taskRepository, "$taskRepository");
        // The flag is set before the job is built, so the job holds the same object with finished
        // already true.
        task.finished = true;
        Background.ofAction(new TaskWriteJob(taskRepository, task, 1)).execute();
    }

    @Override // Producer
    public final Object call() {
        AppDatabase2 taskDao = (AppDatabase2) this.repository.source;
        taskDao.getClass();
        // A row is kept if any one of these holds: list_id is -1, date is above 0, is_fixed is 1,
        // or its list's remove_from_all is 0. Example: an undated, unpinned task in a list whose
        // remove_from_all is 1 is left out. If no lists row matches list_id, the subquery yields
        // NULL and the comparison is not true, so the task needs one of the other three
        // conditions.
        SqlQuery query = SqlQuery.of(0, "SELECT * FROM task WHERE list_id = -1 OR date > 0 OR is_fixed = 1 OR (SELECT lists.remove_from_all FROM lists WHERE task.list_id = lists.list_id) = 0");
        RoomDatabaseBase db = taskDao.db;
        db.assertNotSuspendingTransaction();
        Cursor cursor = db.query(query);
        try {
            // Indexes are looked up once by column name; getColumnIndexOrThrow throws if a column
            // is absent from the result.
            int idIndex = cursor.getColumnIndexOrThrow("id");
            int textIndex = cursor.getColumnIndexOrThrow("text");
            int finishedIndex = cursor.getColumnIndexOrThrow("is_finished");
            int dateIndex = cursor.getColumnIndexOrThrow("date");
            int remindIndex = cursor.getColumnIndexOrThrow("remind");
            int timeIndex = cursor.getColumnIndexOrThrow("time");
            int listIdIndex = cursor.getColumnIndexOrThrow("list_id");
            int orderIndex = cursor.getColumnIndexOrThrow("task_order");
            int colorIndex = cursor.getColumnIndexOrThrow("color");
            int deletedDateIndex = cursor.getColumnIndexOrThrow("deleted_date");
            int fixedIndex = cursor.getColumnIndexOrThrow("is_fixed");
            ArrayList tasks = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                Task task = new Task();
                task.id = cursor.getInt(idIndex);
                task.text = cursor.getString(textIndex);
                task.finished = cursor.getInt(finishedIndex) != 0;
                task.date = cursor.getLong(dateIndex);
                task.remind = cursor.getInt(remindIndex);
                task.time = cursor.getInt(timeIndex);
                task.listId = cursor.getInt(listIdIndex);
                task.order = cursor.getInt(orderIndex);
                task.color = cursor.getInt(colorIndex);
                task.deletedDate = cursor.getInt(deletedDateIndex);
                task.pinned = cursor.getInt(fixedIndex) != 0;
                tasks.add(task);
            }
            return tasks;
        } finally {
            // This runs even if reading a row throws, so the cursor is closed and the query
            // released on every path.
            cursor.close();
            query.release();
        }
    }
}
