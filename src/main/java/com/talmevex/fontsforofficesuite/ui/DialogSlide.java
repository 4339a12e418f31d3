/*
 * Inflates a layout that shows the absolute path of FontInstaller's fonts directory, a fixed title
 * and a description asking the user to make a dialog match that path. Its four short overrides
 * return fixed values: f returns true, g an empty string, and b and c colour resource ids.
 */
package com.talmevex.fontsforofficesuite.ui;

import agency.tango.materialintroscreen.d_2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talmevex.fontsforofficesuite.R;
import com.talmevex.fontsforofficesuite.core.FontInstaller;

public class DialogSlide extends d_2 {
	@BindView(R.id.font_dir_textview) TextView fontDirTextview;
	@BindView(R.id.txt_title_slide) TextView titleTextview;
	@BindView(R.id.txt_description_slide) TextView descriptionTextview;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_dialog_slide, container, false);

		ButterKnife.bind(this, rootView);

		// The path is read once, when the view is created, and set as plain text.
		fontDirTextview.setText(FontInstaller.getFontsDirectory().getAbsolutePath());

		titleTextview.setText("Compare The Path");
		descriptionTextview.setText("Make sure the dialog looks the same as the one above. If you need to, change the path to match (you can copy and paste the text from above)");

		return rootView;
	}

	@Override
	public boolean f() {
		return true;
	}

	@Override
	public String g() {
		return "";
	}

	@Override
	public int b() {
		return R.color.colorPrimaryDark;
	}

	@Override
	public int c() {
		return R.color.colorAccent;
	}
}
