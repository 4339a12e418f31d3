/*
 * Parcelable pair of a font family and a location string. resolveSource turns it into a loading
 * source: a RemoteFontSource when the location contains "http", otherwise a LocalFontSource on
 * that path. The base load itself returns null. The parcel holds both strings as one two-element
 * array, read back in the same order.
 */
package com.talmevex.fontsforofficesuite.fonts;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

public class FontSource implements Parcelable {

    protected final String family;
    protected final String location;

    public FontSource(String family, String location) {
        this.family = family;
        this.location = location;
    }

    public Cancelable load(FontLoadCallback callback) {
        return null;
    }

    public FontSource resolveSource(Context context) {
        if (location.contains("http")) {
            // Each remote resolve builds and starts its own queue, with a disk cache of 100 × 1024
            // × 1024 bytes in the app cache directory.
            DiskBasedCache cache = new DiskBasedCache(context.getCacheDir(), 100 * 1024 * 1024);// 100MB cap
            BasicNetwork network = new BasicNetwork(new HurlStack());
            RequestQueue requestQueue = new RequestQueue(cache, network);
            requestQueue.start();
            return new RemoteFontSource(context, requestQueue, new Handler(Looper.getMainLooper()), family, location);
        }
        return new LocalFontSource(family, new File(location));
    }

    public FontSource(Parcel in) {
        final String s[] = new String[2];
        in.readStringArray(s);
        family = s[0];
        location = s[1];
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeStringArray(new String[]{
                family,
                location
        });
    }

    public String getFamily() {
        return family;
    }

    /**
     * Always recreates a plain FontSource, so a parcelled subclass comes back without its load and
     * must go through resolveSource again.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public FontSource createFromParcel(Parcel parcel) {
            return new FontSource(parcel);
        }

        @Override
        public FontSource[] newArray(int i) {
            return new FontSource[i];
        }
    };
}
