package agency.tango.materialintroscreen;

import android.os.Bundle;

/**
 * Part of the intro screen replacement: builds a slide from its colours, image, texts and the
 * permissions it needs (required to move further) or may use (asked for too).
 */
public class e_2 {
    private final Bundle arguments = new Bundle();

    public e_2 a(int backgroundColor) {
        arguments.putInt(d_2.BACKGROUND, backgroundColor);
        return this;
    }

    public e_2 b(int buttonsColor) {
        arguments.putInt(d_2.BUTTONS, buttonsColor);
        return this;
    }

    public e_2 c(int image) {
        arguments.putInt(d_2.IMAGE, image);
        return this;
    }

    public e_2 a(String title) {
        arguments.putString(d_2.TITLE, title);
        return this;
    }

    public e_2 b(String description) {
        arguments.putString(d_2.DESCRIPTION, description);
        return this;
    }

    public e_2 b(String[] neededPermissions) {
        arguments.putStringArray(d_2.NEEDED, neededPermissions);
        return this;
    }

    public e_2 a(String[] possiblePermissions) {
        arguments.putStringArray(d_2.POSSIBLE, possiblePermissions);
        return this;
    }

    public d_2 a() {
        d_2 slide = new d_2();
        slide.setArguments(arguments);
        return slide;
    }
}
