/*
 * Checks the first-run intro under Robolectric: a fresh MainActivity hands over to IntroActivity
 * and finishes, pressing Next through every slide stores KEY_ONBOARDING and starts a MainActivity
 * that then stays open, and the slide at index 4 holds Next until the STORAGE permissions are
 * granted.
 */
package com.talmevex.fontsforofficesuite.ui;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.talmevex.fontsforofficesuite.core.FontInstaller;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

import static com.talmevex.fontsforofficesuite.TestSupport.STORAGE;
import static com.talmevex.fontsforofficesuite.TestSupport.app;
import static com.talmevex.fontsforofficesuite.TestSupport.idleUntil;
import static com.talmevex.fontsforofficesuite.TestSupport.internal;
import static com.talmevex.fontsforofficesuite.TestSupport.storageReady;
import static com.talmevex.fontsforofficesuite.TestSupport.texts;
import static com.talmevex.fontsforofficesuite.TestSupport.views;
import static com.talmevex.fontsforofficesuite.TestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IntroTest {
    @Test
    public void firstLaunchWalksTheIntroToMainActivity() throws Exception {
        storageReady();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // With no onboarding recorded yet, MainActivity finishes at once and its next started
        // intent must name IntroActivity.
        assertTrue(main.isFinishing());
        Intent intro = shadowOf(main).getNextStartedActivity();
        assertEquals(IntroActivity.class.getName(), intro.getComponent().getClassName());

        IntroActivity activity = Robolectric.buildActivity(IntroActivity.class, intro).setup().get();
        View screen = activity.getWindow().getDecorView();
        // Six presses cover indices 0 to 5; the press at index 4 passes the permissions slide,
        // which the second test shows holds while STORAGE is not granted.
        for (int slide = 0; slide < 6; slide++) {
            if (slide == 3) {
                assertTrue(texts(screen).contains(FontInstaller.getFontsDirectory().getAbsolutePath()));
            }
            withText(screen, "Next").performClick();
        }
        // Finishing may wait for a fade of the last slide to end, so the looper runs until it is
        // finishing.
        idleUntil(activity::isFinishing);

        assertTrue(internal().getBoolean("KEY_ONBOARDING", false));
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // A new MainActivity now stays open, since the flag checked above is set.
        assertFalse(Robolectric.setupActivity(MainActivity.class).isFinishing());
    }

    @Test
    public void permissionsSlideHoldsUntilStorageIsGranted() {
        // No storageReady() here, so the permissions slide must hold.
        IntroActivity activity = Robolectric.setupActivity(IntroActivity.class);
        View screen = activity.getWindow().getDecorView();
        ViewPager pager = views(screen, ViewPager.class).get(0);
        for (int slide = 0; slide < 4; slide++) withText(screen, "Next").performClick();
        assertEquals(4, pager.getCurrentItem());

        withText(screen, "Next").performClick();
        assertEquals(4, pager.getCurrentItem());
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // containsAll, since the request also carries any other missing permissions the slide asks
        // for.
        assertTrue(Arrays.asList(request.requestedPermissions).containsAll(Arrays.asList(STORAGE)));

        shadowOf(app()).grantPermissions(STORAGE);
        withText(screen, "Next").performClick();
        assertEquals(5, pager.getCurrentItem());
    }
}
