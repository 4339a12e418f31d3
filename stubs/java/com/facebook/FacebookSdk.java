package com.facebook;

import android.content.Context;

/**
 * Plain stand-in for the Facebook SDK (ad attribution): initialising it does nothing.
 */
public final class FacebookSdk {
    private FacebookSdk() {
    }

    /**
     * Does nothing, where the Facebook SDK sets itself up for the app.
     */
    public static void sdkInitialize(Context context) {
    }
}
