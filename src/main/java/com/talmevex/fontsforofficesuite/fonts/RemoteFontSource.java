/*
 * Font at a URL: load returns the copy in the app cache directory when one exists. Otherwise,
 * after 350 ms on the main handler, it queues a Volley request whose bytes are written to that
 * file and passed to the callback. The cancelled flag is shared by the delayed runnable, the
 * response listener and the returned Cancelable, and each load sets it false again at the start.
 */
package com.talmevex.fontsforofficesuite.fonts;

import android.content.Context;
import android.os.Handler;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.talmevex.fontsforofficesuite.http.CachingByteRequest;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import timber.log.Timber;

public class RemoteFontSource extends FontSource {

    private final RequestQueue requestQueue;
    private final Context context;
    private final Handler mainHandler;
    /**
     * There is one flag per source, not per load, so a new load clears a cancel made on an earlier
     * one.
     */
    private boolean cancelled;

    public RemoteFontSource(Context context, RequestQueue requestQueue, Handler mainHandler, String family, String location) {
        super(family, location);
        this.context = context;
        this.requestQueue = requestQueue;
        this.mainHandler = mainHandler;
    }

    @Override
    public Cancelable load(final FontLoadCallback callback) {
        cancelled = false;
        final File file = new File(context.getCacheDir(), family);
        // An existing file is taken as complete, with no size or content check.
        if (file.exists()) {
            callback.onFontLoaded(file);
            return new Cancelable() {
                @Override
                public void cancel() {

                }
            };
        }
        Response.Listener<byte[]> listener = new Response.Listener<byte[]>() {
            @Override
            public void onResponse(byte[] response) {
                try {
                    // A null body or an earlier cancel skips the write entirely.
                    if (response != null && !cancelled) {
                        try {

                            InputStream input = new ByteArrayInputStream(response);
                            BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(file));
                            // Copies in chunks, e.g. 2500 bytes go out as 1024, 1024 and 452.
                            byte data[] = new byte[1024];// 1 kilobyte buffer
                            int count;

                            try {
                                while ((count = input.read(data)) != -1) {
                                    out.write(data, 0, count);
                                }

                                out.flush();
                            } finally {
                                out.close();
                            }

                            input.close();
                            // Checked again because cancel may arrive during the write; the file
                            // then stays, and a later load returns it directly.
                            if (!cancelled) {
                                callback.onFontLoaded(file);
                            } else {
                                Timber.d("canceled: " + family);
                            }
                        } catch (IOException e) {
                            // A partial file would be handed back by every later load.
                            file.delete();
                            e.printStackTrace();
                        }
                    } else if (cancelled) {
                        Timber.d("canceled: " + family);
                    }
                } catch (Exception e) {
                    Timber.d("UNABLE TO DOWNLOAD FILE");
                    e.printStackTrace();
                }
            }
        };
        final CachingByteRequest request = new CachingByteRequest(Request.Method.GET, location, listener,
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network errors are only logged; the callback never hears of them.
                        Timber.e(error, "error");
                    }
                }, null);

        cancelled = false;

        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // If the caller has gone inactive by the time the delay ends, the request is never
                // queued and the load is marked cancelled.
                if (callback.isActive()) {
                    requestQueue.add(request);
                } else {
                    cancelled = true;
                }
            }
        }, 350);

        return new Cancelable() {
            @Override
            public void cancel() {
                Timber.d("cancel requested for: " + family);
                // Set before request.cancel() so a response delivered afterwards is dropped.
                cancelled = true;
                request.cancel();
            }
        };
    }
}
