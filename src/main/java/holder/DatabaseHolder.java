package holder;

import io.github.welvotec.todo.data.db.AppDatabase;

/**
 * Holds references to the database.
 */

public final class DatabaseHolder {
    /**
     * Actual database instance.
     */
    public final AppDatabase database;

    /**
     * Keeps one AppDatabase reference for the holder's lifetime. Null is not rejected.
     */
    public DatabaseHolder(io.github.welvotec.todo.data.db.AppDatabase database) {
        this.database = database;
    }
}
