/*
 * Produces font lists; listeners registered here receive what loadFonts yields.
 */
package com.talmevex.fontsforofficesuite.fonts;

public interface FontProvider {
    void registerListener(FontsListener listener);

    void loadFonts();
}
