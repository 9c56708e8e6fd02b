/*
 * Checks reminders from end to end: the alarm that saving a task schedules, what the alarm's
 * receiver posts, the notification's action receivers, the taps that open the editor, and
 * re-arming after a reboot. Receivers are called directly through deliver with a taskId extra.
 * Alarms and notifications are read through Robolectric shadows set up before each test. Tasks are
 * read back with DeleteTaskAction, which returns the stored task, or null once it is gone.
 */
package io.github.welvotec.todo;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import app.tasks.DeleteTaskAction;
import app.todo.ui.EditTaskFragment;

import common.TaskListSupport;

import io.github.welvotec.todo.ui.activities.MainActivity;
import io.github.welvotec.todo.ui.notification.AlarmRestartReceiver;
import io.github.welvotec.todo.ui.notification.DeleteTaskReceiver;
import io.github.welvotec.todo.ui.notification.FinishTaskReceiver;
import io.github.welvotec.todo.ui.notification.NotificationReceiver;

import java.util.List;

import model.Task;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

import repository.TaskRepository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RemindersTest {
    /**
     * One day in milliseconds: 24 × 3,600,000 = 86,400,000.
     */
    static final long DAY = 86400000L;
    Context context;
    ShadowAlarmManager alarms;
    ShadowNotificationManager notifications;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // The notification permission is granted, so notifications are not suppressed for lack of
        // it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        notifications = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /**
     * The remind value is stored in minutes. The values used here are 600 and 9 × 60, and choosing
     * "in the morning" gives 480, which fires 8 hours into the task's date. The task is written
     * again so that the new value is saved.
     */
    Task reminded(String text, long date, int remind) {
        Task task = TestSupport.addTask(text, -1, date, false);
        task.remind = remind;
        new app.tasks.TaskWriteJob(new TaskRepository(2), task, 1).run();
        return task;
    }

    Task stored(int id) {
        return (Task) new DeleteTaskAction(new TaskRepository(2), id).call();
    }

    /**
     * Calls onReceive on the calling thread with an explicit intent, skipping the system's
     * broadcast delivery.
     */
    void deliver(android.content.BroadcastReceiver receiver, Class<?> target, int taskId) {
        receiver.onReceive(context, new Intent(context, target).putExtra("taskId", taskId));
        TestSupport.settle();
    }

    static Fragment top(MainActivity activity) {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        return fragments.get(fragments.size() - 1);
    }

    @Test
    public void savingATaskWithADateAndReminderSchedulesItsAlarmAndClearingCancelsIt() {
        // A date of tomorrow keeps the reminder in the future.
        long tomorrow = TaskListSupport.todayMillis() + DAY;
        Task task = TestSupport.addTask("Dentist", -1, tomorrow, false);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.settle();
        ((androidx.recyclerview.widget.RecyclerView) activity.findViewById(R.id.recycler_view))
                .findViewHolderForAdapterPosition(0).itemView.performClick();
        TestSupport.settle();
        activity.findViewById(R.id.alarm_item).performClick();
        TestSupport.choose(activity.getString(R.string.action_in_the_morning));
        ((EditTaskFragment) top(activity)).onOptionsItemSelected(new RoboMenuItem(R.id.save));
        TestSupport.settle();

        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        // Worked example: "in the morning" is 480 minutes, so the alarm fires at tomorrow's
        // midnight plus 28,800,000 ms.
        assertEquals(tomorrow + 8 * 3600000L, alarm.getTriggerAtMs());
        // The alarm's PendingIntent targets NotificationReceiver and carries the task's id.
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(NotificationReceiver.class.getName(), fired.getComponent().getClassName());
        assertEquals(task.id, fired.getIntExtra("taskId", 0));

        ((androidx.recyclerview.widget.RecyclerView) activity.findViewById(R.id.recycler_view))
                .findViewHolderForAdapterPosition(0).itemView.performClick();
        TestSupport.settle();
        // Clearing the reminder and then saving must cancel the alarm and store remind as 0.
        activity.findViewById(R.id.alarm_delete).performClick();
        ((EditTaskFragment) top(activity)).onOptionsItemSelected(new RoboMenuItem(R.id.save));
        TestSupport.settle();
        assertNull(alarms.getNextScheduledAlarm());
        assertEquals(0, stored(task.id).remind);
    }

    @Test
    public void theAlarmPostsTheReminderUnlessTheTaskIsFinishedOrGone() {
        Task task = reminded("Call mum", TaskListSupport.todayMillis() + DAY, 9 * 60);
        deliver(new NotificationReceiver(), NotificationReceiver.class, task.id);
        Notification notification = notifications.getNotification(task.id);
        assertEquals("com_example_todo", notification.getChannelId());
        // The channel the notification uses must also be registered with NotificationManager.
        assertTrue(notifications.getNotificationChannels().stream().anyMatch(c -> "com_example_todo".equals(((android.app.NotificationChannel) c).getId())));
        assertEquals("Call mum", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Two actions are attached, and the first one is labelled "Delete".
        assertEquals(2, notification.actions.length);
        assertEquals("Delete", notification.actions[0].title.toString());
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(task.id, open.getIntExtra("taskId", 0));

        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        Task done = stored(task.id);
        done.finished = true;
        new app.tasks.TaskWriteJob(new TaskRepository(2), done, 1).run();
        deliver(new NotificationReceiver(), NotificationReceiver.class, task.id);
        // An id with no stored task must also post nothing.
        deliver(new NotificationReceiver(), NotificationReceiver.class, 999);
        assertEquals(0, notifications.size());
    }

    @Test
    public void theNotificationButtonsDeleteOrFinishTheTask() {
        Task first = reminded("first", TaskListSupport.todayMillis() + DAY, 600);
        Task second = reminded("second", TaskListSupport.todayMillis() + DAY, 600);
        deliver(new NotificationReceiver(), NotificationReceiver.class, first.id);
        deliver(new NotificationReceiver(), NotificationReceiver.class, second.id);
        // Each task posts its own notification, keyed by the task's id.
        assertEquals(2, notifications.size());

        deliver(new DeleteTaskReceiver(), DeleteTaskReceiver.class, first.id);
        assertNull(stored(first.id));
        deliver(new FinishTaskReceiver(), FinishTaskReceiver.class, second.id);
        assertTrue(stored(second.id).finished);
        // Deleting one task and finishing the other must also remove both notifications.
        assertEquals(0, notifications.size());
    }

    @Test
    public void tappingTheNotificationOpensTheTasksEditorAlsoInARunningApp() {
        Task first = TestSupport.addTask("first", -1, 0, false);
        Task second = TestSupport.addTask("second", -1, 0, false);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(context, MainActivity.class).putExtra("taskId", first.id)).setup();
        TestSupport.settle();
        MainActivity activity = controller.get();
        assertEquals("first", ((EditText) activity.findViewById(R.id.edit_text)).getText().toString());

        // The same extra sent to the running activity must bring up an editor for the second task.
        controller.newIntent(new Intent(context, MainActivity.class).putExtra("taskId", second.id));
        TestSupport.settle();
        assertTrue(top(activity) instanceof EditTaskFragment);
        assertEquals("second", ((EditTaskFragment) top(activity)).item.text);
    }

    @Test
    public void afterARebootRemindersStillAheadAreArmedAgain() {
        // After the boot broadcast, only the task with a future date and a non-zero reminder is
        // re-armed. The task dated yesterday and the one with remind 0 are skipped, which leaves
        // one alarm.
        Task ahead = reminded("ahead", TaskListSupport.todayMillis() + DAY, 600);
        reminded("past", TaskListSupport.todayMillis() - DAY, 600);
        reminded("no reminder", TaskListSupport.todayMillis() + DAY, 0);
        new AlarmRestartReceiver().onReceive(context, new Intent(Intent.ACTION_BOOT_COMPLETED));
        TestSupport.settle();
        assertEquals(1, alarms.getScheduledAlarms().size());
        assertEquals(ahead.id, shadowOf(alarms.getNextScheduledAlarm().operation).getSavedIntent().getIntExtra("taskId", 0));
    }
}
