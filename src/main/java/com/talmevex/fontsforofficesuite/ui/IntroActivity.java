/*
 * onCreate builds six objects in a fixed order and passes each one to a(...). Five come from e_2
 * chains holding colours, a drawable and text, and the fourth is a DialogSlide. The text covers
 * the settings screen, checking the fonts folder and storage permissions. The d() override runs
 * its superclass version, then stores KEY_ONBOARDING as true in the private "internal"
 * preferences, logs a successful login event to Answers and starts MainActivity.
 */
package com.talmevex.fontsforofficesuite.ui;

import agency.tango.materialintroscreen.e_2;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.LoginEvent;
import com.talmevex.fontsforofficesuite.R;

public class IntroActivity extends agency.tango.materialintroscreen.a_2 {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		a(true);

		// translation that fades the view by the given offset
		c().a(new agency.tango.materialintroscreen.b.a_2() {
			@Override
			public void a(View view, float position) {
				// The position value becomes the alpha unchanged, so 0 hides the view, 1 shows it
				// fully and 0.5 draws it half transparent.
				view.setAlpha(position);
			}
		});

		a(new e_2()
				.a(R.color.colorPrimary)
				.b(R.color.colorAccent)
				.c(R.drawable.fonts)
				.a("Almost There")
				.b("You're only a few steps away from over 900 fonts")
				.a());

		a(new e_2()
				.a(R.color.colorPrimaryDark)
				.b(R.color.colorAccent)
				.c(R.drawable.drawer_highlighted)
				.a("OfficeSuite Settings")
				.b("Open these settings from OfficeSuite's navigation drawer.")
				.a());

		a(new e_2()
				.a(R.color.colorPrimary)
				.b(R.color.colorAccent)
				.c(R.drawable.settings_highlighted)
				.a("External Fonts Folder")
				.b("We need to check that OfficeSuite is looking in the correct place.")
				.a());

		a(new DialogSlide());

		// The same pair of storage permissions, write then read, goes to both the array-taking b
		// and a calls.
		a(new e_2()
				.a(R.color.colorPrimary)
				.b(R.color.colorAccent)
				.c(R.drawable.folder)
				.b(new String[]{
						Manifest.permission.WRITE_EXTERNAL_STORAGE,
						Manifest.permission.READ_EXTERNAL_STORAGE
				})
				.a(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
						Manifest.permission.READ_EXTERNAL_STORAGE})
				.a("Permissions")
				.b("One last thing, we'll need permission to download and store your fonts.")
				.a());

		a(new e_2()
				.a(R.color.colorPrimaryDark)
				.b(R.color.colorAccent)
				.c(R.drawable.popper)
				.a("That's it")
				.b("You're all set!")
				.a());
	}

	@Override
	public void d() {
		super.d();
		// apply() saves the preference asynchronously, so the event and the startActivity below do
		// not wait on the disk write.
		SharedPreferences sharedPreferences = getSharedPreferences("internal", Context.MODE_PRIVATE);
		sharedPreferences.edit().putBoolean("KEY_ONBOARDING", true).apply();
		Answers.getInstance().logLogin(new LoginEvent().putSuccess(true));
		Intent intent = new Intent(this, MainActivity.class);
		startActivity(intent);
	}
}
