package com.talmevex.fontsforofficesuite.fonts;

import java.util.List;

/**
 * Receives a complete font list each time a scan or fetch finishes.
 */
public interface FontsListener {
    void onFontsReady(List<FontEntry> fonts);
}
