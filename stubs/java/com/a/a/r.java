package com.a.a;

import com.android.volley.VolleyError;

/**
 * Replacement for the app's request error, wrapping Volley's error.
 */
public class r extends VolleyError {
    public r(Throwable cause) {
        super(cause);
    }
}
