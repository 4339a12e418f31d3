/*
 * Static helpers shared by the Robolectric tests. Host setup mounts emulated external storage,
 * grants the storage permissions, marks onboarding done and extracts the bundled fonts archive.
 * Waiting pumps the main looper against a real-time deadline, so work finished on other threads
 * can post its results. A depth-first walk over a view tree backs the lookups by type and by text.
 */
package com.talmevex.fontsforofficesuite;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talmevex.fontsforofficesuite.core.ZipFontExtractor;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part in the tests (storage, permissions, a finished onboarding), waiting for
 * background work, and finding views.
 */
public final class TestSupport {
    /**
     * Both storage permissions, granted together by storageReady and passed to
     * onRequestPermissionsResult in CoreFontsTest.
     */
    public static final String[] STORAGE = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Action of the broadcast the tests expect after fonts are installed, checked with
     * broadcastSent.
     */
    public static final String FONT_SCAN = "com.mobisystems.office.Intent.USER_FONT_SCAN_INTENT";

    private TestSupport() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static SharedPreferences internal() {
        // This is the preference file MainActivity reads KEY_ONBOARDING from and the tests write
        // the Google Fonts URL to.
        return app().getSharedPreferences("internal", Context.MODE_PRIVATE);
    }

    /** Mounts external storage and grants the storage permissions; returns the Fonts folder. */
    public static File storageReady() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(app()).grantPermissions(STORAGE);
        // Only builds the path and does not create the folder, so tests call mkdirs or coreFonts
        // on it.
        return new File(Environment.getExternalStorageDirectory(), "Fonts");
    }

    public static void onboarded() {
        // MainActivity only checks that the key exists, so the stored true is not what counts.
        internal().edit().putBoolean("KEY_ONBOARDING", true).commit();
    }

    /** Extracts the app's fonts.zip into the folder and returns it. */
    public static File coreFonts(File folder) throws IOException {
        // The path is relative to the working directory, so the tests must run from the module
        // root.
        try (FileInputStream zip = new FileInputStream("src/main/assets/fonts.zip")) {
            new ZipFontExtractor(zip, folder.getPath()).extractAll();
        }
        return folder;
    }

    /** Runs the main looper, 100 ms of its clock at a time, until the condition holds. */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // Allows 15 s of wall time, checked before each round, and the test fails with "timed out"
        // once it has passed.
        long deadline = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            // The real sleep lets other threads progress. idleFor then runs what they posted and
            // moves the looper clock 100 ms, so delayed main-thread work comes due too.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    public static boolean broadcastSent(String action) {
        // Looks through every broadcast sent so far in the test, not just the latest one.
        return shadowOf(app()).getBroadcastIntents().stream().anyMatch(i -> action.equals(i.getAction()));
    }

    /** The views of the given type under root, depth first. */
    public static <T extends View> List<T> views(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        // Pre-order walk: a parent comes before its children, so the list follows the view tree's
        // order.
        if (type.isInstance(root)) found.add(type.cast(root));
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(views(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    /** The texts of the text views under root. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        for (TextView view : views(root, TextView.class)) texts.add(view.getText().toString());
        return texts;
    }

    public static TextView withText(View root, String text) {
        for (TextView view : views(root, TextView.class)) {
            if (view.getText().toString().equals(text)) return view;
        }
        // Returns null when no text view has exactly this text. The first match wins.
        return null;
    }
}
