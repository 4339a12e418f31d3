package com.crashlytics.android.answers;

/**
 * Plain stand-in for an Answers login event.
 */
public class LoginEvent {
    /**
     * Ignores the flag, where Answers records it with the event.
     */
    public LoginEvent putSuccess(boolean success) {
        return this;
    }
}
