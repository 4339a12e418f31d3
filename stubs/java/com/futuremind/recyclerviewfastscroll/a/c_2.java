package com.futuremind.recyclerviewfastscroll.a;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.futuremind.recyclerviewfastscroll.FastScroller;

/**
 * Part of the fast scroller replacement: provides the handle (a(ViewGroup)) and the bubble
 * (b(ViewGroup)), the bubble's text view (a()), the bubble's offset from the handle (b()) and the
 * behaviours of the handle (c()) and the bubble (d()), either of which may be null.
 */
public abstract class c_2 {
    private FastScroller scroller;
    private d_2[] behaviours;

    public void setFastScroller(FastScroller scroller) {
        this.scroller = scroller;
    }

    protected Context e() {
        return scroller.getContext();
    }

    protected FastScroller f() {
        return scroller;
    }

    public abstract View a(ViewGroup parent);

    public abstract View b(ViewGroup parent);

    public abstract TextView a();

    public abstract int b();

    protected abstract d_2 c();

    protected abstract d_2 d();

    public void handleGrabbed() {
        if (behaviours == null) {
            behaviours = new d_2[]{c(), d()};
        }
        for (d_2 behaviour : behaviours) {
            if (behaviour != null) behaviour.onHandleGrabbed();
        }
    }

    public void handleReleased() {
        for (d_2 behaviour : behaviours) {
            if (behaviour != null) behaviour.onHandleReleased();
        }
    }
}
