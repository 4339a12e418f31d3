package com.talmevex.fontsforofficesuite.core.tasks;

import android.os.AsyncTask;

import com.talmevex.fontsforofficesuite.core.FontInstaller;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import timber.log.Timber;

/**
 * Utility to uninstall a matching file from the provided directory
 */
public class UninstallFontTask extends AsyncTask<Void, Void, Boolean> {

    private final File file;
    private final File directory;
    private final FontInstaller.InstallerCallback callback;

    public UninstallFontTask(File file, File directory, FontInstaller.InstallerCallback callback) {
        this.file = file;
        this.directory = directory;
        this.callback = callback;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        return deleteMatching();
    }

    /**
     * Utility to calculate the checksum for the font file, and compare it against each of
     * the files in the providing directory until a match is found and deletion succeeds
     *
     * @return {@code true/false} if the uninstallation was successful
     */
    protected Boolean deleteMatching() {
        // Only the first file with matching content is deleted, and further copies stay. The
        // result is the value from delete(), so a match that cannot be removed reports false.
        File[] installedFiles = directory.listFiles();
        String md5 = computeMd5(file);

        for (int i=0; installedFiles != null && i < installedFiles.length; i++) {
            File loopFile = installedFiles[i];

            if (!loopFile.isDirectory() && md5.equals(computeMd5(loopFile))) {
                return loopFile.delete();
            }
        }
        return false;
    }

    /**
     * Same contract as in Md5CheckTask: null when MD5 is unavailable or the file cannot be opened,
     * and RuntimeException on a read failure.
     */
    public static String computeMd5(final File file) {
        String md5 = null;

        final MessageDigest messageDigest;
        try {
            messageDigest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException nsae) {
            Timber.e(nsae, "Exception while getting digest");
            return md5;
        }

        final InputStream is;
        try {
            is = new FileInputStream(file);
        } catch (FileNotFoundException e) {
            Timber.e(e, "Exception while getting FileInputStream");
            return md5;
        }

        byte[] buffer = new byte[8192];
        int read;
        try {
            while ((read = is.read(buffer)) > 0) {
                messageDigest.update(buffer, 0, read);
            }
            byte[] md5bytes = messageDigest.digest();
            BigInteger bigInt = new BigInteger(1, md5bytes);
            // Pads to 32 hex characters, because BigInteger omits leading zero digits. A digest
            // whose first byte is 0x00 gives at most 30 digits before padding.
            md5 = String.format("%32s", bigInt.toString(16)).replace(' ', '0');
        } catch (IOException e) {
            throw new RuntimeException("Unable to process file for MD5", e);
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                Timber.e(e, "Exception on closing MD5 input stream");
            }
        }

        return md5;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        deliverResult(result);
    }

    /**
     * Delivers the callback to the result if one has been set
     *
     * @param uninstalled - {@code boolean} - true if the file was removed, false otherwise
     */
    protected void deliverResult(Boolean uninstalled) {
        // onUninstalled is called only when a file was actually deleted. On failure the listener
        // is not called at all.
        if (uninstalled) {
            Timber.d("uninstall successful");
            if (callback != null) callback.onUninstalled();
        } else {
            Timber.d("uninstall unsuccessful");
        }
    }
}
