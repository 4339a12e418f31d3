/*
 * Scans the Fonts folder of external storage with FontScanTask and hands each result to registered
 * listeners. The constructor starts a FontDirectoryWatcher on that folder; its change reports are
 * moved to the main looper and trigger rescans. The scanning and rescanPending flags keep one scan
 * running at a time.
 */
package com.talmevex.fontsforofficesuite.fonts;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.talmevex.fontsforofficesuite.core.tasks.FontScanTask;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class LocalFontsProvider
        implements FontDirectoryWatcher.ChangeListener, FontProvider, FontScanTask.ScanCallback {

    private final FontDirectoryWatcher watcher;
    private final ArrayList<FontEntry> fonts;
    private final Handler mainHandler;
    private final Context context;
    private boolean scanning = false;
    private boolean rescanPending = false;
    private List<FontsListener> listeners;

    public LocalFontsProvider(Context context) {
        this.context = context;
        // Watching begins in the constructor, before loadFonts is ever called.
        watcher = new FontDirectoryWatcher(getFontDirectory());
        watcher.setListener(this);
        watcher.watch();
        fonts = new ArrayList<>();
        mainHandler = new Handler(Looper.getMainLooper());
        listeners = new ArrayList<>();
    }

    @Override
    public void registerListener(FontsListener listener) {
        listeners.add(listener);
    }

    @Override
    public void loadFonts() {
        Timber.d("getFonts");
        scanFonts();
    }

    private void scanFonts() {
        Timber.d("checkFonts");
        // A change during a scan only sets a flag. onScanComplete then starts one more scan, so
        // several changes collapse into one rescan.
        if (scanning) {
            rescanPending = true;
        } else {
            scanning = true;
            new FontScanTask(new File(getFontDirectory()), this).execute();
        }
    }

    private String getFontDirectory() {
        return Environment.getExternalStorageDirectory().toString() + "/Fonts";
    }

    @Override
    public void onChanged() {
        Timber.d("onFontsChanged 1");
        // Watcher events arrive on the observer's own thread. Posting runs scanFonts and its flags
        // on the main thread.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Timber.d("onFontsChanged 2");
                scanFonts();
            }
        });
    }

    @Override
    public void onScanComplete(List<FontEntry> fonts) {
        Timber.d("onFontsEnumerated");
        scanning = false;
        // A result from a scan that overlapped a change is discarded unpublished and the scan
        // repeats, so listeners only see a scan that no change interrupted.
        if (rescanPending) {
            rescanPending = false;
            scanFonts();
        } else {
            this.fonts.clear();
            this.fonts.addAll(fonts);
            // Listeners get this provider's own list, which the next published scan clears and
            // refills.
            for (FontsListener listener : listeners) {
                listener.onFontsReady(this.fonts);
            }
        }
    }
}
