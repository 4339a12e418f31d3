package com.futuremind.recyclerviewfastscroll.a;

import android.view.View;

/**
 * Part of the fast scroller replacement: shows and hides a view by scaling it about a pivot,
 * given relative to its size by the builder b_2.
 */
public class e_2 {
    private final View view;
    private final float pivotX;
    private final float pivotY;

    private e_2(View view, float pivotX, float pivotY) {
        this.view = view;
        this.pivotX = pivotX;
        this.pivotY = pivotY;
    }

    void show() {
        view.setPivotX(pivotX * view.getWidth());
        view.setPivotY(pivotY * view.getHeight());
        view.setVisibility(View.VISIBLE);
        view.animate().cancel();
        view.animate().scaleX(1).scaleY(1);
    }

    void hide() {
        view.animate().scaleX(0).scaleY(0).withEndAction(new Runnable() {
            @Override
            public void run() {
                view.setVisibility(View.INVISIBLE);
            }
        });
    }

    public static class b_2 {
        private final View view;
        private float pivotX = 0.5f;
        private float pivotY = 0.5f;

        public b_2(View view) {
            this.view = view;
        }

        public b_2 a(float pivotX) {
            this.pivotX = pivotX;
            return this;
        }

        public b_2 b(float pivotY) {
            this.pivotY = pivotY;
            return this;
        }

        public e_2 a() {
            return new e_2(view, pivotX, pivotY);
        }
    }
}
