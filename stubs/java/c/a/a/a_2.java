package c.a.a;

import timber.log.Timber;

/**
 * Replacement for the app's debug logging tree: writes every message to logcat through Timber.
 */
public class a_2 extends Timber.DebugTree {
}
