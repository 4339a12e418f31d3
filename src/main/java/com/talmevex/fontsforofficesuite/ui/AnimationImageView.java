/*
 * Image view that starts any AnimationDrawable as soon as it becomes the view's background or
 * image. Each of the four setters lets the superclass install the drawable first and then passes
 * it to startAnimationDrawable. The resource-id variants read the drawable back with getBackground
 * or getDrawable, because only the superclass resolves the id.
 */
package com.talmevex.fontsforofficesuite.ui;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class AnimationImageView extends AppCompatImageView {
	public AnimationImageView(Context context) {
		super(context);
	}

	public AnimationImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AnimationImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void setBackgroundResource(int resid) {
		super.setBackgroundResource(resid);
		startAnimationDrawable(this.getBackground());
	}

	@Override
	public void setBackgroundDrawable(Drawable drawable) {
		super.setBackgroundDrawable(drawable);
		startAnimationDrawable(drawable);
	}

	@Override
	public void setImageResource(int resId) {
		super.setImageResource(resId);
		startAnimationDrawable(this.getDrawable());
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		startAnimationDrawable(drawable);
	}

	protected void startAnimationDrawable(Drawable animationDrawable) {
		// instanceof is false for null and for every other drawable type, so those are left
		// untouched.
		if (animationDrawable instanceof AnimationDrawable) {
			((AnimationDrawable) animationDrawable).start();
		}
	}
}
