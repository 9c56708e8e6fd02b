/*
 * Holds a compiled SQLiteStatement; bindLong forwards to it, and other types are bound through
 * statement directly.
 */
package sqlitesupport;

import android.database.sqlite.SQLiteStatement;

/**
 * A compiled statement handed out by a shared statement.
 */
public final class StatementWrapper {
    public final SQLiteStatement statement;

    public StatementWrapper(SQLiteStatement statement) {
        this.statement = statement;
    }

    /**
     * index counts from 1, as SQLite placeholders do.
     */
    public final void bindLong(int index, long value) {
        statement.bindLong(index, value);
    }
}
