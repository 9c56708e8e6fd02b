package d0;

import java.util.List;

import async.Consumer;

import common.TaskListSupport;

import model.Task;

/**
 * Kind 6: takes the loaded tasks and arms the reminder of each again; updateAlarm schedules only
 * those still ahead.
 */
public final class p_2 implements Consumer {
    public p_2(int kind) {
    }

    @Override
    public final void accept(Object value) {
        for (Task task : (List<Task>) value) {
            TaskListSupport.updateAlarm(task);
        }
    }
}
