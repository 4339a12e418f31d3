/*
 * Volley request that returns the raw response body as bytes and hands it to a listener. Volley's
 * own caching is switched off in the constructor, yet parsing still builds a Cache.Entry with
 * fixed freshness windows rather than reading Cache-Control. It also keeps the response headers in
 * a public field for the caller.
 */
package com.talmevex.fontsforofficesuite.http;

import com.android.volley.AuthFailureError;
import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.util.HashMap;
import java.util.Map;

public class CachingByteRequest extends Request<byte[]> {
	private final Response.Listener<byte[]> listener;
	private Map<String, String> headers;
	public Map<String, String> responseHeaders;

	public CachingByteRequest(int method, String url,
							  Response.Listener<byte[]> listener, Response.ErrorListener errorListener, HashMap<String, String> headers) {
		super(method, url, errorListener);
		// With caching off, Volley neither reads this request from its cache nor stores its result
		// there, so the entry built below only travels with the Response.
		this.setShouldCache(false);
		this.listener = listener;
		this.headers = headers;
	}

	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		return this.headers;
	}

	@Override
	protected void deliverResponse(byte[] response) {
		this.listener.onResponse(response);
	}

	public static Cache.Entry parseCacheHeaders(NetworkResponse response) {
		long now = System.currentTimeMillis();

		Map<String, String> headers = response.headers;

		long serverDate = 0;
		String serverEtag = null;
		String headerValue;

		headerValue = headers.get("Date");
		// Without a Date header, serverDate stays 0.
		if (headerValue != null) {
			serverDate = HttpHeaderParser.parseDateAsEpoch(headerValue);
		}

		serverEtag = headers.get("ETag");

		// Both windows are measured from the moment of parsing: with now = 1,000,000 ms, softTtl
		// is 1,180,000 and ttl is 87,400,000.
		final long cacheHitButRefreshed = 1000 * 60 * 3; // 3 minutes
		final long cacheExpired = 1000 * 60 * 60 * 24; // 24 hours
		final long softExpire = now + cacheHitButRefreshed;
		final long ttl = now + cacheExpired;

		Cache.Entry entry = new Cache.Entry();
		entry.data = response.data;
		entry.etag = serverEtag;
		entry.ttl = ttl;
		entry.softTtl = softExpire;
		entry.serverDate = serverDate;
		entry.responseHeaders = headers;

		return entry;
	}

	@Override
	protected Response<byte[]> parseNetworkResponse(NetworkResponse response) {
		// Volley parses before it delivers, so this field is already set when the listener
		// receives the bytes.
		this.responseHeaders = response.headers;
		return Response.success(response.data,
				parseCacheHeaders(response));
	}
}
