package com.a.a;

import com.android.volley.NetworkResponse;

import java.util.Map;

/**
 * Replacement for the app's network response: the body and headers of Volley's NetworkResponse.
 */
public class i {
    public final byte[] b;
    public final Map<String, String> c;

    public i(NetworkResponse response) {
        b = response.data;
        c = response.headers;
    }
}
