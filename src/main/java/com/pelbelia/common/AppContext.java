/*
 * Publishes the Application in sInstance from onCreate; the field is null until then.
 */
package com.pelbelia.common;

import android.app.Application;

public class AppContext extends Application {
    public static AppContext sInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
    }
}
