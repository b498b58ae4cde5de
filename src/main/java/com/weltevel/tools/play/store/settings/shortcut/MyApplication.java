/*
 * Initializes the ad manager with the application once per process, before any activity is
 * created.
 */
package com.weltevel.tools.play.store.settings.shortcut;

import android.app.Application;

import app.ads.AdManager;

public class MyApplication extends Application {

    @Override
    public final void onCreate() {
        super.onCreate();
        AdManager.init(this);
    }
}
