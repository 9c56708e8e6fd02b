/*
 * Wraps an open SQLiteDatabase, reached through delegate.
 */
package sqlitesupport;

import android.database.sqlite.SQLiteDatabase;

/**
 * The open database that statements are compiled against.
 */
public final class SupportDatabase {
    public final SQLiteDatabase delegate;

    public SupportDatabase(SQLiteDatabase delegate) {
        this.delegate = delegate;
    }
}
