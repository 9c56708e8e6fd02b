/*
 * Receives the open helper's create and upgrade calls. Creation builds every table through
 * OpenCallback.createAllTables; any upgrade throws, naming both versions and the number of
 * registered migrations.
 */
package statement;

import android.database.sqlite.SQLiteDatabase;

import app.data.statement.DatabaseConfiguration;

import compat.OpenCallback;

/**
 * Creates the schema on a new database. The registered migrations carry no statements, so an
 * older database cannot be upgraded and opening it fails.
 */
public final class OpenHelperDelegate {
    public final DatabaseConfiguration configuration;
    public final OpenCallback callback;

    public OpenHelperDelegate(DatabaseConfiguration configuration, OpenCallback callback) {
        this.configuration = configuration;
        this.callback = callback;
    }

    public final void onCreate(SQLiteDatabase db) {
        callback.createAllTables(db);
    }

    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // For version 1 to 2 with three migrations the message reads: No migration statements from
        // version 1 to 2 (3 migrations registered without statements).
        throw new IllegalStateException("No migration statements from version " + oldVersion + " to " + newVersion
                + " (" + configuration.migrations.migrations.size() + " migrations registered without statements)");
    }
}
