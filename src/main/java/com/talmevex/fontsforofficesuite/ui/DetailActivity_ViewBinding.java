/*
 * Wires the three views of DetailActivity: the constructor finds each view by id in source and
 * assigns it to the matching field, and unbind clears those fields.
 */
package com.talmevex.fontsforofficesuite.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmevex.fontsforofficesuite.R;

public class DetailActivity_ViewBinding implements Unbinder {
	private DetailActivity target;

	public DetailActivity_ViewBinding(DetailActivity target, View source) {
		this.target = target;

		// findRequiredViewAsType throws when the id is absent or the view has another type.
		target.specimen = Utils.findRequiredViewAsType(source, R.id.specimen, "field 'specimen'", TextView.class);
		target.inputField = Utils.findRequiredViewAsType(source, R.id.inputField, "field 'inputField'", EditText.class);
		target.installButton = Utils.findRequiredViewAsType(source, R.id.installButton, "field 'installButton'", Button.class);
	}

	@Override
	public void unbind() {
		DetailActivity target = this.target;
		// Clearing target first makes a second unbind throw instead of touching the activity
		// again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.specimen = null;
		target.inputField = null;
		target.installButton = null;
	}
}
