package com.talmevex.fontsforofficesuite.core;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import timber.log.Timber;

/**
 * Utility class that reads .zip files from an inputStream and writes the unpacked results to
 * the destination
 */
@SuppressWarnings("unused")
public class ZipFontExtractor {

    private InputStream input;
    private String destination;

    /**
     * @param input - the zip file to extract
     * @param destination - the directory to extract it to
     */
    public ZipFontExtractor(InputStream input, String destination) {
        this.input = input;
        this.destination = destination;
        // Creates the destination right away so that files at the zip root can be written even
        // when the zip has no directory entries.
        ensureDirectory("");
    }

    /**
     * Begin extracting all the contents that were contained in the zip file
     */
    @SuppressWarnings("ResultOfMethodCallIgnored")
    public void extractAll()    {
        try  {
            ZipInputStream zipInput = new ZipInputStream(input);
            ZipEntry zipEntry;
            while((zipEntry = zipInput.getNextEntry()) != null) {
                if (zipEntry.isDirectory()) { // directory
                    ensureDirectory(zipEntry.getName());
                } else { // write file
                    String filename = destination + "/" + zipEntry.getName();

                    Timber.d(filename);

                    FileOutputStream output = new FileOutputStream(filename);
                    try {
                        byte[] buffer = new byte[4096];
                        int bytesRead;
                        // read returns -1 at the end of the current entry, not at the end of the
                        // whole zip.
                        while ((bytesRead = zipInput.read(buffer)) != -1)    {
                            output.write(buffer, 0, bytesRead);
                        }
                        output.flush();
                    }finally {
                        output.close();
                    }
                    zipInput.closeEntry();
                    output.close();
                }
            }
            zipInput.close();
        } catch(Exception e) {
            Timber.d(e);
        }
    }

    /**
     * mkdirs also creates missing parents. Its result is ignored, so a failure only shows up later
     * when FileOutputStream fails to open.
     */
    private void ensureDirectory(String name) {
        File file = new File(destination + "/" + name);
        if (!file.isDirectory())    {
            //noinspection ResultOfMethodCallIgnored
            file.mkdirs();
        }
    }
}
