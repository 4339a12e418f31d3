package io.fabric.sdk.android;

import android.content.Context;

/**
 * Plain stand-in for the Fabric SDK: the crash reporting service is not rebuilt, starting it does
 * nothing.
 */
public final class Fabric {
    private Fabric() {
    }

    /**
     * Ignores the context and kits, where Fabric starts each kit it is given.
     */
    public static void with(Context context, Object... kits) {
    }
}
