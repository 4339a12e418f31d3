/*
 * Connects DialogSlide's three text views: the constructor looks each one up by id in source and
 * stores it in the target's field, and unbind nulls the fields so the target no longer holds the
 * views.
 */
package com.talmevex.fontsforofficesuite.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmevex.fontsforofficesuite.R;

public class DialogSlide_ViewBinding implements Unbinder {
	private DialogSlide target;

	public DialogSlide_ViewBinding(DialogSlide target, View source) {
		this.target = target;

		target.fontDirTextview = Utils.findRequiredViewAsType(source, R.id.font_dir_textview, "field 'fontDirTextview'", TextView.class);
		target.titleTextview = Utils.findRequiredViewAsType(source, R.id.txt_title_slide, "field 'titleTextview'", TextView.class);
		target.descriptionTextview = Utils.findRequiredViewAsType(source, R.id.txt_description_slide, "field 'descriptionTextview'", TextView.class);
	}

	@Override
	public void unbind() {
		DialogSlide target = this.target;
		// target is cleared first, so a second call to unbind throws instead of clearing again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.fontDirTextview = null;
		target.titleTextview = null;
		target.descriptionTextview = null;
	}
}
