/*
 * Subclasses the platform SQLiteOpenHelper with no cursor factory and OpenCallback.VERSION as the
 * schema version. The platform calls onCreate or onUpgrade during the first getWritableDatabase,
 * and both are passed to the delegate.
 */
package sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import compat.OpenCallback;

import sqlitesupport.SupportDatabase;

import statement.OpenHelperDelegate;

/**
 * Opens the database file at the schema version of OpenCallback and hands creation and upgrades
 * to the delegate.
 */
public final class SqliteOpenHelper extends SQLiteOpenHelper {
    public final OpenHelperDelegate delegate;

    public SqliteOpenHelper(Context context, String name, OpenHelperDelegate delegate) {
        super(context, name, null, OpenCallback.VERSION);
        this.delegate = delegate;
    }

    public final SupportDatabase writableDatabase() {
        // Each call wraps the database in a new SupportDatabase; the SQLiteDatabase underneath is
        // the one the helper keeps open.
        return new SupportDatabase(getWritableDatabase());
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        delegate.onCreate(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        delegate.onUpgrade(db, oldVersion, newVersion);
    }
}
