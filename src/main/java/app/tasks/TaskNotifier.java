/*
 * Serves as a LiveData observer, a result consumer and a background producer, with the role picked
 * by the method the caller invokes and the branch picked by type. Most branches are short updates
 * of adapters, fragments or a NavItem. The reminder branch of accept() does most of the work. It
 * registers a notification channel, builds open, delete and finish intents that carry the task id,
 * and fills an app-level NotificationBuilder. It then copies that builder's fields and actions
 * into a platform Notification.Builder and posts the result under the task id. call() reads the
 * lists table row by row into NavItem objects.
 */
package app.tasks;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.graphics.drawable.IconCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import background.BackgroundTask;

import io.github.welvotec.todo.App;
import io.github.welvotec.todo.R;
import io.github.welvotec.todo.ui.activities.MainActivity;
import io.github.welvotec.todo.ui.fragments.TasksFragment;
import io.github.welvotec.todo.ui.notification.DeleteTaskReceiver;
import io.github.welvotec.todo.ui.notification.FinishTaskReceiver;
import io.github.welvotec.todo.ui.notification.NotificationReceiver;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.data.statement.RoomDatabaseBase;
import storage.SqlQuery;

import async.Background;
import async.Consumer;
import async.Producer;
import app.adapters.ListsAdapter;
import data.AppDatabase;
import app.todo.ui.AddTaskFragment;
import app.todo.ui.DeleteListDialogListener;
import app.todo.ui.ManageFragment;
import app.repo.TasksViewModel;
import model.NavItem;
import model.Task;
import app.nav.NavAdapter;
import notifications.LongTextStyle;
import notifications.NotificationAction;
import notifications.NotificationBuilder;
import notifications.NotificationPermission;
import repository.TaskRepository;
import common.TaskListSupport;

/**
 * Behavior depends on type. In onChanged(), 2 refreshes the navigation lists, 3 stores tags, 5 rebinds a
 * list, and anything else schedules a scroll to an Integer position. In accept(), 1 writes an
 * inserted list id back, 4 asks to delete the list at a position, and anything else posts a
 * reminder for a Task. call() ignores type and
 * loads all lists. target must match the type, or the cast fails.
 */
public final class TaskNotifier implements Producer, Consumer, Observer {
    /**
     * Chooses the branch in onChanged() and accept(); call() does not read it.
     */
    public final int type;
    /**
     * Cast per branch: NavAdapter, AddTaskFragment, ListsAdapter or RecyclerView in onChanged();
     * NavItem, ManageFragment or NotificationReceiver in accept(); TaskRepository in call().
     */
    public final Object target;

    public TaskNotifier(int type, Object obj) {
        this.type = type;
        this.target = obj;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        switch (type) {
            case 2:
                List<NavItem> items = (List) value;
                // extraItems on the adapter holds the previous list until it is replaced below.
                List oldItems = ((NavAdapter) target).extraItems;
                // A full refresh is used when there were no old items, or the count is unchanged or
                // smaller. Only growth uses an insert notification. Example: 3 old and 4 new calls
                // notifyItemInserted(4), passing the new size as the argument.
                if (oldItems == null || oldItems.size() == items.size() || ((NavAdapter) target).extraItems.size() > items.size()) {
                    ((NavAdapter) target).extraItems = items;
                    ((NavAdapter) target).notifyDataSetChanged();
                    return;
                } else {
                    ((NavAdapter) target).extraItems = items;
                    ((NavAdapter) target).notifyItemInserted(items.size());
                    return;
                }
            // Tags are replaced by reference; nothing is redrawn here.
            case 3:
                ((AddTaskFragment) target).tags = (List) value;
                return;
            // The adapter takes the new list wholesale and redraws every row.
            case 5:
                ((ListsAdapter) target).items = (List) value;
                ((ListsAdapter) target).notifyDataSetChanged();
                return;
            default:
                RecyclerView recyclerView = (RecyclerView) target;
                Integer position = (Integer) value;
                // The scroll is not done directly. A BackgroundTask(5) job is run, and a
                // TaskCallback of type 7 holding the RecyclerView and position is set as its
                // completion; those are the two values its smoothScrollToTask() reads.
                Background job = Background.ofAction(new BackgroundTask(5));
                TaskCallback callback = new TaskCallback(7, recyclerView, position);
                // The completion is assigned before execute(), so it is in place when the job
                // starts.
                job.completion = callback;
                job.execute();
                return;
        }
    }

    @Override // Consumer
    public final void accept(Object value) {
        switch (type) {
            case 1:
                NavItem navItem = (NavItem) target;
                Integer id = (Integer) value;
                // The new id is written to both id and position, the same pair of fields
                // TaskDbAction.call() fills from an inserted row id.
                navItem.id = id.intValue();
                navItem.position = id.intValue();
                return;
            case 4:
                // A row swiped in the list manager: the list and its tasks go only once confirmed;
                // otherwise the row comes back.
                ManageFragment manageFragment = (ManageFragment) target;
                TasksViewModel viewModel = (TasksViewModel) manageFragment.viewModel;
                // getView() is null once the fragment has no view, and findViewById would then
                // throw, so this branch needs a live fragment view.
                RecyclerView lists = manageFragment.getView().findViewById(R.id.recycler_view);
                // The Integer value is the swiped row's position and goes to
                // DeleteListDialogListener along with the view model. The dismiss listener fires
                // after either button or a cancel, and it redraws the whole list so that a swiped
                // row that was not deleted is drawn back.
                new AlertDialog.Builder(manageFragment.requireContext())
                        .setTitle(R.string.delete_list_title)
                        .setPositiveButton(R.string.delete_text, new DeleteListDialogListener(viewModel, (Integer) value))
                        .setNegativeButton(R.string.cancel_text, null)
                        .setOnDismissListener(dialog -> lists.getAdapter().notifyDataSetChanged())
                        .show();
                return;
            default:
                NotificationReceiver notificationReceiver = (NotificationReceiver) target;
                Task task = (Task) value;
                // Only the receiver is checked for null here; a null task is handled by the
                // condition below.
                TaskListSupport.checkParameterNotNull(notificationReceiver, "this$0");
                // A reminder is posted only for a non-null task that is not finished and has
                // deletedDate 0, and only while notification permission is granted; otherwise
                // nothing happens.
                if (task != null && !task.finished && task.deletedDate == 0 && NotificationPermission.isGranted()) {
                    // These attributes go only to the channel; the notification itself gets a
                    // separate sonification set further down.
                    AudioAttributes channelAudio = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build();
                    String appName = App.getAppContext().getString(R.string.app_name);
                    // Re-creating an existing channel id keeps that channel's original sound,
                    // lights and vibration, so changes to those settings here reach only devices
                    // that are creating the channel for the first time.
                    NotificationChannel notificationChannel = new NotificationChannel("com_example_todo", appName, NotificationManager.IMPORTANCE_DEFAULT);
                    notificationChannel.setDescription(App.getAppContext().getString(R.string.app_name));
                    notificationChannel.enableVibration(false);
                    notificationChannel.setShowBadge(false);
                    notificationChannel.enableLights(true);
                    notificationChannel.setLightColor(App.getAppContext().getColor(R.color.colorPrimary));
                    notificationChannel.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION), channelAudio);
                    Object systemService = App.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
                    // A service that is missing or of another type becomes null, and channel
                    // creation is then skipped.
                    NotificationManager notificationManager = systemService instanceof NotificationManager ? (NotificationManager) systemService : null;
                    if (notificationManager != null) {
                        notificationManager.createNotificationChannel(notificationChannel);
                    }
                    Intent intent = new Intent(App.getAppContext(), MainActivity.class);
                    // Each of the three intents carries the task id under "taskId". One opens
                    // MainActivity; the other two go to DeleteTaskReceiver and FinishTaskReceiver.
                    Intent putExtra = intent.putExtra("taskId", task.id);
                    Intent openIntent = putExtra.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    TaskListSupport.requireNotNullArg(openIntent, "Intent(context, MainActi\u2026t.FLAG_ACTIVITY_NEW_TASK)");
                    Intent intent2 = new Intent(App.getAppContext(), DeleteTaskReceiver.class);
                    Intent putExtra2 = intent2.putExtra("taskId", task.id);
                    Intent deleteIntent = putExtra2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    TaskListSupport.requireNotNullArg(deleteIntent, "Intent(context, DeleteTa\u2026t.FLAG_ACTIVITY_NEW_TASK)");
                    Intent intent3 = new Intent(App.getAppContext(), FinishTaskReceiver.class);
                    Intent putExtra3 = intent3.putExtra("taskId", task.id);
                    Intent finishIntent = putExtra3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    TaskListSupport.requireNotNullArg(finishIntent, "Intent(context, FinishTa\u2026t.FLAG_ACTIVITY_NEW_TASK)");
                    // The app-level builder collects the fields first; nothing is posted until the
                    // platform notification built from it is passed to notify().
                    NotificationBuilder notificationBuilder = new NotificationBuilder(App.getAppContext());
                    notificationBuilder.channelId = "com_example_todo";
                    // The same limited text is used for the collapsed line and for the expanded
                    // big-text style.
                    notificationBuilder.contentText = NotificationBuilder.limitLength(task.text);
                    LongTextStyle textStyle = new LongTextStyle();
                    textStyle.bigText = NotificationBuilder.limitLength(task.text);
                    if (notificationBuilder.style != textStyle) {
                        notificationBuilder.style = textStyle;
                        // setBuilder links the style back to this builder, and the style is read
                        // again when the platform notification is built.
                        textStyle.setBuilder(notificationBuilder);
                    }
                    Notification notification = notificationBuilder.notification;
                    notification.icon = R.drawable.ic_launcher_foreground;
                    // FLAG_AUTO_CANCEL is read back below as setAutoCancel, so tapping the notification
                    // removes it.
                    notification.flags |= Notification.FLAG_AUTO_CANCEL;
                    notificationBuilder.color = App.getAppContext().getColor(R.color.colorPrimary);
                    notification.ledARGB = App.getAppContext().getColor(R.color.colorPrimary);
                    // With 1000 ms on and 8000 ms off, the LED repeats every 9 seconds.
                    notification.ledOnMS = 1000;
                    notification.ledOffMS = 8000;
                    // Clearing and then setting FLAG_SHOW_LIGHTS leaves it set, whatever it was
                    // before.
                    notification.flags = (notification.flags & ~Notification.FLAG_SHOW_LIGHTS) | Notification.FLAG_SHOW_LIGHTS;
                    // These reach the platform builder's setSound, which the channel branch
                    // further down then clears.
                    notification.sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                    notification.audioStreamType = Notification.STREAM_DEFAULT;
                    notification.audioAttributes = new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).setUsage(AudioAttributes.USAGE_NOTIFICATION).build();
                    // Using task.id as the request code keeps each task's PendingIntent apart, and
                    // FLAG_UPDATE_CURRENT makes a later reminder for the same task refresh the
                    // extras of the existing one. Apps targeting Android 12 or later must state
                    // mutability, which FLAG_IMMUTABLE does.
                    notificationBuilder.contentIntent = PendingIntent.getActivity(App.getAppContext(), task.id, openIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    String deleteTitle = App.getAppContext().getString(R.string.text_notification_btn_delete);
                    // The activity PendingIntent and the two broadcast PendingIntents share a
                    // request code but differ in type and target component, so they remain
                    // separate.
                    PendingIntent deletePending = PendingIntent.getBroadcast(App.getAppContext(), task.id, deleteIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    ArrayList<NotificationAction> actions = notificationBuilder.actions;
                    // Delete is added before finish, which sets the order of the two buttons.
                    actions.add(new NotificationAction(deleteTitle, deletePending));
                    String finishTitle = App.getAppContext().getString(R.string.text_notification_btn_finish);
                    PendingIntent finishPending = PendingIntent.getBroadcast(App.getAppContext(), task.id, finishIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    actions.add(new NotificationAction(finishTitle, finishPending));
                    Bundle compatExtras = new Bundle();
                    // From here the NotificationBuilder's fields are copied one by one into a
                    // platform Notification.Builder bound to the same channel.
                    Notification.Builder builder = new Notification.Builder(notificationBuilder.context, notificationBuilder.channelId);
                    // Title, content info, large icon, number and progress are fixed as empty or
                    // zero. Only the content text, intents, icon, LED and flag-derived settings
                    // come from the builder and the raw notification.
                    builder.setWhen(notification.when).setSmallIcon(notification.icon, notification.iconLevel).setContent(notification.contentView).setTicker(notification.tickerText, null).setVibrate(notification.vibrate).setLights(notification.ledARGB, notification.ledOnMS, notification.ledOffMS).setOngoing((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0).setOnlyAlertOnce((notification.flags & Notification.FLAG_ONLY_ALERT_ONCE) != 0).setAutoCancel((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0).setDefaults(notification.defaults).setContentTitle(null).setContentText(notificationBuilder.contentText).setContentInfo(null).setContentIntent(notificationBuilder.contentIntent).setDeleteIntent(notification.deleteIntent).setFullScreenIntent(null, (notification.flags & Notification.FLAG_HIGH_PRIORITY) != 0).setLargeIcon((Bitmap) null).setNumber(0).setProgress(0, 0, false);
                    builder.setSubText(null).setUsesChronometer(false).setPriority(Notification.PRIORITY_DEFAULT);
                    Iterator<NotificationAction> it = actions.iterator();
                    while (it.hasNext()) {
                        NotificationAction next = it.next();
                        IconCompat iconCompat = next.getIcon();
                        // An action with no icon passes a null Icon to the platform builder.
                        Notification.Action.Builder actionBuilder = new Notification.Action.Builder(iconCompat != null ? iconCompat.toIcon(null) : null, next.title, next.actionIntent);
                        Bundle ownExtras = next.extras;
                        // The action's extras are copied so that the keys added below do not
                        // change its own Bundle.
                        Bundle actionExtras = ownExtras != null ? new Bundle(ownExtras) : new Bundle();
                        boolean allowReplies = next.allowGeneratedReplies;
                        actionExtras.putBoolean("android.support.allowGeneratedReplies", allowReplies);
                        int sdk = Build.VERSION.SDK_INT;
                        actionBuilder.setAllowGeneratedReplies(allowReplies);
                        actionExtras.putInt("android.support.action.semanticAction", 0);
                        // Each setter is called only on the API level that introduced it: 28 for
                        // semantic actions, 29 for contextual and 31 for authentication.
                        if (sdk >= 28) {
                            actionBuilder.setSemanticAction(Notification.Action.SEMANTIC_ACTION_NONE);
                        }
                        if (sdk >= 29) {
                            actionBuilder.setContextual(false);
                        }
                        if (sdk >= 31) {
                            actionBuilder.setAuthenticationRequired(false);
                        }
                        actionExtras.putBoolean("android.support.action.showsUserInterface", next.showsUserInterface);
                        actionBuilder.addExtras(actionExtras);
                        builder.addAction(actionBuilder.build());
                    }
                    Bundle builderExtras = notificationBuilder.extras;
                    if (builderExtras != null) {
                        compatExtras.putAll(builderExtras);
                    }
                    // showWhen, color and private lock-screen visibility are applied here;
                    // VISIBILITY_PRIVATE hides the content on a secure lock screen.
                    builder.setShowWhen(notificationBuilder.showWhen);
                    builder.setLocalOnly(false).setGroup(null).setGroupSummary(false).setSortKey(null);
                    builder.setCategory(null).setColor(notificationBuilder.color).setVisibility(Notification.VISIBILITY_PRIVATE).setPublicVersion(null).setSound(notification.sound, notification.audioAttributes);
                    ArrayList persons = notificationBuilder.persons;
                    ArrayList people = notificationBuilder.people;
                    // Below API 28 the persons and people lists are combined; from 28 on, only
                    // people is passed to addPerson here.
                    List allPeople = Build.VERSION.SDK_INT < 28 ? TaskListSupport.concatLists(TaskListSupport.copyList(persons), people) : people;
                    if (allPeople != null && !allPeople.isEmpty()) {
                        Iterator peopleIterator = allPeople.iterator();
                        while (peopleIterator.hasNext()) {
                            // Each entry is cast to String, so a non-String element throws
                            // ClassCastException.
                            builder.addPerson((String) peopleIterator.next());
                        }
                    }
                    ArrayList<NotificationAction> invisibleActions = notificationBuilder.invisibleActions;
                    // Invisible actions, when there are any, are stored in a car-extensions Bundle
                    // under index keys; with two actions the keys are "0" and "1".
                    if (invisibleActions.size() > 0) {
                        Bundle carExtensions = notificationBuilder.getExtras().getBundle("android.car.EXTENSIONS");
                        if (carExtensions == null) {
                            carExtensions = new Bundle();
                        }
                        Bundle carExtensionsCopy = new Bundle(carExtensions);
                        Bundle invisibleBundle = new Bundle();
                        // Each action becomes a Bundle of icon, title, intent, extras,
                        // showsUserInterface and semanticAction 0, with remote inputs left null.
                        for (int index = 0; index < invisibleActions.size(); index++) {
                            String key = Integer.toString(index);
                            NotificationAction action = invisibleActions.get(index);
                            Bundle actionBundle = new Bundle();
                            IconCompat actionIcon = action.getIcon();
                            // An action without an icon stores 0 as its icon resource id.
                            actionBundle.putInt("icon", actionIcon != null ? actionIcon.getResId() : 0);
                            actionBundle.putCharSequence("title", action.title);
                            actionBundle.putParcelable("actionIntent", action.actionIntent);
                            Bundle ownExtras = action.extras;
                            Bundle copiedExtras = ownExtras != null ? new Bundle(ownExtras) : new Bundle();
                            copiedExtras.putBoolean("android.support.allowGeneratedReplies", action.allowGeneratedReplies);
                            actionBundle.putBundle("extras", copiedExtras);
                            actionBundle.putParcelableArray("remoteInputs", null);
                            actionBundle.putBoolean("showsUserInterface", action.showsUserInterface);
                            actionBundle.putInt("semanticAction", 0);
                            invisibleBundle.putBundle(key, actionBundle);
                        }
                        carExtensions.putBundle("invisible_actions", invisibleBundle);
                        carExtensionsCopy.putBundle("invisible_actions", invisibleBundle);
                        // The updated Bundle goes back into the builder's extras, which setExtras
                        // passes to the platform builder below.
                        notificationBuilder.getExtras().putBundle("android.car.EXTENSIONS", carExtensions);
                        compatExtras.putBundle("android.car.EXTENSIONS", carExtensionsCopy);
                    }
                    builder.setExtras(notificationBuilder.extras).setRemoteInputHistory((CharSequence[]) null);
                    builder.setBadgeIconType(Notification.BADGE_ICON_NONE).setSettingsText(null).setShortcutId(null).setTimeoutAfter(0L).setGroupAlertBehavior(Notification.GROUP_ALERT_ALL);
                    // channelId was set above, so this runs. On channel-based Android versions,
                    // sound, lights and vibration come from the channel, and the builder's copies
                    // are cleared.
                    if (!TextUtils.isEmpty(notificationBuilder.channelId)) {
                        builder.setSound(null).setDefaults(0).setLights(0, 0, 0).setVibrate(null);
                    }
                    if (Build.VERSION.SDK_INT >= 28) {
                        Iterator personsIterator = persons.iterator();
                        if (personsIterator.hasNext()) {
                            personsIterator.next();
                            throw null;
                        }
                    }
                    if (Build.VERSION.SDK_INT >= 29) {
                        // Both setters exist only from API 29.
                        builder.setAllowSystemGeneratedContextualActions(notificationBuilder.systemActionsAllowed);
                        builder.setBubbleMetadata(null);
                    }
                    LongTextStyle style = notificationBuilder.style;
                    if (style != null) {
                        // Creating the platform BigTextStyle with the builder attaches it, so the
                        // expanded notification shows bigText.
                        new Notification.BigTextStyle(builder).setBigContentTitle(null).bigText(style.bigText);
                    }
                    Notification built = builder.build();
                    if (style != null) {
                        notificationBuilder.style.getClass();
                    }
                    if (style != null) {
                        Bundle builtExtras = built.extras;
                        if (builtExtras != null) {
                            // The template marker is added to the built notification's extras only
                            // when a style was set.
                            builtExtras.putString("androidx.core.app.extra.COMPAT_TEMPLATE", "androidx.core.app.NotificationCompat$BigTextStyle");
                        }
                    }
                    TaskListSupport.requireNotNullArg(built, "Builder(context, Notific\u2026   )\n            .build()");
                    Object service = App.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
                    NotificationManager manager = service instanceof NotificationManager ? (NotificationManager) service : null;
                    if (manager != null) {
                        // task.id doubles as the notification id, so a new reminder for the same
                        // task replaces the one already shown.
                        manager.notify(task.id, built);
                        return;
                    }
                    return;
                }
                return;
        }
    }

    @Override // Producer
    public final Object call() {
        AppDatabase listDao = (AppDatabase) ((TaskRepository) this.target).source;
        listDao.getClass();
        // Lists come back sorted by list_order.
        SqlQuery query = SqlQuery.of(0, "SELECT * FROM lists ORDER BY list_order");
        RoomDatabaseBase db = listDao.database;
        db.assertNotSuspendingTransaction();
        Cursor cursor = db.query(query);
        try {
            // Column indexes are looked up by name once; a missing column throws before any row is
            // read.
            int idIndex = cursor.getColumnIndexOrThrow("list_id");
            int orderIndex = cursor.getColumnIndexOrThrow("list_order");
            int nameIndex = cursor.getColumnIndexOrThrow("list_name");
            int colorIndex = cursor.getColumnIndexOrThrow("list_color");
            int removeFromAllIndex = cursor.getColumnIndexOrThrow("remove_from_all");
            ArrayList lists = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                String name = cursor.getString(nameIndex);
                int color = cursor.getInt(colorIndex);
                // NavItem is built from name and color, then id, position and removeFromAll are
                // set; a nonzero remove_from_all becomes true.
                NavItem navItem = new NavItem(color, name);
                navItem.id = cursor.getInt(idIndex);
                navItem.position = cursor.getInt(orderIndex);
                navItem.removeFromAll = cursor.getInt(removeFromAllIndex) != 0;
                lists.add(navItem);
            }
            return lists;
        } finally {
            // This runs on success and on failure alike, closing the cursor and releasing the
            // query.
            cursor.close();
            query.release();
        }
    }
}
