/*
 * Prepares three reusable statements for rows of the lists table, each an EntityAdapter that
 * supplies its SQL and binds a NavItem to it. The update adapter borrows the insert adapter's
 * binding, so both statements must keep their first five placeholders in the same column order.
 * insertList shows the order of calls: check the transaction state, acquire a statement, bind,
 * execute, release.
 */
package data;

import app.data.statement.EntityAdapter;
import app.data.statement.RoomDatabaseBase;

import model.NavItem;

import sqlitesupport.StatementWrapper;

/**
 * The lists DAO: insert, update and delete statements for the lists table.
 */
public final class AppDatabase {
    /**
     * Typed as the base class so insertList can call assertNotSuspendingTransaction; the
     * constructor's argument is assignable here, so the app database extends RoomDatabaseBase.
     */
    public final RoomDatabaseBase database;
    public final EntityAdapter insertAdapter;
    public final EntityAdapter updateAdapter;
    public final EntityAdapter deleteAdapter;

    public AppDatabase(io.github.welvotec.todo.data.db.AppDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityAdapter(database) {
            @Override
            public String createSql() {
                return "INSERT OR ABORT INTO lists (list_id, list_order, list_name, list_color, remove_from_all)"
                        + " VALUES (nullif(?, 0), ?, ?, ?, ?)";
            }

            @Override
            public void bind(StatementWrapper statement, Object entity) {
                NavItem item = (NavItem) entity;
                // An id of 0 becomes NULL through nullif, so a NavItem built without an id gets
                // one chosen by the database.
                statement.bindLong(1, item.id);
                statement.bindLong(2, item.position);
                if (item.name == null) {
                    statement.statement.bindNull(3);
                } else {
                    statement.statement.bindString(3, item.name);
                }
                statement.bindLong(4, item.color);
                statement.bindLong(5, item.removeFromAll ? 1 : 0);
            }
        };
        this.updateAdapter = new EntityAdapter(database) {
            @Override
            public String createSql() {
                return "UPDATE OR ABORT lists SET list_id = ?, list_order = ?, list_name = ?, list_color = ?,"
                        + " remove_from_all = ? WHERE list_id = ?";
            }

            @Override
            public void bind(StatementWrapper statement, Object entity) {
                // Fills placeholders 1 to 5 exactly as the insert does; the sixth, in the WHERE
                // clause, finds the row by its id, so list_id is written back with the same value.
                insertAdapter.bind(statement, entity);
                statement.bindLong(6, ((NavItem) entity).id);
            }
        };
        this.deleteAdapter = new EntityAdapter(database) {
            @Override
            public String createSql() {
                return "DELETE FROM lists WHERE list_id = ?";
            }

            @Override
            public void bind(StatementWrapper statement, Object entity) {
                statement.bindLong(1, ((NavItem) entity).id);
            }
        };
    }

    /**
     * Returns the new row id.
     */
    public static long insertList(AppDatabase dao, NavItem item) {
        // Checked before a statement is acquired, so a failed check leaves no statement bound or
        // held.
        dao.database.assertNotSuspendingTransaction();
        StatementWrapper statement = dao.insertAdapter.acquire();
        try {
            dao.insertAdapter.bind(statement, item);
            return statement.statement.executeInsert();
        } finally {
            // Runs in finally so the statement goes back to the adapter even when binding or the
            // insert throws.
            dao.insertAdapter.release(statement);
        }
    }
}
