package agency.tango.materialintroscreen;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Part of the intro screen replacement: one slide. Made by e_2, it shows its image, title and
 * description; f() says whether the user may move further, g() is the message shown when not,
 * b() is the background colour and c() the buttons colour.
 */
public class d_2 extends android.support.v4.app.Fragment {
    static final String BACKGROUND = "background", BUTTONS = "buttons", IMAGE = "image",
            TITLE = "title", DESCRIPTION = "description", NEEDED = "needed", POSSIBLE = "possible";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(64, 64, 64, 64);
        ImageView image = new ImageView(getContext());
        image.setImageResource(getArguments().getInt(IMAGE));
        layout.addView(image);
        for (String key : new String[]{TITLE, DESCRIPTION}) {
            TextView text = new TextView(getContext());
            text.setText(getArguments().getString(key));
            text.setTextColor(0xFFFFFFFF);
            text.setGravity(Gravity.CENTER);
            text.setTextSize(key.equals(TITLE) ? 24 : 16);
            text.setPadding(0, 32, 0, 0);
            layout.addView(text);
        }
        return layout;
    }

    public boolean f() {
        return true;
    }

    public String g() {
        // Null here, where the library's slide returns a default message.
        return null;
    }

    public int b() {
        return getArguments().getInt(BACKGROUND);
    }

    public int c() {
        return getArguments().getInt(BUTTONS);
    }

    String[] permissions(String key) {
        String[] permissions = getArguments() == null ? null : getArguments().getStringArray(key);
        return permissions == null ? new String[0] : permissions;
    }
}
