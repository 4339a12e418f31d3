/*
 * Runs FontSource against a local WebFontsServer that serves one extracted core font. A download
 * lands in the cache dir under the source's name and is reused. A load whose callback is inactive
 * makes no request. CachingByteRequest turns response headers into a Volley cache entry. Each test
 * gets a fresh server, stopped in stop().
 */
package com.talmevex.fontsforofficesuite.fonts;

import android.os.Looper;

import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.talmevex.fontsforofficesuite.http.CachingByteRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import webfonts.WebFontsServer;

import static com.talmevex.fontsforofficesuite.TestSupport.app;
import static com.talmevex.fontsforofficesuite.TestSupport.coreFonts;
import static com.talmevex.fontsforofficesuite.TestSupport.idleUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RemoteFontSourceTest {
    private File served;
    private WebFontsServer server;
    /**
     * Files passed to onFontLoaded, in the order they arrive.
     */
    private final List<File> loaded = new ArrayList<>();

    @Before
    public void serve() throws Exception {
        served = new File(coreFonts(Files.createTempDirectory("core").toFile()), "DejaVuSans.ttf");
        server = new WebFontsServer(served.getParentFile(), 0);
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * isActive returns a fixed value here, unlike the adapter's holder identity check.
     */
    private FontLoadCallback callback(final boolean active) {
        return new FontLoadCallback() {
            @Override
            public boolean isActive() {
                return active;
            }

            @Override
            public void onFontLoaded(File file) {
                loaded.add(file);
            }
        };
    }

    private FontSource source() {
        // The name "Abel regular" only labels the source and its cache file. The served bytes are
        // DejaVuSans.ttf.
        return new FontSource("Abel regular", server.baseUrl() + "files/DejaVuSans.ttf").resolveSource(app());
    }

    @Test
    public void aRemoteFontIsDownloadedOnceAndThenReused() throws Exception {
        FontSource source = source();
        source.load(callback(true));
        idleUntil(() -> !loaded.isEmpty());
        // The cached file is named after the source's name, in the app's cache directory.
        assertEquals(new File(app().getCacheDir(), "Abel regular"), loaded.get(0));
        assertArrayEquals(Files.readAllBytes(served.toPath()), Files.readAllBytes(loaded.get(0).toPath()));

        server.stop();
        // With the server stopped, this load can only succeed from the cached file. It is checked
        // at once, with no idling, so the file must be delivered during load().
        source.load(callback(true));
        assertEquals(2, loaded.size());
        assertEquals(loaded.get(0), loaded.get(1));
    }

    @Test
    public void aLoadWhoseRowIsNoLongerActiveMakesNoRequest() throws Exception {
        source().load(callback(false));
        // First 1 s of looper time, then a real pause for any network thread, then another idle,
        // so a request would have had time to finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(loaded.isEmpty());
        assertFalse(new File(app().getCacheDir(), "Abel regular").exists());
    }

    @Test
    public void cacheHeadersKeepDateAndEtagAndSetTheirOwnDeadlines() {
        byte[] body = {1, 2, 3};
        Map<String, String> headers = new HashMap<>();
        headers.put("Date", "Thu, 01 Jan 2026 00:00:00 GMT");
        headers.put("ETag", "\"v1\"");
        long before = System.currentTimeMillis();
        Cache.Entry entry = CachingByteRequest.parseCacheHeaders(new NetworkResponse(body, headers));
        long after = System.currentTimeMillis();

        // assertSame checks that the body array itself is kept, not a copy.
        assertSame(body, entry.data);
        assertEquals("\"v1\"", entry.etag);
        // The Date header is parsed into milliseconds since the epoch.
        assertEquals(1767225600000L, entry.serverDate);
        // The soft TTL is 3 minutes and the hard TTL 24 hours after the parse time. Both are
        // bracketed by before and after, since the exact moment is unknown.
        assertTrue(entry.softTtl >= before + 3 * 60 * 1000 && entry.softTtl <= after + 3 * 60 * 1000);
        assertTrue(entry.ttl >= before + 24 * 60 * 60 * 1000 && entry.ttl <= after + 24 * 60 * 60 * 1000);

        // With no headers, serverDate stays 0 and there is no ETag.
        entry = CachingByteRequest.parseCacheHeaders(new NetworkResponse(body, new HashMap<>()));
        assertEquals(0, entry.serverDate);
        assertNull(entry.etag);
    }
}
