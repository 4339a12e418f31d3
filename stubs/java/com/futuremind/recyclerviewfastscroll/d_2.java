package com.futuremind.recyclerviewfastscroll;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Part of the fast scroller replacement: view helpers.
 */
public final class d_2 {
    private d_2() {
    }

    public static void a(View view, Drawable background) {
        // Calls setBackground on every API level, where the library uses setBackgroundDrawable
        // below API 16.
        view.setBackground(background);
    }
}
