/*
 * Handle returned by a started font load; cancel asks that load to stop.
 */
package com.talmevex.fontsforofficesuite.fonts;

public interface Cancelable {
    void cancel();
}
