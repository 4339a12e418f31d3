package com.a.a.a;

import com.android.volley.toolbox.DiskBasedCache;

import java.io.File;

/**
 * Replacement for the app's disk cache, Volley's DiskBasedCache.
 */
public class c_2 extends DiskBasedCache {
    public c_2(File rootDirectory, int maxCacheSizeInBytes) {
        super(rootDirectory, maxCacheSizeInBytes);
    }
}
