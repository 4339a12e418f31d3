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
 * Utility to check if the given file is currently installed in the provided directory
 */
public class Md5CheckTask extends AsyncTask<Void, Void, Boolean> {

    private final File file;
    private final File directory;
    private final FontInstaller.InstallerCallback callback;

    public Md5CheckTask(File file, File directory, FontInstaller.InstallerCallback callback) {
        this.file = file;
        this.directory = directory;
        this.callback = callback;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        return checkInstalled();
    }

    /**
     * Utility to calculate the checksum for the font file, and compare it against each of
     * the files in the providing directory until a match is found.
     *
     * @return {@code true/false} if the file is currently installed or not.
     */
    protected Boolean checkInstalled() {
        // Compares file contents, not names, so a font installed under another name still counts.
        // Stops at the first match. Until then, every file in the directory is read in full.
        File[] installedFiles = directory.listFiles();
        String md5 = computeMd5(file);

        for (int i=0; installedFiles != null && i < installedFiles.length; i++) {
            File loopFile = installedFiles[i];

            if (!loopFile.isDirectory() && md5.equals(computeMd5(loopFile))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns null when MD5 is unavailable or the file cannot be opened. A failure while reading
     * throws RuntimeException instead.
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
            // The loop ends at -1 (end of file). An empty file gives the MD5 of zero bytes.
            while ((read = is.read(buffer)) > 0) {
                messageDigest.update(buffer, 0, read);
            }
            byte[] md5bytes = messageDigest.digest();
            BigInteger bigInt = new BigInteger(1, md5bytes);
            // BigInteger drops leading zeros, so the hex is padded to 32 characters. For example,
            // a digest starting with byte 0x0a gives 31 hex digits, and one '0' is added in front.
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
     * @param installed - {@code boolean} - true is installed, false is not installed
     */
    protected void deliverResult(Boolean installed) {
        // Never null here, because checkInstalled only returns a boxed primitive.
        if (installed) {
            if (callback != null) callback.onInstalled();
        } else {
            if (callback != null) callback.onUninstalled();
        }
    }
}
