/*
 * Fixed description of one notification button; only the title and actionIntent differ between
 * actions.
 */
package notifications;

import android.app.PendingIntent;
import android.os.Bundle;

import androidx.core.graphics.drawable.IconCompat;

/**
 * A button of a notification: its title and what it sends. It has no icon.
 */
public final class NotificationAction {
    public final CharSequence title;
    public final PendingIntent actionIntent;
    /**
     * Each action gets its own empty Bundle.
     */
    public final Bundle extras = new Bundle();
    /**
     * Both flags are true for every action and cannot be changed.
     */
    public final boolean allowGeneratedReplies = true;
    public final boolean showsUserInterface = true;

    public NotificationAction(String title, PendingIntent actionIntent) {
        this.title = title;
        this.actionIntent = actionIntent;
    }

    public final IconCompat getIcon() {
        return null;
    }
}
