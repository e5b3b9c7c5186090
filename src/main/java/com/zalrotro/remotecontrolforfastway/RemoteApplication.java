/*
 * Initialises PowerPreference's default file at process start, before any activity reads or writes
 * preferences.
 */
package com.zalrotro.remotecontrolforfastway;

import android.app.Application;

import com.preference.PowerPreference;

public class RemoteApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        PowerPreference.init(this);
    }
}
