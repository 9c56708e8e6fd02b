/*
 * Holds SQL and string arguments for a read; of takes the count first, the constructor the SQL
 * first.
 */
package storage;

/**
 * A read query with its bound arguments.
 */
public final class SqlQuery {
    public final String sql;
    public final String[] arguments;

    public SqlQuery(String sql, int argumentCount) {
        this.sql = sql;
        this.arguments = new String[argumentCount];
    }

    public static SqlQuery of(int argumentCount, String sql) {
        return new SqlQuery(sql, argumentCount);
    }

    public final void bindLong(int index, long value) {
        // index counts from 1: bindLong(1, 42) stores "42" in arguments[0]; unbound arguments stay
        // null.
        arguments[index - 1] = Long.toString(value);
    }

    /**
     * Queries are not pooled, so releasing one frees nothing.
     */
    public final void release() {
    }
}
