package com.crashlytics.android;

/**
 * Plain stand-in for Crashlytics: nothing is reported.
 */
public class Crashlytics {
    /**
     * Does nothing, where Crashlytics records the exception as a non-fatal issue to report.
     */
    public static void logException(Throwable throwable) {
    }
}
