package com.dalralio.goubagb;

import android.app.Application;
import android.content.Context;

import velvilin.dalralio.com.velvilin.app.AppContextHolder;
import velvilin.dalralio.com.velvilin.ec.database.DatabaseManager;

/**
 * Sets up the shared context, the main-thread handler and the profile database before any
 * receiver or screen runs.
 */
public class ShopApplication extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // The manifest's receivers may be created before onCreate, and PushReceiver reads the
        // context as it is created.
        AppContextHolder.init(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        DatabaseManager.getInstance().init(this);
    }
}
