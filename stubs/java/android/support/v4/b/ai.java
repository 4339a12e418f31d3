package android.support.v4.b;

import android.app.Activity;
import android.support.v4.app.NavUtils;

/**
 * Replacement for the support library's Up navigation helper, handing on to NavUtils.
 */
public final class ai {
    private ai() {
    }

    public static void a(Activity activity) {
        NavUtils.navigateUpFromSameTask(activity);
    }
}
