package com.crashlytics.android.answers;

/**
 * Plain stand-in for an Answers custom event.
 */
public class CustomEvent {
    /**
     * The name is dropped, where Answers keeps it as the event's name.
     */
    public CustomEvent(String name) {
    }
}
