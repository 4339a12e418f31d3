package com.a.a;

import java.util.Map;

/**
 * Replacement for the app's cache types: a_2 is a cache entry, which m.a hands on to Volley's
 * Cache.Entry.
 */
public interface b_2 {
    class a_2 {
        public byte[] a;
        public String b;
        public long c;
        public long e;
        public long f;
        public Map<String, String> g;
    }
}
