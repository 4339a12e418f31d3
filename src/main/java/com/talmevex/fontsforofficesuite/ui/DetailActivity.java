/*
 * Shows one font. A FontSource taken from the intent is resolved and loaded, and onFontLoaded
 * copies the file into the app's files directory, applies it to the specimen and asks
 * FontInstaller whether it is installed. The install button stays disabled and shows "loading"
 * until the installer reports back through onInstalled or onUninstalled. The text those callbacks
 * set is what the click handler later tests to choose between install and uninstall. Typing in the
 * input field replaces the specimen text, and clearing the field restores a sample sentence.
 */
package com.talmevex.fontsforofficesuite.ui;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;
import com.crashlytics.android.answers.CustomEvent;
import com.talmevex.fontsforofficesuite.R;
import com.talmevex.fontsforofficesuite.core.FontInstaller;
import com.talmevex.fontsforofficesuite.fonts.FontLoadCallback;
import com.talmevex.fontsforofficesuite.fonts.FontSource;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

import timber.log.Timber;

public class DetailActivity extends AppCompatActivity implements FontLoadCallback, FontInstaller.InstallerCallback{
	private String fontName;
	private FontSource fontSource;
	private FontInstaller installer;
	private boolean reloaded;
	@BindView(R.id.specimen) TextView specimen;
	@BindView(R.id.inputField) EditText inputField;
	@BindView(R.id.installButton) Button installButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_detail);
		ButterKnife.bind(this);
		ActionBar actionBar = getSupportActionBar();
		// The installer is created before the font is loaded because a source may call
		// onFontLoaded at once, and that method uses installer.
		installer = new FontInstaller(this, this);
		installButton.setText("loading");
		installButton.setEnabled(false);

		// The intent must carry a FontSource under KEY_FONT_PROVIDER; resolveSource gives the
		// object that is actually loaded, with this activity as its callback.
		fontSource = ((FontSource) getIntent().getParcelableExtra("KEY_FONT_PROVIDER")).resolveSource(this);
		fontSource.load(this);
		fontName = fontSource.getFamily();

		actionBar.setTitle(fontName);
		actionBar.setDisplayHomeAsUpEnabled(true);
		Answers.getInstance().logContentView(new ContentViewEvent()
													 .putContentName(fontName)
													 .putContentId(fontName)
											);
		inputField.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
										  int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// An empty field falls back to the fixed sample sentence instead of leaving the
				// specimen blank.
				if (s.length() > 0) {
					specimen.setText(inputField.getText().toString());
				} else {
					specimen.setText("The five boxing wizards jump quickly.");
				}
			}
		});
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

	@Override
	public boolean isActive() {
		return true;
	}

	/**
	 * Copies the whole source by channel transfer from position 0, creating or truncating
	 * destFile. Both channels are closed in finally, and an exception from either open or from the
	 * transfer reaches the caller.
	 */
	public static void copyFile(File sourceFile, File destFile) throws IOException {
		FileChannel source = null;
		FileChannel destination = null;
		try {
			source = new FileInputStream(sourceFile).getChannel();
			destination = new FileOutputStream(destFile).getChannel();
			source.transferTo(0, source.size(), destination);
		}
		finally {
			if(source != null) {
				source.close();
			}
			if(destination != null) {
				destination.close();
			}
		}
	}

	@Override
	public void onFontLoaded(File fontFile) {
		Timber.d("onFontFileAvailable");
		try {
			// Every font uses the same file name, so each load overwrites the previous copy.
			final File permanentFile = new File(getFilesDir(), "permanentFontFile");
			copyFile(fontFile, permanentFile);
			Typeface font = Typeface.createFromFile(permanentFile);
			specimen.setTypeface(font);
			// The answer arrives through onInstalled or onUninstalled, which set the button text
			// and enable the button.
			installer.checkFontInstalled(permanentFile);
			installButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Only the exact text "Install" selects installing; "Uninstall" or any other
					// text goes to uninstall. The button stays disabled until an installer
					// callback enables it again.
					if (installButton.getText().equals("Install")) {
						Answers.getInstance().logCustom(new CustomEvent("Manual Font Install"));
						installButton.setText("Processing");
						installButton.setEnabled(false);
						installer.installFile(fontName, permanentFile);
					} else {
						Answers.getInstance().logCustom(new CustomEvent("Manual Font Uninstall"));
						installButton.setText("Processing");
						installButton.setEnabled(false);
						installer.uninstallFile(permanentFile);
					}
				}
			});
		} catch (IOException ioException) {
			// If the copy fails, the font is loaded once more. A source may answer at once, so
			// a copy that keeps failing would otherwise recurse without end.
			if (!reloaded) {
				reloaded = true;
				fontSource.load(this);
			}
		}
	}

	@Override
	public void onUninstalled() {
		installButton.setEnabled(true);
		installButton.setText("Install");
	}

	@Override
	public void onInstalled() {
		installButton.setEnabled(true);
		installButton.setText("Uninstall");
	}
}
