/*
 * Covers installing the bundled core fonts into the emulated external Fonts folder. An empty
 * folder gets all three files and a scan broadcast, and reinstall writes them again. A folder that
 * already holds a file is left as it is. A missing permission is requested with code 0, and the
 * install runs once the grant is reported. One test drives ZipFontExtractor alone to check that
 * names with spaces survive.
 */
package com.talmevex.fontsforofficesuite.ui;

import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.talmevex.fontsforofficesuite.R;
import com.talmevex.fontsforofficesuite.core.ZipFontExtractor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static com.talmevex.fontsforofficesuite.TestSupport.FONT_SCAN;
import static com.talmevex.fontsforofficesuite.TestSupport.STORAGE;
import static com.talmevex.fontsforofficesuite.TestSupport.app;
import static com.talmevex.fontsforofficesuite.TestSupport.broadcastSent;
import static com.talmevex.fontsforofficesuite.TestSupport.idleUntil;
import static com.talmevex.fontsforofficesuite.TestSupport.onboarded;
import static com.talmevex.fontsforofficesuite.TestSupport.storageReady;
import static com.talmevex.fontsforofficesuite.TestSupport.texts;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CoreFontsTest {
    /**
     * Kept sorted to compare with the sorted folder listing.
     */
    private static final String[] CORE_FONTS = {"DejaVuSans.ttf", "DejaVuSerif-Italic.ttf", "DejaVuSerif.ttf"};

    @Test
    public void coreFontsFillAnEmptyFolderAndReinstallOverwritesThem() throws Exception {
        File fonts = storageReady();
        onboarded();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        View screen = main.getWindow().getDecorView();
        // Waits until the success message is somewhere in the view tree.
        idleUntil(() -> texts(screen).contains("Core fonts successfully installed"));
        String[] installed = fonts.list();
        Arrays.sort(installed);
        // Exactly these three files, with no extras.
        assertArrayEquals(CORE_FONTS, installed);
        assertTrue(broadcastSent(FONT_SCAN));

        File sans = new File(fonts, "DejaVuSans.ttf");
        long size = sans.length();
        // Truncates the file to 0 bytes. Getting the original length back shows reinstall
        // overwrote a file that already existed.
        new FileOutputStream(sans).close();
        shadowOf(main).clickMenuItem(R.id.action_reinstall);
        idleUntil(() -> sans.length() == size);
    }

    @Test
    public void anArchivedFontWhoseNameHasSpacesKeepsThatName() throws Exception {
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            // An archive entry name containing a space.
            out.putNextEntry(new ZipEntry("Open Sans.ttf"));
            out.write(new byte[]{1, 2, 3});
        }
        File folder = Files.createTempDirectory("Fonts").toFile();
        new ZipFontExtractor(new ByteArrayInputStream(zip.toByteArray()), folder.getPath()).extractAll();

        // The file keeps its archived name, space included.
        assertArrayEquals(new String[]{"Open Sans.ttf"}, folder.list());
    }

    @Test
    public void aFolderThatHoldsAFileIsLeftAlone() throws Exception {
        File fonts = storageReady();
        onboarded();
        fonts.mkdirs();
        new File(fonts, "mine.otf").createNewFile();
        Robolectric.setupActivity(MainActivity.class);
        // A real pause and then 1 s of looper time give an install the chance to run before
        // asserting that none did.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertFalse(broadcastSent(FONT_SCAN));
        // The user's file is the only one present afterwards.
        assertEquals(new HashSet<>(Arrays.asList("mine.otf")), new HashSet<>(Arrays.asList(fonts.list())));
    }

    @Test
    public void withoutPermissionItAsksAndInstallsWhenGranted() throws Exception {
        // Storage is mounted but the permissions are not granted, unlike in storageReady.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        onboarded();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // This is the request code that MainActivity.onRequestPermissionsResult checks for.
        assertEquals(0, shadowOf(main).getLastRequestedPermission().requestCode);

        shadowOf(app()).grantPermissions(STORAGE);
        // The result is reported by hand after granting the permissions in the shadow, as a user
        // tapping Allow would cause.
        main.onRequestPermissionsResult(0, STORAGE,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        File fonts = new File(Environment.getExternalStorageDirectory(), "Fonts");
        // list() returns null until the folder exists.
        idleUntil(() -> fonts.list() != null && fonts.list().length == CORE_FONTS.length);
    }
}
