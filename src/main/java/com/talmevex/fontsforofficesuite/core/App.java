package com.talmevex.fontsforofficesuite.core;

import android.app.Application;

import com.crashlytics.android.Crashlytics;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;

import io.fabric.sdk.android.Fabric;

public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();

        // Crash reporting is started before the other setup calls, since Crashlytics.logException
        // elsewhere depends on this initialisation.
        Fabric.with(this, new Crashlytics());
        f.a.a_2.a(new c.a.a.a_2());
        f.a.a_2.a(new c.a.a.b_2(3));

        // sdkInitialize has to run before activateApp can log the app activation.
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);

    }
}
