package app.components;

import holder.AppState;

import holder.DatabaseHolder;

/**
 * Holds the shared state, module and database holder that App.onCreate builds.
 */
public final class AppComponents
{
    public AppState settings;
    public AppModule module;
    public DatabaseHolder repository;

    public AppComponents(
            AppState settings
            , AppModule module
            , DatabaseHolder repository)
    {
        this.settings = settings;
        this.module = module;
        this.repository = repository;
    }
}
