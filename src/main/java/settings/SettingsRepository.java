/*
 * Keeps one repository per application context, backed by the file PreferenceManager uses by
 * default, the package name plus _preferences. getInstance builds it on first use, and changes
 * starts out holding the new repository, so a subscriber receives it at once.
 */
package settings;

import android.content.Context;

import io.reactivex.rxjava3.subjects.BehaviorSubject;

import prefs.PreferenceStore;

/**
 * The app's settings, one repository per application. changes holds the repository and emits it
 * again whenever a setting is stored.
 */
public final class SettingsRepository {
    public static final String[] KEYS = {"sort_in_reverse", "sort_in_reverse_finished", "move_finished_tasks_down"};
    public static SettingsRepository instance;

    public final Context context;
    public final PreferenceStore preferences;
    /**
     * Created during construction with this repository as its first value.
     */
    public final BehaviorSubject changes = BehaviorSubject.createDefault(this);

    public SettingsRepository(Context context) {
        this.context = context;
        this.preferences = new PreferenceStore(context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE));
    }

    public static synchronized SettingsRepository getInstance(Context context) {
        Context application = context.getApplicationContext();
        // Compared by identity: a different application context replaces the instance and with it
        // the changes subject, so subscribers of the old subject hear no more changes.
        if (instance == null || instance.context != application) {
            instance = new SettingsRepository(application);
        }
        return instance;
    }
}
