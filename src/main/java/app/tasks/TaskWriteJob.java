/*
 * Writes one Task through the repository's AppDatabase2 DAO, with mode choosing the operation in
 * each entry point. In call, mode 2 inserts and returns the new row id as a Long; any other mode
 * inserts, reloads the row, sets its order to the new id and updates it, returning that order as
 * an Integer. In run, mode 0 deletes the task and any other mode updates it.
 */
package app.tasks;

import async.Action;
import async.Producer;

import dao.AppDatabase2;
import dao.TaskInsertAdapter;

import model.Task;

import app.data.statement.RoomDatabaseBase;

import repository.TaskRepository;

import sqlitesupport.StatementWrapper;

public final class TaskWriteJob implements Action, Producer {
    /**
     * call and run read this differently, so mode 0 means insert-and-order in call but delete in
     * run.
     */
    public final int mode;
    public final TaskRepository holder;
    public final Task task;

    public TaskWriteJob(TaskRepository taskRepository, Task task, int mode) {
        this.mode = mode;
        this.holder = taskRepository;
        this.task = task;
    }

    @Override // Producer
    public final Object call() {
        int order;
        int mode = this.mode;
        Task task = this.task;
        TaskRepository taskRepository = this.holder;
        switch (mode) {
            default:
                // Inserts the task, then stores its new id as its order.
                AppDatabase2 dao = (AppDatabase2) taskRepository.source;
                RoomDatabaseBase db = dao.db;
                // The outer transaction wraps the insert and the follow-up update so both commit
                // together; the inner begin and end pairs nest inside it.
                db.beginTransaction();
                try {
                    db.assertNotMainThread();
                    db.beginTransaction();
                    long executeInsert;
                    try {
                        TaskInsertAdapter insertAdapter = dao.insertAdapter;
                        StatementWrapper statement = insertAdapter.acquire();
                        try {
                            insertAdapter.bind(statement, task);
                            executeInsert = statement.statement.executeInsert();
                        } finally {
                            // Released even when binding or inserting throws, so the DAO's
                            // statement can be acquired again.
                            insertAdapter.release(statement);
                        }
                        db.setTransactionSuccessful();
                    } finally {
                        db.endTransaction();
                    }
                    // This read runs inside the still-open outer transaction, so it sees the row
                    // just inserted.
                    Task inserted = dao.findById(executeInsert);
                    // Example: an insert returning row id 42 gives order 42; ids above
                    // Integer.MAX_VALUE wrap when cast to int.
                    order = (int) executeInsert;
                    inserted.order = order;
                    db.assertNotMainThread();
                    db.beginTransaction();
                    try {
                        // The reloaded task carries the new order into this update.
                        dao.updateAdapter.handle(inserted);
                        db.setTransactionSuccessful();
                    } finally {
                        db.endTransaction();
                    }
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
                return Integer.valueOf(order);
            // A single insert in its own transaction, returning the row id from executeInsert.
            case 2:
                AppDatabase2 insertDao = (AppDatabase2) taskRepository.source;
                RoomDatabaseBase insertDb = insertDao.db;
                insertDb.assertNotMainThread();
                insertDb.beginTransaction();
                try {
                    TaskInsertAdapter insertAdapter2 = insertDao.insertAdapter;
                    StatementWrapper statement2 = insertAdapter2.acquire();
                    long executeInsert2;
                    try {
                        insertAdapter2.bind(statement2, task);
                        executeInsert2 = statement2.statement.executeInsert();
                    } finally {
                        insertAdapter2.release(statement2);
                    }
                    insertDb.setTransactionSuccessful();
                    // Returning inside try still runs finally, so endTransaction follows the
                    // success mark.
                    return Long.valueOf(executeInsert2);
                } finally {
                    insertDb.endTransaction();
                }
        }
    }

    @Override // Action
    public final void run() {
        Task task = this.task;
        TaskRepository taskRepository = this.holder;
        switch (mode) {
            case 0:
                AppDatabase2 dao = (AppDatabase2) taskRepository.source;
                RoomDatabaseBase db = dao.db;
                db.assertNotMainThread();
                db.beginTransaction();
                try {
                    // The delete adapter works from the Task passed to the constructor.
                    dao.deleteAdapter.handle(task);
                    db.setTransactionSuccessful();
                    // The return sits in try, so the finally block still ends the transaction.
                    return;
                } finally {
                    db.endTransaction();
                }
            default:
                AppDatabase2 updateDao = (AppDatabase2) taskRepository.source;
                RoomDatabaseBase updateDb = updateDao.db;
                updateDb.assertNotMainThread();
                updateDb.beginTransaction();
                try {
                    // Every mode other than 0 rewrites the stored row from this task's fields.
                    updateDao.updateAdapter.handle(task);
                    updateDb.setTransactionSuccessful();
                    return;
                } finally {
                    updateDb.endTransaction();
                }
        }
    }
}
