package com.slh.library;

import android.app.Application;
import android.content.Context;

/**
 * Base application: keeps the application context for code that has no context of its own.
 */
public class LibraryApplication extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    /**
     * The application context, set in onCreate.
     */
    public static Context getContext() {
        return context;
    }
}
