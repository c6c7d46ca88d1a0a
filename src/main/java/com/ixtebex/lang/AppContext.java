package com.ixtebex.lang;

import android.app.Application;

/**
 * Holds the running Application for code that has no context of its own (cache database, net
 * checks). The app sets it once at start with init.
 */
public class AppContext {
    private static Application application;

    public static void init(Application app) {
        // Each call replaces the held instance; reads before the first call get null.
        application = app;
    }

    /**
     * Null until init has been called.
     */
    public static Application getApplication() {
        return application;
    }
}
