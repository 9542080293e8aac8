/*
 * Declares the Retrofit HTTP endpoints the app calls, and a Retrofit instance turns each method
 * into a Call that runs once through execute or enqueue. Most methods use relative api/... paths
 * resolved against the configured base URL, and many repeat one query set: uniqueId, packageName
 * and appVersion, often with ip, country and key. Methods returning ResponseBody give back the raw
 * body, which the caller must read and close. The others are converted into the model types by the
 * converter registered on the Retrofit builder.
 */
package com.lanlevan.musicdownloader.app.api;

import com.lanlevan.musicdownloader.app.model.AlbumsResponse;
import com.lanlevan.musicdownloader.app.model.ExploreResponse;
import com.lanlevan.musicdownloader.app.model.LyricResponse;
import com.lanlevan.musicdownloader.app.model.SearchResponse;
import com.lanlevan.musicdownloader.app.model.SongResponse;
import com.lanlevan.musicdownloader.app.model.SongsResponse;
import com.lanlevan.musicdownloader.app.model.VersionResponse;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;

import java.util.Map;

/**
 * Relative paths such as results or api/search are appended to the base URL's path, so that URL
 * must end in a slash for them to resolve under it. A path that starts with a slash replaces the
 * base path and keeps only the scheme and host.
 */
public interface RequestAPI {
    /**
     * Because encoded is true, query is inserted into the path unescaped: a slash or question mark
     * in it changes the URL's shape, so callers must percent-encode it first. For example, query
     * abc requests song/3112425527-abc/.
     */
    @GET("song/3112425527-{query}/")
    Call<ResponseBody> getRidl(@Path(value = "query", encoded = true) String query);

    /**
     * Retrofit percent-encodes searchQuery but sends sp exactly as given, since encoded is true.
     * page is a primitive int, so it is always present, as in page=2. A null searchQuery or sp
     * drops that parameter.
     */
    @GET("results")
    Call<ResponseBody> getTub(@Query(value = "search_query") String searchQuery, @Query(value = "page") int page, @Query(value = "sp", encoded = true) String sp);

    /**
     * The leading slash makes this path absolute, so only the base URL's host is kept, and the
     * token lands unescaped right after bot. Each map entry becomes one multipart part named by
     * its key, so the caller sets each part's media type when building its RequestBody.
     */
    @POST("/bot{token}/sendMessage")
    @Multipart
    Call<ResponseBody> sendMessage(@PartMap Map<String, RequestBody> data, @Path(value = "token", encoded = true) String token);

    @GET("api/versionPs")
    Call<VersionResponse> getVersionPs(@Query(value = "packageName") String packageName);

    /**
     * Fetches the host root with no query and returns the raw body unparsed. The absolute slash
     * path ignores any path in the base URL.
     */
    @GET("/")
    Call<ResponseBody> getPublicIp();

    /**
     * Sends the given ip together with the identity set and converts the reply into IpResponse.
     */
    @GET("api/getIp")
    Call<IpResponse> getIpDetail(@Query(value = "ip") String ip, @Query(value = "uniqueId") String uniqueId,
                                 @Query(value = "packageName") String packageName, @Query(value = "appVersion") String appVersion);

    /**
     * Sends versionName as its only parameter and converts the reply into ConfApp.
     */
    @GET("api/confAppYul")
    Call<ConfApp> getConfApp(@Query(value = "versionName") String versionName);

    /**
     * Sends a single mediaId and parses the reply as a SearchResponse, the same type the search
     * and trending endpoints return.
     */
    @GET("api/recommendation")
    Call<SearchResponse> getRecommendation(@Query(value = "mediaId") String mediaId);

    /**
     * Unlike the other song-list endpoints, this one takes no title, id, ip or country, only the
     * app identity and key.
     */
    @GET("api/station")
    Call<SongsResponse> getRadioStation(@Query(value = "packageName") String packageName, @Query(value = "appVersion") String appVersion, @Query(value = "key") String key);

    /**
     * Sends only ip and returns a SearchResponse.
     */
    @GET("api/trending")
    Call<SearchResponse> getTrending(@Query(value = "ip") String ip);

    /**
     * The nine search endpoints share this exact parameter list and reply type and differ only in
     * the path suffix. A caller can therefore switch among them by choosing the method without
     * changing any arguments. Adding another one means a new method, because each path is fixed in
     * its annotation.
     */
    @GET("api/search")
    Call<SearchResponse> getSearchFile(@Query(value = "q") String query, @Query(value = "uniqueId") String uniqueId,
                                       @Query(value = "packageName") String packageName, @Query(value = "appVersion") String appVersion);

    @GET("api/search2")
    Call<SearchResponse> getSearchFile2(@Query(value = "q") String query, @Query(value = "uniqueId") String uniqueId,
                                        @Query(value = "packageName") String packageName, @Query(value = "appVersion") String appVersion);

    @GET("api/search3")
    Call<SearchResponse> getSearchFile3(@Query(value = "q") String query, @Query(value = "uniqueId") String uniqueId,
                                        @Query(value = "packageName") String packageName, @Query(value = "appVersion") String appVersion);

    @GET("api/search4")
    Call<SearchResponse> getSearchFile4(@Query(value = "q") String query, @Query(value = "uniqueId") String uniqueId,
                                        @Query(value = "packageName") String packageName, @Query(value = "appVersion") String appVersion);

    @GET("api/search5")
    Call<SearchResponse> getSearchFile5(@Query(value = "q") String query, @Query(value = "uniqueId") String uniqueId,
                                        @Query(value = "packageName") String packageName, @Query(value = "appVersion") String appVersion);

    @GET("api/search6")
    Call<SearchResponse> getSearchFile6(@Query(value = "q") String query, @Query(value = "uniqueId") String uniqueId,
                                        @Query(value = "packageName") String packageName, @Query(value = "appVersion") String appVersion);

    @GET("api/search7")
    Call<SearchResponse> getSearchFile7(@Query(value = "q") String query, @Query(value = "uniqueId") String uniqueId,
                                        @Query(value = "packageName") String packageName, @Query(value = "appVersion") String appVersion);

    @GET("api/search8")
    Call<SearchResponse> getSearchFile8(@Query(value = "q") String query, @Query(value = "uniqueId") String uniqueId,
                                        @Query(value = "packageName") String packageName, @Query(value = "appVersion") String appVersion);

    @GET("api/search9")
    Call<SearchResponse> getSearchFile9(@Query(value = "q") String query, @Query(value = "uniqueId") String uniqueId,
                                        @Query(value = "packageName") String packageName, @Query(value = "appVersion") String appVersion);

    /**
     * Sends only id and returns the same SearchResponse type as the other trending and search
     * calls.
     */
    @GET("api/trendingRegion")
    Call<SearchResponse> getTrendingByCountry(@Query(value = "id") String id);

    /**
     * Song and lyric lookups take the same seven parameters in the same order, so their call sites
     * line up. They differ only in path and reply type.
     */
    @GET("api/song")
    Call<SongResponse> getSong(@Query(value = "q") String query, @Query(value = "ip") String ip, @Query(value = "uniqueId") String uniqueId, @Query(value = "packageName") String packageName,
                               @Query(value = "appVersion") String appVersion, @Query(value = "country") String country, @Query(value = "key") String key);

    @GET("api/lyric")
    Call<LyricResponse> getLyric(@Query(value = "q") String query, @Query(value = "ip") String ip, @Query(value = "uniqueId") String uniqueId, @Query(value = "packageName") String packageName,
                                 @Query(value = "appVersion") String appVersion, @Query(value = "country") String country, @Query(value = "key") String key);

    /**
     * Logs and feedback share the ResponseLogs reply. Feedback adds email between name and
     * packageName, so positional arguments must not be copied across unchanged.
     */
    @GET("api/logs")
    Call<ResponseLogs> getLogs(@Query(value = "uniqueId") String uniqueId, @Query(value = "name") String name, @Query(value = "packageName") String packageName,
                               @Query(value = "appVersion") String appVersion, @Query(value = "message") String message);

    @GET("api/feedback")
    Call<ResponseLogs> getFeedback(@Query(value = "uniqueId") String uniqueId, @Query(value = "name") String name, @Query(value = "email") String email,
                                   @Query(value = "packageName") String packageName, @Query(value = "appVersion") String appVersion,
                                   @Query(value = "message") String message);

    /**
     * isAcknowledged, getPurchaseTime and getPurchaseState are primitives, so they are always sent
     * in their string form, for example true, 123 and 1. The String purchase fields drop out of
     * the query when null.
     */
    @GET("api/logsPremium")
    Call<ResponseLogs> getLogsPremium(@Query(value = "uniqueId") String uniqueId, @Query(value = "name") String name, @Query(value = "packageName") String packageName, @Query(value = "appVersion") String appVersion,
                                      @Query(value = "message") String message, @Query(value = "getSku") String getSku, @Query(value = "isAcknowledged") boolean isAcknowledged,
                                      @Query(value = "getOrderId") String getOrderId, @Query(value = "getPurchaseTime") long getPurchaseTime, @Query(value = "getPurchaseToken") String getPurchaseToken,
                                      @Query(value = "getPurchaseState") int getPurchaseState, @Query(value = "getSignature") String getSignature);

    /**
     * params travels as one value that Retrofit percent-encodes, because encoded is false. A
     * caller that joins fields with & and = gets them escaped into one parameter, so a=1&b=2
     * becomes params=a%3D1%26b%3D2.
     */
    @GET("api/logsPlay")
    Call<ResponseLogs> getLogsPlay(@Query(value = "params", encoded = false) String params);

    /**
     * Encodes params the same way as the play log, so both expect one pre-joined string.
     */
    @GET("api/logsDownload")
    Call<ResponseLogs> getLogsDownload(@Query(value = "params", encoded = false) String params);

    /**
     * The category-listing endpoints take six parameters: ip, uniqueId, packageName, appVersion,
     * country and key. The matching detail endpoints add title and id in front, so argument order
     * differs between the two shapes.
     */
    @GET("api/chartsjx")
    Call<ExploreResponse> getChartsCategoryJx(@Query(value = "ip") String ip, @Query(value = "uniqueId") String uniqueId,
                                              @Query(value = "packageName") String packageName, @Query(value = "appVersion") String appVersion,
                                              @Query(value = "country") String country, @Query(value = "key") String key);

    /**
     * title and id pick the chart whose songs are returned, followed by the same six identity and
     * region parameters.
     */
    @GET("api/chartjx")
    Call<SongsResponse> getChartSongsJx(@Query(value = "title") String title, @Query(value = "id") String id,
                                        @Query(value = "ip") String ip, @Query(value = "uniqueId") String uniqueId, @Query(value = "packageName") String packageName,
                                        @Query(value = "appVersion") String appVersion, @Query(value = "country") String country, @Query(value = "key") String key);

    /**
     * Returns an ExploreResponse listing, the same reply type as the chart categories.
     */
    @GET("api/artistsjx")
    Call<ExploreResponse> getArtistsCategoryJX(@Query(value = "ip") String ip, @Query(value = "uniqueId") String uniqueId,
                                               @Query(value = "packageName") String packageName, @Query(value = "appVersion") String appVersion,
                                               @Query(value = "country") String country, @Query(value = "key") String key);

    /**
     * The single-artist lookup returns an ExploreResponse rather than a song list. Songs for an
     * artist come from the top-songs and all-songs endpoints further down.
     */
    @GET("api/artistjx")
    Call<ExploreResponse> getArtistJX(@Query(value = "title") String title, @Query(value = "id") String id,
                                      @Query(value = "ip") String ip, @Query(value = "uniqueId") String uniqueId, @Query(value = "packageName") String packageName,
                                      @Query(value = "appVersion") String appVersion, @Query(value = "country") String country, @Query(value = "key") String key);

    /**
     * Listing endpoint with the six-parameter shape; its detail counterpart follows.
     */
    @GET("api/genresaz")
    Call<ExploreResponse> getGenresAZ(@Query(value = "ip") String ip, @Query(value = "uniqueId") String uniqueId,
                                      @Query(value = "packageName") String packageName, @Query(value = "appVersion") String appVersion,
                                      @Query(value = "country") String country, @Query(value = "key") String key);

    /**
     * Takes title and id and returns an ExploreResponse, so it yields a listing rather than songs.
     */
    @GET("api/genreaz")
    Call<ExploreResponse> getGenrePlaylistsAZ(@Query(value = "title") String title, @Query(value = "id") String id,
                                              @Query(value = "ip") String ip, @Query(value = "uniqueId") String uniqueId, @Query(value = "packageName") String packageName,
                                              @Query(value = "appVersion") String appVersion, @Query(value = "country") String country, @Query(value = "key") String key);

    /**
     * The only endpoint returning AlbumsResponse. albumjx then returns the songs for one album.
     */
    @GET("api/albumsjx")
    Call<AlbumsResponse> getAlbumPlaylistsJX(@Query(value = "title") String title, @Query(value = "id") String id,
                                             @Query(value = "ip") String ip, @Query(value = "uniqueId") String uniqueId, @Query(value = "packageName") String packageName,
                                             @Query(value = "appVersion") String appVersion, @Query(value = "country") String country, @Query(value = "key") String key);

    @GET("api/albumjx")
    Call<SongsResponse> getAlbumSongsJX(@Query(value = "title") String title, @Query(value = "id") String id,
                                        @Query(value = "ip") String ip, @Query(value = "uniqueId") String uniqueId, @Query(value = "packageName") String packageName,
                                        @Query(value = "appVersion") String appVersion, @Query(value = "country") String country, @Query(value = "key") String key);

    /**
     * Same six-parameter listing shape as genresaz, but a different path, each with its own detail
     * call.
     */
    @GET("api/genresjx")
    Call<ExploreResponse> getGenresJX(@Query(value = "ip") String ip, @Query(value = "uniqueId") String uniqueId,
                                      @Query(value = "packageName") String packageName, @Query(value = "appVersion") String appVersion,
                                      @Query(value = "country") String country, @Query(value = "key") String key);

    @GET("api/genrejx")
    Call<ExploreResponse> getGenrePlaylistsJX(@Query(value = "title") String title, @Query(value = "id") String id,
                                              @Query(value = "ip") String ip, @Query(value = "uniqueId") String uniqueId, @Query(value = "packageName") String packageName,
                                              @Query(value = "appVersion") String appVersion, @Query(value = "country") String country, @Query(value = "key") String key);

    /**
     * Listing endpoint paired with the genresp detail call below.
     */
    @GET("api/genressp")
    Call<ExploreResponse> getGenresSP(@Query(value = "ip") String ip, @Query(value = "uniqueId") String uniqueId,
                                      @Query(value = "packageName") String packageName, @Query(value = "appVersion") String appVersion,
                                      @Query(value = "country") String country, @Query(value = "key") String key);

    @GET("api/genresp")
    Call<ExploreResponse> getGenrePlaylistsSP(@Query(value = "title") String title, @Query(value = "id") String id,
                                              @Query(value = "ip") String ip, @Query(value = "uniqueId") String uniqueId, @Query(value = "packageName") String packageName,
                                              @Query(value = "appVersion") String appVersion, @Query(value = "country") String country, @Query(value = "key") String key);

    /**
     * The three playlist-songs endpoints share one eight-parameter signature and the SongsResponse
     * reply, differing only in path suffix.
     */
    @GET("api/playlistjx")
    Call<SongsResponse> getPlaylistSongsJx(@Query(value = "title") String title, @Query(value = "id") String id,
                                           @Query(value = "ip") String ip, @Query(value = "uniqueId") String uniqueId, @Query(value = "packageName") String packageName,
                                           @Query(value = "appVersion") String appVersion, @Query(value = "country") String country, @Query(value = "key") String key);

    @GET("api/playlistsp")
    Call<SongsResponse> getPlaylistSongsSP(@Query(value = "title") String title, @Query(value = "id") String id,
                                           @Query(value = "ip") String ip, @Query(value = "uniqueId") String uniqueId, @Query(value = "packageName") String packageName,
                                           @Query(value = "appVersion") String appVersion, @Query(value = "country") String country, @Query(value = "key") String key);

    @GET("api/playlistaz")
    Call<SongsResponse> getPlaylistSongsAZ(@Query(value = "title") String title, @Query(value = "id") String id,
                                           @Query(value = "ip") String ip, @Query(value = "uniqueId") String uniqueId, @Query(value = "packageName") String packageName,
                                           @Query(value = "appVersion") String appVersion, @Query(value = "country") String country, @Query(value = "key") String key);

    /**
     * Both artist-song endpoints take title and id first and return SongsResponse, and differ only
     * in path.
     */
    @GET("api/artisttopsongsjx")
    Call<SongsResponse> getArtistTopSongsJX(@Query(value = "title") String title, @Query(value = "id") String id,
                                            @Query(value = "ip") String ip, @Query(value = "uniqueId") String uniqueId, @Query(value = "packageName") String packageName,
                                            @Query(value = "appVersion") String appVersion, @Query(value = "country") String country, @Query(value = "key") String key);

    @GET("api/artistallsongsjx")
    Call<SongsResponse> getArtistAllSongsJX(@Query(value = "title") String title, @Query(value = "id") String id,
                                            @Query(value = "ip") String ip, @Query(value = "uniqueId") String uniqueId, @Query(value = "packageName") String packageName,
                                            @Query(value = "appVersion") String appVersion, @Query(value = "country") String country, @Query(value = "key") String key);

}
