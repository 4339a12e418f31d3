/*
 * Receiver of a font load: says whether it still wants the result, and takes the loaded file.
 */
package com.talmevex.fontsforofficesuite.fonts;

import java.io.File;

public interface FontLoadCallback {
    boolean isActive();
    void onFontLoaded(File file);
}
