/*
 * Offers remote fonts from a web fonts service, leaving out those already present in the local
 * Fonts directory. loadFonts hooks the parent's local scan, whose results refill a lowercased set
 * of local names. It also fetches the remote catalogue, whose regular and italic variants become
 * entries backed by RemoteFontSource. Either event re-filters the remote list against the set and
 * hands any non-empty result to this class's listeners, so they may be called several times, in
 * either order.
 */
package com.talmevex.fontsforofficesuite.fonts;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.talmevex.fontsforofficesuite.http.GFontsService;
import com.talmevex.fontsforofficesuite.http.model.GFont;
import com.talmevex.fontsforofficesuite.http.model.GFontsResponse;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import timber.log.Timber;

public class GoogleFontsProvider extends LocalFontsProvider {

    private final GFontsService service;
    private final RequestQueue requestQueue;
    private final Context context;
    private final Handler mainHandler;
    private final ArrayList<FontEntry> remoteFonts;
    private final Set<String> localFamilies;
    /**
     * Kept separate from the parent's private list. registerListener is overridden to add here, so
     * outside listeners get only filtered remote lists, never the local scan.
     */
    protected List<FontsListener> listeners;

    public GoogleFontsProvider(Context context) {
        super(context);
        this.context = context;
        listeners = new ArrayList<>();
        new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient client = new OkHttpClient.Builder().build();
        // The base URL comes from the "internal" preferences, falling back to the built-in one;
        // Retrofit requires it to end with "/".
        service = new Retrofit.Builder()
                .baseUrl(context.getSharedPreferences("internal", Context.MODE_PRIVATE)
                        .getString("KEY_GOOGLE_FONTS_URL", "https://www.googleapis.com/webfonts/v1/"))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(GFontsService.class);
        // Shared by every RemoteFontSource created from a response, unlike
        // FontSource.resolveSource, which builds a queue per call.
        DiskBasedCache cache = new DiskBasedCache(context.getCacheDir(), 100 * 1024 * 1024);// 100MB cap
        BasicNetwork network = new BasicNetwork(new HurlStack());
        requestQueue = new RequestQueue(cache, network);
        requestQueue.start();
        mainHandler = new Handler(Looper.getMainLooper());
        remoteFonts = new ArrayList<>();
        localFamilies = new HashSet<>();
    }

    @Override
    public void registerListener(FontsListener listener) {
        listeners.add(listener);
    }

    @Override
    public void loadFonts() {
        // Registers with the parent's listeners, not this class's. Each local scan then refreshes
        // localFamilies and re-filters the remote list.
        super.registerListener(new FontsListener() {
            @Override
            public void onFontsReady(List<FontEntry> fonts) {
                Timber.d("onFontsAvailable");
                // Guarded by the same lock filterRemoteFonts takes, so a filter never sees a
                // half-rebuilt set.
                synchronized (localFamilies) {
                    localFamilies.clear();
                    for (FontEntry entry : fonts) {
                        // Lowercased so the match ignores case: a local "Lato Italic" hides a
                        // remote "Lato italic".
                        localFamilies.add(entry.name.toLowerCase());
                    }
                }
                List<FontEntry> filtered = filterRemoteFonts();
                // An empty result notifies nobody, so when every remote font exists locally,
                // listeners keep whatever list they last received.
                if (!filtered.isEmpty()) {
                    for (FontsListener listener : listeners) {
                        listener.onFontsReady(filtered);
                    }
                }
            }
        });
        super.loadFonts();
        service.getFonts("YOUR_GOOGLE_FONTS_API_KEY", "alpha").enqueue(new Callback<GFontsResponse>() {
            @Override
            public void onResponse(Call<GFontsResponse> call, Response<GFontsResponse> response) {
                Timber.d("onResponse");
                // A missing body leaves the previous remote list in place.
                if (response.body() == null) {
                    return;
                }
                remoteFonts.clear();
                for (GFont font : response.body().items) {
                    for (String variant : filterVariants(font.variants)) {
                        // E.g. family "Lato" with variants ["regular", "italic", "700"] keeps two
                        // entries, "Lato regular" and "Lato italic", each downloading from
                        // font.files for its variant. RemoteFontSource also uses this name as its
                        // cache file name.
                        String family = joinFamilyVariant(font.family, variant);
                        remoteFonts.add(new FontEntry(family, new RemoteFontSource(context, requestQueue, mainHandler, family, font.files.get(variant))));
                    }
                }
                List<FontEntry> filtered = filterRemoteFonts();
                if (!filtered.isEmpty()) {
                    for (FontsListener listener : listeners) {
                        listener.onFontsReady(filtered);
                    }
                }
            }

            @Override
            public void onFailure(Call<GFontsResponse> call, Throwable t) {
                // Failures are only logged; listeners hear nothing.
                Timber.e(t, "failure");
            }
        });
    }

    // Remote fonts whose name is not already present locally
    private List<FontEntry> filterRemoteFonts() {
        // The whole pass runs under the lock, and a new list is returned so callers never hold
        // remoteFonts itself.
        synchronized (localFamilies) {
            List<FontEntry> filtered = new ArrayList<>();
            for (int i = 0; i < remoteFonts.size(); i++) {
                if (!localFamilies.contains(remoteFonts.get(i).name.toLowerCase())) {
                    filtered.add(remoteFonts.get(i));
                }
            }
            return filtered;
        }
    }

    private String joinFamilyVariant(String family, String variant) {
        return family + " " + toStyleName(variant);
    }

    private String toStyleName(String variant) {
        // Numeric weights map to names, e.g. "700" becomes "bold"; anything else, such as
        // "italic", is returned unchanged.
        switch (variant) {
            case "100":
                return "thin";
            case "200":
                return "ultra-light";
            case "300":
                return "light";
            case "400":
                return "normal";
            case "500":
                return "medium";
            case "600":
                return "semi-bold";
            case "700":
                return "bold";
            case "800":
                return "extra-bold";
            case "900":
                return "heavy";
        }
        return variant;
    }

    private List<String> filterVariants(List<String> variants) {
        List<String> filtered = new ArrayList<>();
        for (String variant : variants) {
            if (isSupportedVariant(variant)) {
                filtered.add(variant);
            }
        }
        return filtered;
    }

    private boolean isSupportedVariant(String variant) {
        // Only exact matches pass, so "700italic" or "500" is rejected.
        switch (variant) {
            case "regular":
            case "italic":
                return true;
        }
        return false;
    }
}
