/*
 * On any broadcast, subscribes a ReminderRestarter to a new TaskRepository built with 2; the
 * intent's contents are never read.
 */
package io.github.welvotec.todo.ui.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import repository.TaskRepository;

public final class AlarmRestartReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        new TaskRepository(2).subscribe(new ReminderRestarter());
    }
}
