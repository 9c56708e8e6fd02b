package app.components;

import h.p_2;

import holder.AppState;

import holder.DatabaseHolder;

/**
 * Holds the shared state, pool and database holder that App.onCreate builds.
 */
public final class AppComponents
{
    public AppState settings;
    public p_2 pool;
    public DatabaseHolder repository;

    public AppComponents(
            AppState settings
            , p_2 pool
            , DatabaseHolder repository)
    {
        this.settings = settings;
        this.pool = pool;
        this.repository = repository;
    }
}
