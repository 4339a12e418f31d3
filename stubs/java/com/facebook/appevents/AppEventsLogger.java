package com.facebook.appevents;

import android.content.Context;

/**
 * Plain stand-in for the Facebook app events logger: activation is not reported.
 */
public final class AppEventsLogger {
    private AppEventsLogger() {
    }

    /**
     * Logs nothing, where Facebook's logger records an app activation event.
     */
    public static void activateApp(Context context) {
    }
}
