/*
 * Font already on disk: load passes the file to the callback at once, with no checks. It returns a
 * do-nothing Cancelable because nothing stays pending.
 */
package com.talmevex.fontsforofficesuite.fonts;

import java.io.File;

public class LocalFontSource extends FontSource {
    public LocalFontSource(String family, File file) {
        super(family, file.getAbsolutePath());
    }

    @Override
    public Cancelable load(FontLoadCallback callback) {
        callback.onFontLoaded(new File(location));
        return new Cancelable() {
            @Override
            public void cancel() {

            }
        };
    }
}
