package f.a;

import timber.log.Timber;

/**
 * Replacement for the app's logging facade: plants trees and logs through Timber.
 * a logs at debug, b at info, c at warn and d at error level.
 */
public final class a_2 {
    private a_2() {
    }

    public static void a(Timber.Tree tree) {
        Timber.plant(tree);
    }

    public static void a(String message) {
        Timber.d(message);
    }

    public static void a(Throwable throwable) {
        Timber.d(throwable);
    }

    public static void b(String message) {
        Timber.i(message);
    }

    public static void c(String message) {
        Timber.w(message);
    }

    public static void d(String message) {
        Timber.e(message);
    }

    public static void d(String message, Throwable throwable) {
        Timber.e(throwable, message);
    }
}
