/*
 * Connects HelpActivity's email text view by id in the constructor and nulls it in unbind; a
 * second unbind throws because target is already cleared.
 */
package com.talmevex.fontsforofficesuite.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmevex.fontsforofficesuite.R;

public class HelpActivity_ViewBinding implements Unbinder {
	private HelpActivity target;

	public HelpActivity_ViewBinding(HelpActivity target, View source) {
		this.target = target;

		// Throws if the id is missing or the view is not a TextView.
		target.emailTextView = Utils.findRequiredViewAsType(source, R.id.textview_email, "field 'emailTextView'", TextView.class);
	}

	@Override
	public void unbind() {
		HelpActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.emailTextView = null;
	}
}
