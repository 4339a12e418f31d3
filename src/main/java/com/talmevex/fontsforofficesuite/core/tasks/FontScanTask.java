/*
 * Builds the font list for a directory off the main thread. Each file's name is read and wrapped
 * in a FontEntry backed by a LocalFontSource. The list is sorted case-insensitively and handed to
 * the ScanCallback on the main thread. The list is never null, and it is empty when the directory
 * is missing or cannot be listed.
 */
package com.talmevex.fontsforofficesuite.core.tasks;

import android.os.AsyncTask;

import com.crashlytics.android.Crashlytics;
import com.talmevex.fontsforofficesuite.fonts.FontEntry;
import com.talmevex.fontsforofficesuite.fonts.LocalFontSource;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import timber.log.Timber;

/**
 * AsyncTask that scans a directory for font files and reads the name of each one,
 * returning the fonts sorted by name.
 */
public class FontScanTask extends AsyncTask<Void, Void, List<FontEntry>> {

    private ScanCallback callback;

    public interface ScanCallback {
        void onScanComplete(List<FontEntry> fonts);
    }

    private File directory;

    public FontScanTask(File directory, ScanCallback callback) {
        this.directory = directory;
        this.callback = callback;
    }

    // reads the font's name from the font file
    private String readFontName(File file) throws IOException {
        // Any IOException from reading the file propagates to scanFonts, which skips that file.
        return com.b.a.c_2.a(file).a();
    }

    @Override
    protected List<FontEntry> doInBackground(Void... params) {
        return scanFonts();
    }

    protected List<FontEntry> scanFonts() {
        List<FontEntry> fonts = new ArrayList<>();

        if (directory.exists()) {
            File[] files = directory.listFiles();
            // listFiles returns null when the path exists but is not a directory or cannot be
            // read, which is why the else branch logs a warning.
            if (files != null) {
                Timber.d("Size: " + files.length);

                for (File file : files) {
                    try {
                        String font = readFontName(file);
                        fonts.add(new FontEntry(
                                font,
                                new LocalFontSource(font, file)
                        ));
                    } catch (IOException e) {
                        // A file whose name cannot be read is logged and left out, so one bad file
                        // does not abort the whole scan.
                        Crashlytics.logException(e);
                    }
                }

                Collections.sort(fonts, new Comparator<FontEntry>() {
                    @Override
                    public int compare(FontEntry lhs, FontEntry rhs) {
                        // Ignoring case, "arial" sorts before "Calibri", although a plain
                        // compareTo would put it after, since 'a' (97) is greater than 'C' (67).
                        return lhs.name.compareToIgnoreCase(rhs.name);
                    }
                });


            } else {
                Timber.w(directory.getAbsolutePath() + " is not a directory");
            }
        }

        return fonts;
    }

    @Override
    protected void onPostExecute(List<FontEntry> fonts) {
        deliverResults(fonts);
    }

    protected void deliverResults(List<FontEntry> data) {
        callback.onScanComplete(data);
    }
}
