/*
 * Opens DetailActivity on a local font file, passing a LocalFontSource under the same extra key
 * FontListAdapter uses. The install button goes from a disabled loading state to Install.
 * Installing copies the font into the Fonts folder under its family name and sends a scan
 * broadcast, after which the button offers Uninstall, which removes the copy. The other tests
 * check that a failed copy keeps the button waiting and that the specimen text follows the input
 * field.
 */
package com.talmevex.fontsforofficesuite.ui;

import android.content.Intent;
import android.graphics.Typeface;
import android.support.v4.app.NavUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.talmevex.fontsforofficesuite.R;
import com.talmevex.fontsforofficesuite.fonts.LocalFontSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

import static com.talmevex.fontsforofficesuite.TestSupport.FONT_SCAN;
import static com.talmevex.fontsforofficesuite.TestSupport.app;
import static com.talmevex.fontsforofficesuite.TestSupport.broadcastSent;
import static com.talmevex.fontsforofficesuite.TestSupport.coreFonts;
import static com.talmevex.fontsforofficesuite.TestSupport.idleUntil;
import static com.talmevex.fontsforofficesuite.TestSupport.storageReady;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {
    private DetailActivity openLocalFont(File file, String family) {
        // The family given here becomes the action bar title and the installed file's name.
        Intent intent = new Intent(app(), DetailActivity.class)
                .putExtra("KEY_FONT_PROVIDER", new LocalFontSource(family, file));
        return Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
    }

    @Test
    public void installCopiesTheFontInAndUninstallTakesItOut() throws Exception {
        File fonts = storageReady();
        fonts.mkdirs();
        File serif = new File(coreFonts(Files.createTempDirectory("core").toFile()), "DejaVuSerif.ttf");
        DetailActivity detail = openLocalFont(serif, "DejaVu Serif");
        Button button = detail.findViewById(R.id.installButton);

        assertEquals("DejaVu Serif", detail.getSupportActionBar().getTitle());
        Typeface specimen = ((TextView) detail.findViewById(R.id.specimen)).getTypeface();
        // Per the shadow's font description, the specimen typeface was made from a file named
        // permanentFontFile.
        assertEquals("permanentFontFile", shadowOf(specimen).getFontDescription().getFamilyName());
        // The button becomes usable only once the font is ready and the install state is known.
        idleUntil(() -> button.getText().equals("Install") && button.isEnabled());

        button.performClick();
        idleUntil(() -> button.getText().equals("Uninstall"));
        // The installed copy is named by family, with no extension.
        File installed = new File(fonts, "DejaVu Serif");
        assertArrayEquals(Files.readAllBytes(serif.toPath()), Files.readAllBytes(installed.toPath()));
        assertTrue(broadcastSent(FONT_SCAN));

        button.performClick();
        idleUntil(() -> button.getText().equals("Install"));
        assertFalse(installed.exists());
        // DetailActivity declares MainActivity as its parent for Up.
        assertEquals(MainActivity.class.getName(), NavUtils.getParentActivityName(detail));
    }

    @Test
    public void aCopyThatKeepsFailingLeavesTheButtonWaiting() throws Exception {
        storageReady();
        // A directory sits where the permanentFontFile copy would go, so that copy cannot be
        // written.
        new File(app().getFilesDir(), "permanentFontFile").mkdirs();
        File sans = new File(coreFonts(Files.createTempDirectory("core").toFile()), "DejaVuSans.ttf");
        Button button = openLocalFont(sans, "DejaVu Sans").findViewById(R.id.installButton);

        // Checked straight after setup with no idling: the button is still in its loading state
        // and disabled.
        assertEquals("loading", button.getText().toString());
        assertFalse(button.isEnabled());
    }

    @Test
    public void typedTextReplacesThePangramAndAnEmptyFieldRestoresIt() throws Exception {
        storageReady();
        File sans = new File(coreFonts(Files.createTempDirectory("core").toFile()), "DejaVuSans.ttf");
        DetailActivity detail = openLocalFont(sans, "DejaVu Sans");
        EditText input = detail.findViewById(R.id.inputField);
        TextView specimen = detail.findViewById(R.id.specimen);

        input.setText("Hello fonts");
        // Typed text replaces the specimen as it is entered.
        assertEquals("Hello fonts", specimen.getText().toString());
        input.setText("");
        // An empty field brings back the default pangram.
        assertEquals("The five boxing wizards jump quickly.", specimen.getText().toString());
    }
}
