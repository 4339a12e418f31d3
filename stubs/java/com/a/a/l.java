package com.a.a;

import com.android.volley.Cache;
import com.android.volley.Network;
import com.android.volley.RequestQueue;

/**
 * Replacement for the app's request queue, handing on to Volley's RequestQueue.
 */
public class l extends RequestQueue {
    public l(Cache cache, Network network) {
        super(cache, network);
    }

    public void a() {
        start();
    }

    public <T> void a(k<T> request) {
        add(request);
    }
}
