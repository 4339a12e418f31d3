package android.support.v4.b;

import android.support.v4.app.Fragment;

/**
 * Replacement for the support library's Fragment, under the name the app uses.
 */
public class r extends Fragment {
}
