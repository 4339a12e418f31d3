package com.a.a;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;

import java.util.Map;

/**
 * Replacement for the app's request base class, handing on to Volley's Request: m() gives the
 * params, a(T) delivers a response and a(i) parses one.
 */
public abstract class k<T> extends Request<T> {
    public k(int method, String url, m.a_2 errorListener) {
        super(method, url, errorListener);
    }

    public void a(boolean shouldCache) {
        setShouldCache(shouldCache);
    }

    public void f() {
        cancel();
    }

    protected Map<String, String> m() throws a_2 {
        return null;
    }

    protected abstract void a(T response);

    protected abstract m<T> a(i response);

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return m();
    }

    @Override
    protected void deliverResponse(T response) {
        a(response);
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        return a(new i(response)).response;
    }
}
