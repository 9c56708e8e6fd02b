/*
 * Collects the parts of one notification in public fields that TaskNotifier fills and builds from.
 * The constructor stamps the notification with the moment of construction, so a builder made long
 * before posting shows an earlier time. getExtras creates its Bundle on first use, and limitLength
 * is a static helper for cutting long text.
 */
package notifications;

import android.app.Notification;
import android.content.Context;
import android.os.Bundle;
import android.app.PendingIntent;

import java.util.ArrayList;

/**
 * What a reminder notification is built from; TaskNotifier fills it and builds the platform
 * notification.
 */
public final class NotificationBuilder {
    /**
     * 5 * 1024 = 5120 characters.
     */
    public static final int MAX_LENGTH = 5 * 1024;

    public final Context context;
    public final Notification notification = new Notification();
    public final ArrayList<NotificationAction> actions = new ArrayList<>();
    public final ArrayList<NotificationAction> invisibleActions = new ArrayList<>();
    public final ArrayList persons = new ArrayList();
    public final ArrayList people = new ArrayList();
    public String channelId;
    public CharSequence contentText;
    public LongTextStyle style;
    public int color;
    public PendingIntent contentIntent;
    public Bundle extras;
    public boolean showWhen = true;
    public boolean systemActionsAllowed = true;

    public NotificationBuilder(Context context) {
        this.context = context;
        notification.when = System.currentTimeMillis();
        notification.audioStreamType = -1;
    }

    /**
     * Cuts text longer than MAX_LENGTH characters.
     */
    public static CharSequence limitLength(CharSequence text) {
        // A 6000-character text keeps its first 5120 characters; null and shorter text come back
        // unchanged.
        if (text != null && text.length() > MAX_LENGTH) {
            return text.subSequence(0, MAX_LENGTH);
        }
        return text;
    }

    public final Bundle getExtras() {
        // Created on first request, so extras stays null until something asks for it.
        if (extras == null) {
            extras = new Bundle();
        }
        return extras;
    }
}
