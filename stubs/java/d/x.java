package d;

import okhttp3.OkHttpClient;

/**
 * Replacement for the app's HTTP client, okhttp3's OkHttpClient; a_2 is its builder.
 */
public class x extends OkHttpClient {
    public static class a_2 {
        public x a() {
            return new x();
        }
    }
}
