package app.data.statement;

/**
 * The open helper factory that the database is configured with. AppDatabase_Impl only requires
 * that one is set; createOpenHelper builds the open helper itself.
 */
public final class OpenHelperFactory {
}
