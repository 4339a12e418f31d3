/*
 * Application subclass that, at process start, sets up Crashlytics crash reporting through Fabric,
 * plants two Timber logging trees, and initializes the Facebook SDK with app-event logging.
 */
package com.talmevex.fontsforofficesuite.core;

import android.app.Application;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;

import io.fabric.sdk.android.Fabric;

import timber.log.Timber;

public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();

        Fabric.with(this, new Crashlytics());
        Timber.plant(new Timber.DebugTree());
        Timber.plant(new c.a.a.b_2(Log.DEBUG));

        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);

    }
}
