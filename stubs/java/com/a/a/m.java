package com.a.a;

import com.android.volley.Cache;
import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Replacement for the app's parsed response and its listeners, handing on to Volley's Response.
 */
public class m<T> {
    final Response<T> response;

    private m(Response<T> response) {
        this.response = response;
    }

    public static <T> m<T> a(T result, com.a.a.b_2.a_2 entry) {
        Cache.Entry cacheEntry = new Cache.Entry();
        cacheEntry.data = entry.a;
        cacheEntry.etag = entry.b;
        cacheEntry.serverDate = entry.c;
        cacheEntry.ttl = entry.e;
        cacheEntry.softTtl = entry.f;
        cacheEntry.responseHeaders = entry.g;
        return new m<>(Response.success(result, cacheEntry));
    }

    public interface b_2<T> extends Response.Listener<T> {
        void a(T response);

        @Override
        default void onResponse(T response) {
            a(response);
        }
    }

    public interface a_2 extends Response.ErrorListener {
        void a(r error);

        @Override
        default void onErrorResponse(VolleyError error) {
            a(new r(error));
        }
    }
}
