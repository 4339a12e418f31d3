/*
 * Checks that Md5CheckTask and UninstallFontTask match a font by content, not by file name, and
 * that missing or unreadable files simply count as no match. Fonts come from the extracted core
 * archive. Null is passed as the third constructor argument, and only the synchronous
 * checkInstalled and deleteMatching are called.
 */
package com.talmevex.fontsforofficesuite.core.tasks;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

import static com.talmevex.fontsforofficesuite.TestSupport.coreFonts;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class Md5TasksTest {
    @Test
    public void aFileWithTheSameContentCountsUnderAnyNameAndIsTheOneUninstalled() throws Exception {
        File core = coreFonts(Files.createTempDirectory("core").toFile());
        File serif = new File(core, "DejaVuSerif.ttf");
        File folder = Files.createTempDirectory("Fonts").toFile();
        File other = new File(folder, "Other.ttf");
        // A different font under a font-like name shows that a name alone does not count as
        // installed.
        Files.copy(new File(core, "DejaVuSans.ttf").toPath(), other.toPath());

        // The folder so far holds only the sans copy, so the serif is neither found nor deleted.
        assertFalse(new Md5CheckTask(serif, folder, null).checkInstalled());
        assertFalse(new UninstallFontTask(serif, folder, null).deleteMatching());

        // Same bytes as DejaVuSerif.ttf under a name with no extension.
        File renamed = new File(folder, "My Serif");
        Files.copy(serif.toPath(), renamed.toPath());
        assertTrue(new Md5CheckTask(serif, folder, null).checkInstalled());
        assertTrue(new UninstallFontTask(serif, folder, null).deleteMatching());
        // Only the file with matching content is removed. Other.ttf, with different content,
        // stays.
        assertFalse(renamed.exists());
        assertTrue(other.exists());
    }

    @Test
    public void aMissingFolderOrAFileThatCannotBeOpenedCountsAsNotInstalled() throws Exception {
        File serif = new File(coreFonts(Files.createTempDirectory("core").toFile()), "DejaVuSerif.ttf");
        File folder = Files.createTempDirectory("Fonts").toFile();
        // Never created, so this folder does not exist.
        File missing = new File(folder, "Fonts");
        assertFalse(new Md5CheckTask(serif, missing, null).checkInstalled());
        assertFalse(new UninstallFontTask(serif, missing, null).deleteMatching());

        // A link to a file that does not exist is listed in the folder but cannot be opened. Both
        // tasks are expected to report no match rather than fail.
        Files.createSymbolicLink(new File(folder, "Broken.ttf").toPath(), new File(folder, "Gone.ttf").toPath());
        assertFalse(new Md5CheckTask(serif, folder, null).checkInstalled());
        assertFalse(new UninstallFontTask(serif, folder, null).deleteMatching());
    }
}
