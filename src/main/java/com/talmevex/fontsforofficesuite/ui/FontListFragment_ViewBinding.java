/*
 * Connects FontListFragment's list, fast scroller and empty view: the constructor looks each one
 * up by id in source and assigns it, and unbind clears them.
 */
package com.talmevex.fontsforofficesuite.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.futuremind.recyclerviewfastscroll.FastScroller;
import com.talmevex.fontsforofficesuite.R;

public class FontListFragment_ViewBinding implements Unbinder {
  private FontListFragment target;

  public FontListFragment_ViewBinding(FontListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing or has another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.fastScrollView = Utils.findRequiredViewAsType(source, R.id.fastscroll, "field 'fastScrollView'", FastScroller.class);
    // emptyView is a plain View field, so it is looked up without a type check.
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
  }

  @Override
  public void unbind() {
    FontListFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.fastScrollView = null;
    target.emptyView = null;
  }
}
