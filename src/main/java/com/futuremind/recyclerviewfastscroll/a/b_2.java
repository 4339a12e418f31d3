/*
 * Builds the two views of a fast-scroll control: a plain View carrying an inset drawable as the
 * handle, and an inflated layout whose root serves as the bubble's text view. The boolean f().a()
 * picks the sizes and insets, swapping the two axes. b() later reads both views' laid-out sizes,
 * so a(ViewGroup) and b(ViewGroup) must have run and layout must have happened first.
 */
package com.futuremind.recyclerviewfastscroll.a;

import android.graphics.drawable.InsetDrawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.futuremind.recyclerviewfastscroll.R;

public class b_2 extends c_2 {

    private View b;
    private View a;

    @Override
    public View a(ViewGroup parent) {
        b = new View(e());
        // Exactly one of the two insets is nonzero. When f().a() is true the drawable is inset
        // left and right only, otherwise top and bottom only.
        int verticalInset = f().a() ? 0 : e().getResources().getDimensionPixelSize(R.dimen.fastscroll__handle_inset);
        int horizontalInset = !f().a() ? 0 : e().getResources().getDimensionPixelSize(R.dimen.fastscroll__handle_inset);
        InsetDrawable insetDrawable = new InsetDrawable(ContextCompat.getDrawable(e(), R.drawable.fastscroll__default_handle), horizontalInset, verticalInset, horizontalInset, verticalInset);
        com.futuremind.recyclerviewfastscroll.d_2.a(b, insetDrawable);
        int width = e().getResources().getDimensionPixelSize(f().a() ? R.dimen.fastscroll__handle_clickable_width : R.dimen.fastscroll__handle_height);
        int height = e().getResources().getDimensionPixelSize(f().a() ? R.dimen.fastscroll__handle_height : R.dimen.fastscroll__handle_clickable_width);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(width, height);
        b.setLayoutParams(layoutParams);
        return b;
    }

    @Override
    public View b(ViewGroup parent) {
        a = LayoutInflater.from(e()).inflate(R.layout.fastscroll__default_bubble, parent, false);
        return a;
    }

    @Override
    public TextView a() {
        return (TextView) a;
    }

    @Override
    public int b() {
        // Half the handle minus the whole bubble along the same axis, e.g. a 40 px tall handle and
        // a 50 px tall bubble give 20 - 50 = -30; before layout both sizes are 0.
        return (int) (f().a() ?
                (b.getHeight() / 2f) - a.getHeight() :
                (b.getWidth() / 2f) - a.getWidth());
    }

    @Override
    protected d_2 c() {
        return null;
    }

    @Override
    protected d_2 d() {
        return new a_2(new e_2.b_2(a)
                .a(1f)
                .b(1f)
                .a());
    }

}
