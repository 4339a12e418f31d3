package agency.tango.materialintroscreen;

import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * Replacement for the intro screen library's activity: pages through the slides added with
 * a(d_2), in each slide's colours, with a back and a next button. Next moves past a slide only
 * when its f() holds and its needed permissions are granted; passing the last slide calls d().
 */
public class a_2 extends AppCompatActivity {
    private final List<d_2> slides = new ArrayList<>();
    private final agency.tango.materialintroscreen.b.b_2 backButtonTranslation =
            new agency.tango.materialintroscreen.b.b_2();
    private LinearLayout root;
    private ViewPager pager;
    private Button back;
    private Button next;
    private boolean fadeLastSlide;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // Pages change through the buttons only, so no swipe skips a slide's checks.
        pager = new ViewPager(this) {
            @Override
            public boolean onInterceptTouchEvent(MotionEvent event) {
                // The library's pager does take swipes, holding back only where a slide can't be
                // passed.
                return false;
            }

            @Override
            public boolean onTouchEvent(MotionEvent event) {
                return false;
            }
        };
        pager.setId(ViewCompat.generateViewId());
        root.addView(pager, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout buttons = new LinearLayout(this);
        back = button("Back");
        // Only back and next buttons here, where the library's screen also shows a page indicator.
        next = button("Next");
        buttons.addView(back, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(next, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        setContentView(root);
        back.setOnClickListener(v -> pager.setCurrentItem(pager.getCurrentItem() - 1));
        next.setOnClickListener(v -> next());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
                backButtonTranslation.translate(back, Math.min(1f, position + offset));
            }

            @Override
            public void onPageSelected(int position) {
                showColors(position);
            }
        });
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return slides.get(position);
            }

            @Override
            public int getCount() {
                return slides.size();
            }
        });
        backButtonTranslation.translate(back, 0);
        showColors(0);
    }

    private Button button(String text) {
        Button button = new AppCompatButton(this);
        button.setText(text);
        button.setTextColor(0xFFFFFFFF);
        return button;
    }

    private void showColors(int position) {
        d_2 slide = slides.get(position);
        root.setBackgroundColor(ContextCompat.getColor(this, slide.b()));
        ColorStateList buttonsColor = ColorStateList.valueOf(ContextCompat.getColor(this, slide.c()));
        ViewCompat.setBackgroundTintList(back, buttonsColor);
        ViewCompat.setBackgroundTintList(next, buttonsColor);
    }

    private void next() {
        int position = pager.getCurrentItem();
        d_2 slide = slides.get(position);
        if (!slide.f()) {
            // A Toast here, where the library shows this message in a Snackbar.
            Toast.makeText(this, slide.g(), Toast.LENGTH_SHORT).show();
        } else if (hasNeededPermissions(slide)) {
            if (position < slides.size() - 1) {
                pager.setCurrentItem(position + 1);
            } else if (fadeLastSlide) {
                pager.animate().alpha(0f).withEndAction(this::d);
            } else {
                d();
            }
        }
    }

    /** Asks for each of the slide's permissions that is missing; true when none it needs is. */
    private boolean hasNeededPermissions(d_2 slide) {
        List<String> missing = new ArrayList<>();
        boolean neededMissing = false;
        for (String key : new String[]{d_2.NEEDED, d_2.POSSIBLE}) {
            for (String permission : slide.permissions(key)) {
                if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED
                        && !missing.contains(permission)) {
                    missing.add(permission);
                    neededMissing |= key.equals(d_2.NEEDED);
                }
            }
        }
        if (!missing.isEmpty()) {
            ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), 1);
        }
        return !neededMissing;
    }

    /** Fades the last slide out as the user passes it. */
    public void a(boolean fadeLastSlide) {
        this.fadeLastSlide = fadeLastSlide;
    }

    /** The translation of the back button as the first slide pages on. */
    public agency.tango.materialintroscreen.b.b_2 c() {
        return backButtonTranslation;
    }

    public void a(d_2 slide) {
        slides.add(slide);
    }

    /** Called when the user passes the last slide. */
    public void d() {
        finish();
    }
}
