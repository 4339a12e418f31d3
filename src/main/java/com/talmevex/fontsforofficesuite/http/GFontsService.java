/*
 * Retrofit call that GETs webfonts under the base URL, with key and sort query parameters.
 */
package com.talmevex.fontsforofficesuite.http;

import com.talmevex.fontsforofficesuite.http.model.GFontsResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface GFontsService {
	@GET("webfonts")
	Call<GFontsResponse> getFonts(@Query("key") String apiKey, @Query("sort") String sortBy);
}
