package app.components;

/**
 * The app's module that the view models require in AppComponents; it provides nothing itself.
 */
public final class AppModule {
}
