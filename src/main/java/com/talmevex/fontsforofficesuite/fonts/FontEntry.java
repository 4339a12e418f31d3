/*
 * Mutable pairing of a display name with the source its font data is loaded from.
 */
package com.talmevex.fontsforofficesuite.fonts;

public class FontEntry {
    public String name;
    public FontSource source;

    public FontEntry(String name, FontSource source) {
        this.name = name;
        this.source = source;
    }
}
