/*
 * Answers with one check callable from anywhere, since it takes its context from
 * App.getAppContext.
 */
package notifications;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import io.github.welvotec.todo.App;

/**
 * Whether reminders may be posted.
 */
public final class NotificationPermission {
    /**
     * Always below API 33, else when POST_NOTIFICATIONS is granted.
     */
    public static boolean isGranted() {
        // The || short-circuits, so checkSelfPermission runs only on API 33 and above, where
        // POST_NOTIFICATIONS is a runtime permission.
        return Build.VERSION.SDK_INT < 33 || ContextCompat.checkSelfPermission(App.getAppContext(),
                Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED;
    }
}
