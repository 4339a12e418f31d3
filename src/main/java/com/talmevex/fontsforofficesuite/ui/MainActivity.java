/*
 * Starts the app and shows its font tabs once onboarding is done. Without the onboarding flag it
 * hands over to IntroActivity and finishes before any view or installer is made. Otherwise it
 * builds two tabs from a title array, each page a FontListFragment whose position is its data
 * type. It then creates the installer and asks it to ensure the core fonts. The permission result
 * and the reinstall menu item both call back into that same installer.
 */
package com.talmevex.fontsforofficesuite.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.talmevex.fontsforofficesuite.R;
import com.talmevex.fontsforofficesuite.core.FontInstaller;

/**
 * Launcher: opens the intro until onboarding is done, then shows the installed fonts and the
 * Google Fonts in two tabs, and makes sure the core fonts are installed.
 */
public class MainActivity extends AppCompatActivity {
	/**
	 * Created in onCreate only on the onboarded path. Shared by the permission callback and the
	 * reinstall menu item.
	 */
	private FontInstaller installer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// IntroActivity stores KEY_ONBOARDING in the "internal" preferences when it is passed.
		if (!getSharedPreferences("internal", Context.MODE_PRIVATE).contains("KEY_ONBOARDING")) {
			startActivity(new Intent(this, IntroActivity.class));
			// Finishing and returning skips all setup, so no layout, tabs or installer exist for
			// this instance.
			finish();
			return;
		}
		setContentView(R.layout.activity_main);
		ViewPager viewPager = findViewById(R.id.viewpager);
		// Page count and tab titles both come from this array, so position 0 is the installed tab
		// and 1 the Google Fonts tab.
		final int[] titles = {R.string.tab_installed, R.string.tab_google_fonts};
		viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				// The position is passed on as the fragment's data type: 0 for installed, 1 for
				// Google Fonts, as FontListTest looks them up.
				return FontListFragment.newInstance(position);
			}

			@Override
			public int getCount() {
				return titles.length;
			}

			@Override
			public CharSequence getPageTitle(int position) {
				return getString(titles[position]);
			}
		});
		((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(viewPager);

		installer = new FontInstaller(this, null);
		// Runs on every onboarded start. CoreFontsTest shows it leaves a folder that already holds
		// a file untouched.
		installer.ensureCoreFontsInstalled();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// FontInstaller asks with request code 0 and does nothing until the grant arrives.
		if (requestCode == 0 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			installer.ensureCoreFontsInstalled();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.action_help:
				startActivity(new Intent(this, HelpActivity.class));
				return true;
			case R.id.action_reinstall:
				// Runs through the same installer, which overwrites the core fonts even when they
				// already exist.
				installer.reinstallCoreFonts();
				return true;
		}
		// Items this menu does not handle, such as Up, go to the superclass.
		return super.onOptionsItemSelected(item);
	}
}
