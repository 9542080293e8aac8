/*
 * Retrofit endpoint for search suggestions, sending output, ds and q as query parameters.
 */
package com.lanlevan.musicdownloader.app.api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface SearchSuggestionsApi {
    @GET("complete/search")
    Call<SearchSuggestionsResponse> getSuggestions(@Query(value = "output") String output, @Query(value = "ds") String ds, @Query(value = "q") String key);
}
