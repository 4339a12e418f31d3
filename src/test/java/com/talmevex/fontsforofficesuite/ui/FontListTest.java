/*
 * Drives the two list tabs of MainActivity against real files. The installed tab lists font files
 * from the emulated Fonts folder, lists them again when the folder changes, and opens
 * DetailActivity on a tap. The fast scroller drags the list to its end and shows a section letter.
 * The Google Fonts tab, pointed at a local WebFontsServer through the stored URL, lists served
 * variants and opens one. Every test waits with idleUntil, because listing, typeface loading and
 * downloads finish asynchronously.
 */
package com.talmevex.fontsforofficesuite.ui;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.talmevex.fontsforofficesuite.R;
import com.talmevex.fontsforofficesuite.fonts.FontSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import static java.nio.file.StandardCopyOption.REPLACE_EXISTING;

import webfonts.WebFontsServer;

import static com.talmevex.fontsforofficesuite.TestSupport.coreFonts;
import static com.talmevex.fontsforofficesuite.TestSupport.idleUntil;
import static com.talmevex.fontsforofficesuite.TestSupport.internal;
import static com.talmevex.fontsforofficesuite.TestSupport.onboarded;
import static com.talmevex.fontsforofficesuite.TestSupport.storageReady;
import static com.talmevex.fontsforofficesuite.TestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FontListTest {
    /**
     * Finds a tab by its DATA_TYPE argument, which MainActivity sets from the page position: 0 for
     * installed, 1 for Google Fonts.
     */
    private static FontListFragment tab(MainActivity main, int dataType) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.getArguments().getInt("DATA_TYPE") == dataType) return (FontListFragment) fragment;
        }
        // Fails the test when the pager has not created that fragment.
        throw new AssertionError("no tab " + dataType);
    }

    @Test
    public void installedTabListsFontFilesByNameInOrderAndAgainWhenTheFolderChanges() throws Exception {
        // The core fonts are extracted straight into the Fonts folder, which coreFonts then
        // returns.
        File fonts = coreFonts(storageReady());
        // A file that is not a font, so it gets no row in the expected names.
        new FileWriter(new File(fonts, "notes.txt")).append("not a font").close();
        onboarded();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        FontListFragment installed = tab(main, 0);

        // These are display names, not file names, in ascending order. notes.txt is left out.
        List<String> names = Arrays.asList("DejaVu Sans", "DejaVu Serif", "DejaVu Serif Italic");
        idleUntil(() -> texts(installed.recyclerView).equals(names));
        // With rows present, the empty view is hidden and the fast scroller shown.
        assertEquals(View.GONE, installed.emptyView.getVisibility());
        assertEquals(View.VISIBLE, installed.fastScrollView.getVisibility());
        TextView first = (TextView) installed.recyclerView.getChildAt(0);
        // The row's typeface has the name of the file it was created from.
        assertEquals("DejaVuSans.ttf", shadowOf(first.getTypeface()).getFontDescription().getFamilyName());

        first.performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        // The tap carries the row's FontSource, whose family is the name shown in the row.
        assertEquals("DejaVu Sans", ((FontSource) detail.getParcelableExtra("KEY_FONT_PROVIDER")).getFamily());

        // A fourth font file is added after the list is shown. The count reaching 4 shows the tab
        // reacts to changes in the folder.
        Files.copy(new File(fonts, "DejaVuSerif.ttf").toPath(), new File(fonts, "copy.ttf").toPath());
        idleUntil(() -> installed.recyclerView.getAdapter().getItemCount() == 4);
    }

    @Test
    public void draggingTheFastScrollerHandleScrollsTheListAndShowsTheFirstLetter() throws Exception {
        File fonts = storageReady();
        fonts.mkdirs();
        File serif = new File(coreFonts(Files.createTempDirectory("core").toFile()), "DejaVuSerif.ttf");
        // Twenty copies of one font, named 0.ttf to 19.ttf, make a list long enough to scroll.
        // Every row shows the same font name, so every section letter is the same.
        for (int i = 0; i < 20; i++) Files.copy(serif.toPath(), new File(fonts, i + ".ttf").toPath());
        onboarded();
        FontListFragment installed = tab(Robolectric.setupActivity(MainActivity.class), 0);
        idleUntil(() -> installed.recyclerView.getChildCount() > 0);

        // The scroller's child 1 is used as the drag handle and child 0 as the bubble.
        View handle = installed.fastScrollView.getChildAt(1);
        handle.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // Drags the handle down to a y equal to the scroller's full height, which is its bottom.
        handle.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0,
                installed.fastScrollView.getHeight(), 0));
        LinearLayoutManager rows = (LinearLayoutManager) installed.recyclerView.getLayoutManager();
        // Position 19 is the last of the 20 rows, so the list has scrolled to its end.
        idleUntil(() -> rows.findLastVisibleItemPosition() == 19);
        TextView bubble = (TextView) installed.fastScrollView.getChildAt(0);
        assertEquals(View.VISIBLE, bubble.getVisibility());
        // "D" is the first letter of the rows' name, as getSectionTitle gives it.
        assertEquals("D", bubble.getText().toString());
    }

    @Test
    public void googleTabListsRegularAndItalicVariantsNotInstalledAndOpensThem() throws Exception {
        // Installed: DejaVu Serif and DejaVu Serif Italic; served as well: "Abel" (DejaVu Sans).
        File fonts = storageReady();
        fonts.mkdirs();
        File core = coreFonts(Files.createTempDirectory("core").toFile());
        File served = Files.createTempDirectory("webfonts").toFile();
        // Served files are named Family-variant.ttf. The two serif sources are also copied into
        // the local Fonts folder.
        for (String[] copy : new String[][]{{"DejaVuSerif-Italic.ttf", "DejaVu Serif-italic.ttf"},
                {"DejaVuSerif.ttf", "DejaVu Serif-regular.ttf"}, {"DejaVuSans.ttf", "Abel-italic.ttf"},
                {"DejaVuSans.ttf", "Abel-700.ttf"}}) {
            Files.copy(new File(core, copy[0]).toPath(), new File(served, copy[1]).toPath());
            if (copy[0].startsWith("DejaVuSerif")) {
                Files.copy(new File(core, copy[0]).toPath(), new File(fonts, copy[0]).toPath(), REPLACE_EXISTING);
            }
        }
        WebFontsServer server = new WebFontsServer(served, 0);
        try {
            // Stored before MainActivity starts, so the Google tab loads from this server.
            internal().edit().putString("KEY_GOOGLE_FONTS_URL", server.baseUrl()).commit();
            onboarded();
            MainActivity main = Robolectric.setupActivity(MainActivity.class);
            FontListFragment google = tab(main, 1);

            // Only two rows are expected. Abel-700 is neither regular nor italic, and the serif
            // italic variant has no row while its installed copy is listed as DejaVu Serif Italic.
            idleUntil(() -> texts(google.recyclerView).equals(Arrays.asList("Abel italic", "DejaVu Serif regular")));
            google.recyclerView.getChildAt(0).performClick();
            DetailActivity detail = Robolectric.buildActivity(DetailActivity.class,
                    shadowOf(main).getNextStartedActivity()).setup().get();
            assertEquals("Abel italic", detail.getSupportActionBar().getTitle());
            Button install = detail.findViewById(R.id.installButton);
            // A served font reaches the Install state once its download has finished.
            idleUntil(() -> install.getText().equals("Install"));
        } finally {
            server.stop();
        }
    }
}
