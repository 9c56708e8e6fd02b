package io.github.welvotec.todo.ui.notification;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import async.Background;

import app.tasks.DeleteTaskAction;
import app.tasks.FinishTaskAction;

import io.github.welvotec.todo.App;

import repository.TaskRepository;

/**
 * Broadcast receiver for marking tasks as finished.
 */

public final class FinishTaskReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        TaskRepository repository = new TaskRepository(2);

        // A null intent does nothing, not even the notification cancel.
        if (intent == null)
            return;
        // A missing extra gives 0. The same id is cancelled as a notification and then finished.
        int taskId = intent.getIntExtra("taskId", 0);

        // Cancel notification
        Object systemService = App.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationManager notificationManager = null;
        if (systemService instanceof NotificationManager)
            notificationManager = (NotificationManager) systemService;
        if (notificationManager != null)
            notificationManager.cancel(taskId);

        // The id is widened to long. FinishTaskAction gets the task that DeleteTaskAction loads by
        // id, on the same repository instance.
        Background.ofResult(new DeleteTaskAction(repository, (long) taskId)).subscribe(new FinishTaskAction(repository));
    }
}
