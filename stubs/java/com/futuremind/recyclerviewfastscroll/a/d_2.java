package com.futuremind.recyclerviewfastscroll.a;

/**
 * Part of the fast scroller replacement: what a view does when the handle is grabbed and released.
 */
public interface d_2 {
    void onHandleGrabbed();

    void onHandleReleased();
}
