package com.a.a.a;

import com.android.volley.toolbox.HttpHeaderParser;

/**
 * Replacement for the app's header parser, handing on to Volley's HttpHeaderParser.
 */
public final class d_2 {
    private d_2() {
    }

    /** An HTTP date header as epoch milliseconds, 0 when it can't be parsed. */
    public static long a(String dateHeader) {
        return HttpHeaderParser.parseDateAsEpoch(dateHeader);
    }
}
