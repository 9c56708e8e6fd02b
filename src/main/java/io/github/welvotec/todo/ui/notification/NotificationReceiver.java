/*
 * Runs DeleteTaskAction for the broadcast's task id through Background.ofResult, and subscribes a
 * TaskNotifier built with this receiver to the result.
 */
package io.github.welvotec.todo.ui.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import async.Background;

import app.tasks.DeleteTaskAction;
import app.tasks.TaskNotifier;

import repository.TaskRepository;

public final class NotificationReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        TaskRepository repository = new TaskRepository(2);

        if (intent != null) {
            int taskId = intent.getIntExtra("taskId", 0);
            // The int id is widened to long; a missing extra gives 0.
            Background.ofResult(new DeleteTaskAction(repository, (long)taskId)).subscribe(new TaskNotifier(8, this));
        }
    }
}
