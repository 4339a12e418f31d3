package agency.tango.materialintroscreen.b;

import android.view.View;

/**
 * Part of the intro screen replacement: holds the translation given for a view.
 */
public class b_2 {
    private a_2 translation;

    public void a(a_2 translation) {
        this.translation = translation;
    }

    public void translate(View view, float position) {
        if (translation != null) {
            translation.a(view, position);
        }
    }
}
