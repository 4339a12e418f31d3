/*
 * Extracts the bundled fonts.zip asset into a given directory on a background thread, then reports
 * back on the main thread through its Callback, which also supplies the Activity whose assets are
 * opened.
 */
package com.talmevex.fontsforofficesuite.core.tasks;

import android.app.Activity;
import android.os.AsyncTask;

import com.talmevex.fontsforofficesuite.core.ZipFontExtractor;

import java.io.File;
import java.io.IOException;

import timber.log.Timber;

/**
 * Extracts the bundled fonts.zip asset into the font storage directory
 */
public class ExtractCoreFontsTask extends AsyncTask<Void, Void, Long> {

    public interface Callback {
        void onExtracted();
        Activity getActivity();
    }

    private Callback callback;
    private File destination;

    public ExtractCoreFontsTask(File destination, Callback callback) {
        this.destination = destination;
        this.callback = callback;
    }

    @Override
    protected Long doInBackground(Void... params) {
        return extractFonts();
    }

    protected Long extractFonts() {
        ZipFontExtractor extractor;
        try {
            extractor = new ZipFontExtractor(
                    callback.getActivity().getAssets().open("fonts.zip"),
                    destination.toString());
            Timber.d(destination.toString());
            extractor.extractAll();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // No count is computed, so the result is always null and onFinished ignores it.
        return null;
    }

    @Override
    protected void onPostExecute(Long result) {
        onFinished(result);
    }

    protected void onFinished(Long result) {
        callback.onExtracted();
    }
}
