package android.support.v4.media;

import android.Manifest;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import app.data.statement.RoomDatabaseBase;
import app.repo.TasksViewModel;

import io.github.welvotec.todo.App;

import storage.SqlQuery;

/**
 * The app's shared helpers: database reads, null checks, the notification permission and the
 * lookup of the activity's TasksViewModel.
 */
public final class a_2 {
    public final ViewModelProvider provider;

    public a_2(ViewModelProvider provider) {
        this.provider = provider;
    }

    /**
     * The TasksViewModel of the owner given to f0, created on first use.
     */
    public final TasksViewModel o() {
        return provider.get(TasksViewModel.class);
    }

    public static a_2 f0(ViewModelStoreOwner owner) {
        return new a_2(new ViewModelProvider(owner));
    }

    public static Cursor o0(RoomDatabaseBase database, SqlQuery query) {
        database.assertNotMainThread();
        return database.openHelper.getWritableDatabase().rawQuery(query.sql, query.arguments);
    }

    public static int G(Cursor cursor, String column) {
        return cursor.getColumnIndexOrThrow(column);
    }

    public static void j(Object value) {
        if (value == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
    }

    /**
     * Whether reminders may be posted: always below API 33, else when POST_NOTIFICATIONS is granted.
     */
    public static boolean m0() {
        return Build.VERSION.SDK_INT < 33 || ContextCompat.checkSelfPermission(App.getAppContext(),
                Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED;
    }
}
