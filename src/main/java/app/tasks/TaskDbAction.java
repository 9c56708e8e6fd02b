package app.tasks;

import async.Action;
import async.Producer;
import data.AppDatabase;
import model.NavItem;
import repository.TaskRepository;
import app.data.statement.RoomDatabaseBase;

/**
 * Type 0 updates the list row and any other value deletes it. call() inserts it regardless of
 * type, stores its new id as its id and order, and returns that id.
 */
public final class TaskDbAction implements Action, Producer {
    public final int type;
    public final TaskRepository repository;
    public final NavItem task;

    public TaskDbAction(TaskRepository repository, NavItem navItem, int i) {
        this.type = i;
        this.repository = repository;
        this.task = navItem;
    }

    @Override // Action
    public final void run() {
        TaskRepository taskRepository = this.repository;
        NavItem navItem = this.task;
        switch (type) {
            case 0:
                AppDatabase appDatabase = (AppDatabase) taskRepository.source;
                RoomDatabaseBase roomDatabaseBase = appDatabase.database;
                roomDatabaseBase.assertNotSuspendingTransaction();
                roomDatabaseBase.beginTransaction();
                try {
                    appDatabase.updateAdapter.handle(navItem);
                    roomDatabaseBase.setTransactionSuccessful();
                    return;
                } finally {
                    // endTransaction in finally closes the transaction on every path. It commits
                    // only if setTransactionSuccessful was reached.
                    roomDatabaseBase.endTransaction();
                }
            default:
                AppDatabase appDatabase2 = (AppDatabase) taskRepository.source;
                RoomDatabaseBase roomDatabaseBase2 = appDatabase2.database;
                roomDatabaseBase2.assertNotSuspendingTransaction();
                roomDatabaseBase2.beginTransaction();
                try {
                    appDatabase2.deleteAdapter.handle(navItem);
                    roomDatabaseBase2.setTransactionSuccessful();
                    return;
                } finally {
                    roomDatabaseBase2.endTransaction();
                }
        }
    }

    @Override // Producer
    public final Object call() {
        NavItem navItem = this.task;
        AppDatabase appDatabase = (AppDatabase) this.repository.source;
        RoomDatabaseBase roomDatabaseBase = appDatabase.database;
        roomDatabaseBase.beginTransaction();
        try {
            // The new row id is narrowed to int and written back as both id and order.
            long insertList = AppDatabase.insertList(appDatabase, navItem);
            // Like a new task, the new list goes last.
            navItem.id = (int) insertList;
            navItem.position = (int) insertList;
            appDatabase.updateAdapter.handle(navItem);
            roomDatabaseBase.setTransactionSuccessful();
            return Integer.valueOf((int) insertList);
        } finally {
            roomDatabaseBase.endTransaction();
        }
    }
}
