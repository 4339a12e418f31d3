package com.crashlytics.android.answers;

/**
 * Plain stand-in for the Answers analytics service: events are dropped.
 */
public class Answers {
    private static final Answers INSTANCE = new Answers();

    public static Answers getInstance() {
        return INSTANCE;
    }

    /**
     * All three log methods drop the event, where Answers sends it to its analytics service.
     */
    public void logCustom(CustomEvent event) {
    }

    public void logContentView(ContentViewEvent event) {
    }

    public void logLogin(LoginEvent event) {
    }
}
