/*
 * Builds the application's shared components once at process start and publishes them through the
 * static components field. onCreate configures a DatabaseBuilder with two migrations, fills in
 * missing query and transaction executors and the open-helper factory, and picks the journal mode
 * from the device's RAM class. It then loads the generated AppDatabase implementation by
 * reflection, wires its open helper and executors, and wraps it in a DatabaseHolder. getAppContext
 * reads the context back from the published components, so it works only after onCreate has
 * finished.
 */
package io.github.welvotec.todo;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import app.components.AppComponents;
import app.components.AppModule;


import holder.AppState;
import holder.DatabaseHolder;

import app.threading.AppExecutors;

import io.github.welvotec.todo.data.db.AppDatabase;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

import app.data.statement.DatabaseConfiguration;
import app.data.statement.RoomDatabaseBase;
import app.data.statement.DatabaseBuilder;
import app.data.statement.MigrationContainer;
import app.data.statement.OpenHelperFactory;

import sqlite.SqliteOpenHelper;
import dagger.internal.Preconditions;

public class App extends Application
{
    /**
     * Assigned only as the last step of onCreate; before that it is null.
     */
    public static AppComponents components;

    public static Context getAppContext()
    {
        Context context = components.settings.context;
        // Throws if the stored context is null rather than returning it.
        Preconditions.checkNotNullFromProvides(context);
        return context;
    }

    @Override
    public final void onCreate()
    {
        super.onCreate();

        AppState state = new AppState(this);

        DatabaseBuilder builder = new DatabaseBuilder(this);
        builder.addMigration(AppDatabase.MIGRATION_1_2);
        builder.addMigration(AppDatabase.MIGRATION_2_3);

        // Share one executor for queries and transactions when only one is set.
        Executor queryExecutor = builder.queryExecutor;
        Executor executor;
        // If neither executor is set, both use AppExecutors.executor. Otherwise the missing one takes the one that
        // is set.
        if (queryExecutor == null && builder.transactionExecutor == null)
        {
            executor = AppExecutors.executor;
            builder.transactionExecutor = executor;
            builder.queryExecutor = executor;
        }
        else if (queryExecutor != null && builder.transactionExecutor == null)
        {
            builder.transactionExecutor = queryExecutor;
        }
        else if (queryExecutor == null)
        {
            executor = builder.transactionExecutor;
            if (executor != null)
            {
                builder.queryExecutor = executor;
            }
        }
        // A default factory is supplied only when none was set on the builder.
        if (builder.factory == null)
        {
            builder.factory = new OpenHelperFactory();
        }
        OpenHelperFactory factory = builder.factory;
        MigrationContainer migrations = builder.migrationContainer;

        // Use write-ahead logging unless the device is low on RAM.
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        int journalMode;
        if (activityManager != null && !activityManager.isLowRamDevice())
        {
            journalMode = 3;
        }
        else
        {
            journalMode = 2;
        }
        Executor query = builder.queryExecutor;
        Executor transaction = builder.transactionExecutor;
        DatabaseConfiguration configuration = new DatabaseConfiguration(this, "database", factory, migrations, true, journalMode, query, transaction);

        // Instantiate the generated database implementation class.
        String packageName = AppDatabase.class.getPackage().getName();
        String canonicalName = AppDatabase.class.getCanonicalName();
        String implName = (!packageName.isEmpty() ? canonicalName.substring(packageName.length() + 1) : canonicalName).replace('.', '_')
                + "_Impl";
        Object instance;
        try
        {
            // newInstance needs an accessible no-argument constructor on the generated class.
            instance = Class.forName(packageName.isEmpty() ? implName : packageName + "." + implName).newInstance();
        }
        catch (ClassNotFoundException e)
        {
            String message = "cannot find implementation for " + AppDatabase.class.getCanonicalName() + ". " + implName
                    + " does not exist";
            throw new RuntimeException(message);
        }
        catch (IllegalAccessException e)
        {
            String message = "Cannot access the constructor" + AppDatabase.class.getCanonicalName();
            throw new RuntimeException(message);
        }
        catch (InstantiationException e)
        {
            String message = "Failed to create an instance of " + AppDatabase.class.getCanonicalName();
            throw new RuntimeException(message);
        }

        RoomDatabaseBase database = (RoomDatabaseBase) instance;
        // The helper is built from the configuration and stored on the database as well as kept
        // locally for the logging switch below.
        SqliteOpenHelper openHelper = database.openHelper = database.createOpenHelper(configuration);
        boolean writeAheadLogging;
        // Write-ahead logging is enabled exactly when the mode chosen above is 3, keeping the
        // helper and the database flag in agreement with the configuration.
        if (journalMode == 3)
        {
            writeAheadLogging = true;
        }
        else
        {
            writeAheadLogging = false;
        }
        openHelper.setWriteAheadLoggingEnabled(writeAheadLogging);
        database.queryExecutor = query;
        new ArrayDeque<>();
        database.allowMainThreadQueries = true;
        database.writeAheadLoggingEnabled = writeAheadLogging;

        DatabaseHolder repository = new DatabaseHolder((AppDatabase) database);
        AppModule module = new AppModule();

        App.components = new AppComponents(state, module, repository);
    }
}
