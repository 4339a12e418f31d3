package com.futuremind.recyclerviewfastscroll.a;

/**
 * Part of the fast scroller replacement: the bubble shows while the handle is held.
 */
public class a_2 implements d_2 {
    private final e_2 animation;

    public a_2(e_2 animation) {
        this.animation = animation;
    }

    @Override
    public void onHandleGrabbed() {
        animation.show();
    }

    @Override
    public void onHandleReleased() {
        animation.hide();
    }
}
