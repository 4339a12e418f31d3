package com.talmevex.fontsforofficesuite.core;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.talmevex.fontsforofficesuite.R;
import com.talmevex.fontsforofficesuite.core.tasks.ExtractCoreFontsTask;
import com.talmevex.fontsforofficesuite.core.tasks.Md5CheckTask;
import com.talmevex.fontsforofficesuite.core.tasks.UninstallFontTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import timber.log.Timber;

/**
 * Utility to check fonts are installed, install them, or uninstall them.
 */
@SuppressWarnings("WeakerAccess")
public class FontInstaller {

    private Activity activity;
    private InstallerCallback listener;

    public interface InstallerCallback {
        // Called when a font was found not to be installed or has been removed
        void onUninstalled();
        // Called when a font was found to be installed or has been installed
        void onInstalled();
    }

    /**
     * @param activity - the activity to pass as context for operations
     * @param listener - the callback to process on completion
     */
    public FontInstaller(Activity activity, InstallerCallback listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Check that the calling context has read/write permissions. If it doesn't, this function
     * will request them automatically
     *
     * @return {@code boolean} - true/false for permission granted.
     */
    private boolean hasWritePermission() {
        // First check if we have write permission
        int permissionCheck =
                ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // Returns false whenever a request is shown. The grant arrives asynchronously in the
        // activity with request code 0, so the calling operation does nothing this time and has to
        // be started again.
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            // Request permissions if we don't have it.
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE},
                    0);
        } else {

            return true;
        }

        return false;
    }

    /**
     * @return {@code boolean} - true/false for external storage mounted.
     */
    private boolean isStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * @return {@code boolean} - true/false for external storage readable.
     */
    private boolean isStorageReadable() {
        String state = Environment.getExternalStorageState();
        // Read-only media counts as readable here. Callers also require isStorageMounted, which
        // accepts only read-write.
        return Environment.MEDIA_MOUNTED.equals(state) ||
                Environment.MEDIA_MOUNTED_READ_ONLY.equals(state);
    }

    /**
     * @return the external document directory in which to read/write font files
     */
    public static File getFontsDirectory() {
        // mkdirs also returns false when the directory already exists, so this is logged on every
        // call after the first. The File is returned either way.
        File file = new File(Environment.getExternalStorageDirectory(), "Fonts");
        if (!file.mkdirs()) {
            Timber.e("Directory not created");
        }
        return file;
    }

    /**
     * Check that the core fonts are installed to the external storage directory.
     * If the directory is empty, they will be extracted from the assets.
     */
    public void ensureCoreFontsInstalled() {

        Timber.d("ensureCoreFontsInstalled");
        if (hasWritePermission()) {
            Timber.d("has permissions");
            if (isStorageReadable() && isStorageMounted()) {
                Timber.d("is readable and writable");

                File directory = getFontsDirectory();
                // listFiles is null when the path is not a readable directory. That case and an
                // empty directory both trigger installation, so any file already present prevents
                // the core set from being extracted.
                if (directory.listFiles() == null || directory.listFiles().length == 0) {
                    // install core fonts
                    reinstallCoreFonts();
                }
            }
        }
    }

    /**
     * Extract the core fonts to the external storage directory, overwriting the existing files
     * if they are already installed.
     */
    public void reinstallCoreFonts() {
        Timber.d("reinstallCoreFonts");

        // check for permission to write
        if (hasWritePermission()) {
            Timber.d("has permissions");
            // Check that the external storage directory is mounted for read/write
            if (isStorageReadable() && isStorageMounted()) {
                Timber.d("is readable and writable");

                File directory = getFontsDirectory();

                // The layout of the activity must contain R.id.viewpager. This indefinite snackbar
                // stays until the success snackbar replaces it.
                Snackbar.make(activity.findViewById(R.id.viewpager),
                        "Installing core fonts",
                        Snackbar.LENGTH_INDEFINITE)
                        .show();

                new ExtractCoreFontsTask(directory, new ExtractCoreFontsTask.Callback() {
                    @Override
                    public void onExtracted() {
                        Snackbar.make(activity.findViewById(R.id.viewpager),
                                "Core fonts successfully installed",
                                Snackbar.LENGTH_SHORT)
                                .show();
                        sendFontScanBroadcast();
                        if (listener != null) listener.onInstalled();
                    }

                    @Override
                    public Activity getActivity() {
                        return activity;
                    }
                }).execute();
            }
        }
    }

    /**
     * Broadcasts the office suite's user font scan intent so that it rescans the installed fonts.
     */
    private void sendFontScanBroadcast() {
        // Asks the office suite to rescan its user fonts so a newly written or extracted file is
        // picked up.
        Intent intent = new Intent("com.mobisystems.office.Intent.USER_FONT_SCAN_INTENT");
        activity.sendBroadcast(intent);
    }

    /**
     * Copies source into the fonts directory under name and overwrites any file of that name.
     * Returns false without copying when permission is missing (a request may be shown), storage
     * is not writable, or the directory does not exist. The listener is told only on success.
     */
    public boolean installFile(String name, File source) {
        if (hasWritePermission()) {
            Timber.d("has permissions");
            // Check that the external storage directory is mounted for read/write
            if (isStorageReadable() && isStorageMounted()) {

                File directory = getFontsDirectory();

                if (directory.exists()) {
                    File destination = new File(directory, name);
                    try {
                        copyFile(source, destination);
                        // file copied successfully
                        sendFontScanBroadcast();
                        if (listener != null) listener.onInstalled();
                        return true;
                    } catch (IOException e) {
                        // file didn't copy
                        e.printStackTrace();
                        return false;
                    }
                }
            }
        }
        return false;
    }

    /**
     * The nested finally blocks close the output first and then the input, even when opening the
     * output or copying fails.
     */
    private void copyFile(File src, File dst) throws IOException {
        InputStream in = new FileInputStream(src);
        try {
            OutputStream out = new FileOutputStream(dst);
            try {
                byte[] buf = new byte[1024];
                int len;
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }

    /**
     * Returns true as soon as the task starts, not when deletion succeeds. Success arrives later
     * through the listener's onUninstalled.
     */
    public boolean uninstallFile(File source) {
        // check for permission to write
        if (hasWritePermission() && isStorageReadable() && isStorageMounted()) {

            File directory = getFontsDirectory();

            if (directory.exists()) {
                new UninstallFontTask(source, directory, listener).execute();
                return true;
            }
        }

        return false;
    }

    /**
     * The result arrives later on the main thread as onInstalled or onUninstalled. Nothing is
     * called when permission or storage checks fail.
     */
    public void checkFontInstalled(File source) {
        // check for permission to write
        if (hasWritePermission() && isStorageReadable() && isStorageMounted()) {

            File directory = getFontsDirectory();

            if (directory.exists()) {
                new Md5CheckTask(source, directory, listener).execute();
            }
        }

    }
}
