/*
 * Takes the database, shadow and view table maps and table names, but the constructor keeps none
 * of them.
 */
package statement;

import java.util.HashMap;
import java.util.Set;

import io.github.welvotec.todo.data.db.AppDatabase_Impl;

/**
 * The tables whose changes the database tracks.
 */
public final class InvalidationTracker {
    public InvalidationTracker(AppDatabase_Impl database, HashMap<String, String> shadowTables,
            HashMap<String, Set<String>> viewTables, String... tableNames) {
    }
}
