package agency.tango.materialintroscreen.b;

import android.view.View;

/**
 * Part of the intro screen replacement: moves a view by the paging position, 0 to 1.
 */
public interface a_2 {
    void a(View view, float position);
}
