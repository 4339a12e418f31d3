package c.a.a;

import com.crashlytics.android.Crashlytics;

import timber.log.Timber;

/**
 * Replacement for the app's crash reporting tree: hands each throwable logged at the given
 * priority or above to Crashlytics.
 */
public class b_2 extends Timber.Tree {
    private final int priority;

    public b_2(int priority) {
        this.priority = priority;
    }

    @Override
    protected boolean isLoggable(String tag, int priority) {
        return priority >= this.priority;
    }

    @Override
    protected void log(int priority, String tag, String message, Throwable t) {
        if (t != null) {
            Crashlytics.logException(t);
        }
    }
}
