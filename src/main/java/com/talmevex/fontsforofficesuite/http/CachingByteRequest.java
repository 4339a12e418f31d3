package com.talmevex.fontsforofficesuite.http;

import com.a.a.a.d_2;
import com.a.a.b_2;
import com.a.a.i;
import com.a.a.k;
import com.a.a.m;

import java.util.HashMap;
import java.util.Map;

/**
 * Byte request whose cache lifetimes are fixed and computed locally; of the response headers, only
 * Date and ETag are read.
 */
public class CachingByteRequest extends k<byte[]> {
	private final m.b_2<byte[]> listener;
	private Map<String, String> headers;
	public Map<String, String> responseHeaders;

	public CachingByteRequest(int method, String url,
							  m.b_2<byte[]> listener, m.a_2 errorListener, HashMap<String, String> headers) {
		super(method, url, errorListener);
		this.a(false);
		this.listener = listener;
		this.headers = headers;
	}

	@Override
	protected Map<String, String> m() throws com.a.a.a_2 {
		return this.headers;
	}

	@Override
	protected void a(byte[] response) {
		this.listener.a(response);
	}

	public static b_2.a_2 parseCacheHeaders(i response) {
		long now = System.currentTimeMillis();

		Map<String, String> headers = response.c;

		// Stays 0 when the response carries no Date header.
		long serverDate = 0;
		String serverEtag = null;
		String headerValue;

		headerValue = headers.get("Date");
		if (headerValue != null) {
			serverDate = d_2.a(headerValue);
		}

		serverEtag = headers.get("ETag");

		// Both deadlines count from the local clock at parse time. At now = 0, softExpire is
		// 180000 ms and ttl is 86400000 ms. Both products are int arithmetic, and both fit within
		// int.
		final long cacheHitButRefreshed = 1000 * 60 * 3; // 3 minutes
		final long cacheExpired = 1000 * 60 * 60 * 24; // 24 hours
		final long softExpire = now + cacheHitButRefreshed;
		final long ttl = now + cacheExpired;

		b_2.a_2 entry = new b_2.a_2();
		entry.a = response.b;
		entry.b = serverEtag;
		entry.e = ttl;
		entry.f = softExpire;
		entry.c = serverDate;
		entry.g = headers;

		return entry;
	}

	@Override
	protected m<byte[]> a(i response) {
		// Null until a response has been parsed.
		this.responseHeaders = response.c;
		return m.a(response.b,
				parseCacheHeaders(response));
	}
}
