package app.data.statement;

import java.util.ArrayList;

import app.metrics.Bounds;

/**
 * The migrations registered with the database builder.
 */
public final class MigrationContainer {
    public final ArrayList<Bounds> migrations = new ArrayList<>();
}
