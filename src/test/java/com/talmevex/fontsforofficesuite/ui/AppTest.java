/*
 * Launch-level checks on MainActivity and HelpActivity, with onboarding marked done beforehand.
 * The first test checks the application class, the pager's two pages and the two tab labels. The
 * second follows the help menu item and checks that the email link starts nothing until some
 * activity handles SENDTO on mailto. It also checks that Up is handled towards MainActivity.
 */
package com.talmevex.fontsforofficesuite.ui;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.app.NavUtils;
import android.support.v4.view.ViewPager;

import com.talmevex.fontsforofficesuite.R;
import com.talmevex.fontsforofficesuite.core.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;

import static com.talmevex.fontsforofficesuite.TestSupport.app;
import static com.talmevex.fontsforofficesuite.TestSupport.onboarded;
import static com.talmevex.fontsforofficesuite.TestSupport.storageReady;
import static com.talmevex.fontsforofficesuite.TestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    @Test
    public void appStartsOnTheTwoFontTabs() {
        onboarded();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);

        // The manifest's application class is the app's own App.
        assertTrue(app() instanceof App);
        // Two pages, one for each title in MainActivity's array.
        assertEquals(2, ((ViewPager) main.findViewById(R.id.viewpager)).getAdapter().getCount());
        assertTrue(texts(main.getWindow().getDecorView()).containsAll(
                java.util.Arrays.asList("Installed", "Google Fonts")));
    }

    @Test
    public void helpOpensAnEmailAppOnlyWhenOneExistsAndGoesUp() {
        storageReady();
        onboarded();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        shadowOf(main).clickMenuItem(R.id.action_help);
        // Builds the help screen from the intent MainActivity started.
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("Help", help.getSupportActionBar().getTitle());

        help.findViewById(R.id.textview_email).performClick();
        // Nothing handles mailto yet, so the click starts no activity.
        assertNull(shadowOf(help).getNextStartedActivity());

        // A made-up activity, registered with a SENDTO mailto filter so that intent resolution
        // finds a handler.
        ComponentName mail = new ComponentName("com.example.mail", "com.example.mail.Compose");
        ShadowPackageManager packageManager = shadowOf(help.getPackageManager());
        packageManager.addActivityIfNotPresent(mail);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SENDTO);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("mailto");
        packageManager.addIntentFilterForActivity(mail, filter);
        help.findViewById(R.id.textview_email).performClick();
        Intent email = shadowOf(help).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        // The intent carries only the bare scheme.
        assertEquals("mailto:", email.getDataString());

        // Robolectric doesn't carry out Activity.navigateUpTo: Up is handled, towards MainActivity.
        assertTrue(shadowOf(help).clickMenuItem(android.R.id.home));
        assertEquals(MainActivity.class.getName(), NavUtils.getParentActivityName(help));
    }
}
