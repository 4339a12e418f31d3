/*
 * Drives one launch of the app for a person to look at, with no assertions. It prepares the server
 * and settings, then follows the chain of launch activities until one stays open. It lets the main
 * looper and background threads run for a while and then reports what is on screen.
 */
package com.talmevex.fontsforofficesuite;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;

import webfonts.WebFontsServer;

import static com.talmevex.fontsforofficesuite.TestSupport.app;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start under Robolectric, its host (run by the README's start command, not by the
 * tests): serves the Google Fonts stand-in on loopback (the folder in -Dwebfonts, else the core
 * fonts) and points the base URL setting at it, mounts storage and grants the storage permissions
 * as a user tapping Allow would, starts the manifest's launcher activity and what it starts, then
 * prints the visible texts of the screen and saves it as target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {
    @Test
    public void start() throws Exception {
        String folder = System.getProperty("webfonts");
        WebFontsServer server = new WebFontsServer(folder != null ? new File(folder)
                : TestSupport.coreFonts(Files.createTempDirectory("webfonts").toFile()), 0);
        // Stored before any activity starts, so the Google Fonts tab reads this server's address.
        TestSupport.internal().edit().putString("KEY_GOOGLE_FONTS_URL", server.baseUrl()).commit();
        TestSupport.storageReady();

        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        Activity activity = null;
        // An activity that finishes during setup hands on the activity it started. For example,
        // MainActivity without onboarding starts IntroActivity and finishes. The loop stops at the
        // first activity that stays open.
        while (intent != null) {
            activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
            intent = activity.isFinishing() ? shadowOf(activity).getNextStartedActivity() : null;
        }
        // 20 rounds of a 50 ms real sleep and 100 ms of looper time give background threads about
        // 1 s and move the main clock 2 s for posted or delayed work.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }

        View screen = activity.getWindow().getDecorView();
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        for (TextView text : TestSupport.views(screen, TextView.class)) {
            // Only text that is shown, not transparent, on screen and non-empty is printed.
            if (text.isShown() && text.getAlpha() > 0 && text.getGlobalVisibleRect(new Rect())
                    && text.getText().length() > 0) {
                System.out.println("  " + text.getText());
            }
        }
        // The decor view is drawn into a bitmap of its own size. Native graphics mode lets this
        // render real pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/screen.png");
        server.stop();
    }
}
