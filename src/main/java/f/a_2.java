package f;

import java.util.ArrayList;

import app.metrics.Bounds;

/**
 * The migrations registered with the database builder.
 */
public final class a_2 {
    public final ArrayList<Bounds> migrations = new ArrayList<>();
}
