/*
 * Deletes one task row by id and can fetch a task by that same id. run() takes the shared delete
 * statement, binds taskId as its first parameter and executes it inside a transaction; call()
 * returns findById's result for taskId.
 */
package app.tasks;

import async.Action;
import async.Producer;
import dao.AppDatabase2;
import repository.TaskRepository;
import app.data.statement.RoomDatabaseBase;
import app.data.statement.SharedSqlStatement;
import sqlitesupport.StatementWrapper;

public final class DeleteTaskAction implements Action, Producer {
    public final TaskRepository repository;
    public final long taskId;

    public DeleteTaskAction(TaskRepository taskRepository, long j) {
        this.repository = taskRepository;
        this.taskId = j;
    }

    @Override // Action
    public final void run() {
        AppDatabase2 taskDao = (AppDatabase2) this.repository.source;
        RoomDatabaseBase db = taskDao.db;
        db.assertNotSuspendingTransaction();
        SharedSqlStatement statement = taskDao.deleteStatement;
        StatementWrapper acquire = statement.acquire();
        acquire.bindLong(1, this.taskId);
        db.beginTransaction();
        try {
            acquire.statement.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            // This sits in finally so that, even when the delete throws, the transaction is ended
            // and the acquired statement is handed back through release.
            db.endTransaction();
            statement.release(acquire);
        }
    }

    @Override // Producer
    public final Object call() {
        return ((AppDatabase2) this.repository.source).findById(this.taskId);
    }
}
