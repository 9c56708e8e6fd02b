/*
 * Walks a loaded list of tasks and passes each one to TaskListSupport.updateAlarm in list order.
 */
package io.github.welvotec.todo.ui.notification;

import java.util.List;

import async.Consumer;

import common.TaskListSupport;

import model.Task;

/**
 * Takes the loaded tasks and arms the reminder of each again; updateAlarm schedules only
 * those still ahead.
 */
public final class ReminderRestarter implements Consumer {
    @Override
    public final void accept(Object value) {
        // value must be a List of Task; an empty list does nothing.
        for (Task task : (List<Task>) value) {
            TaskListSupport.updateAlarm(task);
        }
    }
}
