/*
 * Help screen whose email text opens a mail app with a fixed recipient and subject, logging a
 * custom Answers event on each tap. The action bar shows "Help" and an Up button that returns to
 * the parent activity.
 */
package com.talmevex.fontsforofficesuite.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.talmevex.fontsforofficesuite.R;

public class HelpActivity extends AppCompatActivity {
	@BindView(R.id.textview_email) TextView emailTextView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_help);
		ButterKnife.bind(this);

		emailTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Answers.getInstance().logCustom(new CustomEvent("Send Support Email"));
				// ACTION_SENDTO with a bare mailto: URI limits the match to email apps; the
				// recipient and subject travel as extras.
				Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
				emailIntent.setData(Uri.parse("mailto:"));
				emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"help@mail.example"});
				emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Fonts for OfficeSuite Help");

				// resolveActivity returns null when no app can handle the intent, and skipping
				// startActivity in that case avoids an ActivityNotFoundException. The tap still
				// logs its event.
				if (emailIntent.resolveActivity(getPackageManager()) != null) {
					startActivity(emailIntent);
				}
			}
		});
		ActionBar actionBar = getSupportActionBar();
		actionBar.setTitle("Help");
		actionBar.setDisplayHomeAsUpEnabled(true);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			// Respond to the action bar's Up/Home button
			case android.R.id.home:
				NavUtils.navigateUpFromSameTask(this);

				return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
