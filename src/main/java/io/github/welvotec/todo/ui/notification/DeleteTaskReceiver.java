/*
 * Handles a broadcast that carries a task id: it cancels the notification posted under that id,
 * then runs a DeleteTaskAction for the same id in the background.
 */
package io.github.welvotec.todo.ui.notification;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import async.Background;

import app.tasks.DeleteTaskAction;

import io.github.welvotec.todo.App;

import repository.TaskRepository;

/**
 * Receiver for deleting a task from notifications.
 */

public final class DeleteTaskReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        TaskRepository repository = new TaskRepository(2);
        // A null intent does nothing, so no background work starts.
        if (intent != null) {
            // A missing extra gives 0, which is still cancelled and passed on.
            int taskId = intent.getIntExtra("taskId", 0);
            Object systemService = App.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationManager notificationManager = null;
            // If the service is missing or of another type, the manager stays null and the cancel
            // is skipped.
            if (systemService instanceof NotificationManager)
                notificationManager = (NotificationManager)systemService;
            if (notificationManager != null)
                notificationManager.cancel(taskId);
            Background.ofAction(new DeleteTaskAction(repository, taskId)).execute();
        }
    }
}
