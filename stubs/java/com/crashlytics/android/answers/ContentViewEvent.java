package com.crashlytics.android.answers;

/**
 * Plain stand-in for an Answers content view event.
 */
public class ContentViewEvent {
    /**
     * Ignores its argument, where Answers keeps it as an event attribute.
     */
    public ContentViewEvent putContentName(String name) {
        return this;
    }

    public ContentViewEvent putContentId(String id) {
        return this;
    }
}
