package d.b;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Replacement for the app's HTTP logging interceptor, handing on to okhttp3's
 * HttpLoggingInterceptor; a_3 is its level.
 */
public class a_2 {
    private final HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();

    public a_2 a(a_3 level) {
        interceptor.setLevel(HttpLoggingInterceptor.Level.valueOf(level.name()));
        return this;
    }

    public enum a_3 {
        BODY
    }
}
