/*
 * Holds the app's configuration as one record that Gson fills from a JSON object and that Realm
 * can store, since the class extends RealmObject. Each annotated field is bound to a fixed JSON
 * key, so renaming a Java field keeps the JSON format but changes the Realm schema. Most fields
 * are on/off ad switches: one global flag, per-screen flags, a matching set of per-screen
 * interstitial flags, and fields that choose an ad type. The rest carry server address, version, a
 * forced-dialog message with a new URL, cookies, keywords, a purchase product id and a numeric
 * threshold. Every getter and setter only reads or writes its field, with no checks or derived
 * values.
 */
package com.lanlevan.musicdownloader.app.api;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

/**
 * Only the implicit no-argument constructor exists, so a fresh instance holds false in every
 * boolean, 0 in the int and null in every String. When Gson reads JSON that lacks a key, that
 * field keeps this default; for example, a response without "isAdPlayerEnabled" leaves
 * isAdPlayerEnabled false.
 */
public class ConfApp extends RealmObject {


    /**
     * The annotation value equals the field name, but it still fixes the JSON key whatever field
     * naming policy the Gson instance uses.
     */
    @SerializedName("appName")
    public String appName;

    @SerializedName("serverUrl")
    public String serverUrl;

    @SerializedName("version")
    public String version;

    /**
     * The JSON key is the snake_case "main_search" while the field is camelCase, so the JSON must
     * send the underscore form; a "mainSearch" key would be ignored and the field would stay
     * false.
     */
    @SerializedName("main_search")
    public boolean mainSearch;



    // Ads
    @SerializedName("isAdEnabled")
    public boolean isAdEnabled;
    /**
     * Each per-screen flag is a separate field read on its own; this class never combines it with
     * isAdEnabled, so isAdMainEnabled can be true while isAdEnabled is false.
     */
    @SerializedName("isAdMainEnabled")
    public boolean isAdMainEnabled;
    @SerializedName("isAdSearchEnabled")
    public boolean isAdSearchEnabled;
    @SerializedName("isAdDownloadsEnabled")
    public boolean isAdDownloadsEnabled;
    @SerializedName("isAdLibraryEnabled")
    public boolean isAdLibraryEnabled;
    @SerializedName("isAdPlayerEnabled")
    public boolean isAdPlayerEnabled;
    /**
     * Kept as one raw String rather than a list; this class does no splitting or parsing of it.
     */
    @SerializedName("blackCountries")
    public String blackCountries;


    /**
     * These three fields use snake_case JSON keys, and their accessors keep the same underscores,
     * as in isForce_dialog, getForce_dialog_message and getNew_url.
     */
    @SerializedName("force_dialog")
    public boolean force_dialog;
    @SerializedName("force_dialog_message")
    public String force_dialog_message;
    @SerializedName("new_url")
    public String new_url;



    /**
     * Declared apart from the first ad group but bound and read the same way; declaration order
     * has no effect on how Gson matches JSON keys.
     */
    @SerializedName("isAdTrendingEnabled")
    public boolean isAdTrendingEnabled;
    @SerializedName("isAdTrendingDetailEnabled")
    public boolean isAdTrendingDetailEnabled;
    @SerializedName("isAdExploreAlbumPlaylistEnabled")
    public boolean isAdExploreAlbumPlaylistEnabled;
    @SerializedName("isAdExplorePlaylistEnabled")
    public boolean isAdExplorePlaylistEnabled;
    @SerializedName("isAdExplorePlaylistSongEnabled")
    public boolean isAdExplorePlaylistSongEnabled;
    @SerializedName("isAdExploreArtistEnabled")
    public boolean isAdExploreArtistEnabled;
    @SerializedName("isAdExploreEnabled")
    public boolean isAdExploreEnabled;
    @SerializedName("isAdNotificationEnabled")
    public boolean isAdNotificationEnabled;


    /**
     * Stored as a single opaque String exactly as received; nothing here parses or validates it.
     */
    @SerializedName("cookies")
    public String cookies;


    @SerializedName("keywords")
    public String keywords;

    public boolean isPremiumUser;

    /**
     * The adSa fields each have two readers: get… and is… methods that return the same field.
     */
    @SerializedName("adSaId")
    public String adSaId;
    @SerializedName("adSaSplashEnabled")
    public boolean adSaSplashEnabled;
    @SerializedName("adSaReturnEnabled")
    public boolean adSaReturnEnabled;

    @SerializedName("isAdTypeAdmob")
    public boolean isAdTypeAdmob;

    /**
     * A String, while the neighbouring isAdTypeAdmobSecondActivity is a boolean; the two have
     * independent setters and this class does not tie their values to each other.
     */
    @SerializedName("adTypeSecondActivity")
    public String adTypeSecondActivity;
    @SerializedName("isAdTypeAdmobSecondActivity")
    public boolean isAdTypeAdmobSecondActivity;

    // Interstitial ads
    @SerializedName("isAdIntersialMainEnabled")
    public boolean isAdIntersialMainEnabled;
    /**
     * The interstitial flags pair one-for-one with the per-screen flags above. Their keys use the
     * spelling "Intersial", so the JSON must match that exact spelling or the flag stays false.
     */
    @SerializedName("isAdIntersialSearchEnabled")
    public boolean isAdIntersialSearchEnabled;
    @SerializedName("isAdIntersialDownloadsEnabled")
    public boolean isAdIntersialDownloadsEnabled;
    @SerializedName("isAdIntersialLibraryEnabled")
    public boolean isAdIntersialLibraryEnabled;

    @SerializedName("isAdIntersialTrendingEnabled")
    public boolean isAdIntersialTrendingEnabled;
    @SerializedName("isAdIntersialTrendingDetailEnabled")
    public boolean isAdIntersialTrendingDetailEnabled;
    @SerializedName("isAdIntersialExploreAlbumPlaylistEnabled")
    public boolean isAdIntersialExploreAlbumPlaylistEnabled;
    @SerializedName("isAdIntersialExplorePlaylistEnabled")
    public boolean isAdIntersialExplorePlaylistEnabled;
    @SerializedName("isAdIntersialExplorePlaylistSongEnabled")
    public boolean isAdIntersialExplorePlaylistSongEnabled;
    @SerializedName("isAdIntersialExploreArtistEnabled")
    public boolean isAdIntersialExploreArtistEnabled;
    @SerializedName("isAdIntersialExploreEnabled")
    public boolean isAdIntersialExploreEnabled;
    @SerializedName("isAdIntersialNotificationEnabled")
    public boolean isAdIntersialNotificationEnabled;

    /**
     * Defaults to 0 when the key is absent. A JSON number outside the int range makes Gson fail
     * the parse instead of clamping the value.
     */
    @SerializedName("lockPreviewThreshold")
    public int lockPreviewThreshold;


    @SerializedName("inAppPurchaseProductId")
    public String inAppPurchaseProductId;

    /**
     * Bound to the "isForUpdated" key; like the other booleans it reads false when the key is
     * missing.
     */
    @SerializedName("isForUpdated")
    public boolean isForUpdated;


    public String getAdSaId() {
        return adSaId;
    }

    /**
     * Returns the same field as isAdSaReturnEnabled below, so either name gives the same result.
     */
    public boolean getAdSaReturnEnabled() {
        return adSaReturnEnabled;
    }

    /**
     * Returns the same field as isAdSaSplashEnabled below, so either name gives the same result.
     */
    public boolean getAdSaSplashEnabled() {
        return adSaSplashEnabled;
    }

    public boolean isAdSaReturnEnabled() {
        return adSaReturnEnabled;
    }

    public boolean isAdSaSplashEnabled() {
        return adSaSplashEnabled;
    }


    /**
     * Returns the raw stored string, or null when the key was absent and no setter ran.
     */
    public String getBlackCountries() {
        return blackCountries;
    }

    public void setAdSaId(String adSaId) {
        this.adSaId = adSaId;
    }

    public void setAdSaReturnEnabled(boolean adSaReturnEnabled) {
        this.adSaReturnEnabled = adSaReturnEnabled;
    }

    public void setAdSaSplashEnabled(boolean adSaSplashEnabled) {
        this.adSaSplashEnabled = adSaSplashEnabled;
    }

    /**
     * The parameter drops the "is" prefix while the field and the getter keep it; both refer to
     * the one isPremiumUser field.
     */
    public void setPremiumUser(boolean premiumUser) {
        isPremiumUser = premiumUser;
    }

    public boolean isPremiumUser() {
        return isPremiumUser;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }




    // Cookies

    public String getCookies() {
        // Null until the "cookies" key or setCookies supplies a value.
        return cookies;
    }

    public void setCookies(String cookies) {
        this.cookies = cookies;
    }

    // Version


    public void setMainSearch(boolean mainSearch) {
        // Writes the field bound to "main_search", so a later Gson read into this same instance
        // can overwrite it.
        this.mainSearch = mainSearch;
    }

    public boolean isMainSearch() {
        return mainSearch;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }



    /**
     * Accessor names keep the field's underscores rather than camelCase, so callers must use
     * isForce_dialog exactly as spelled.
     */
    public boolean isForce_dialog() {
        return force_dialog;
    }

    public void setForce_dialog(boolean force_dialog) {
        this.force_dialog = force_dialog;
    }

    public String getForce_dialog_message() {
        return force_dialog_message;
    }

    public void setForce_dialog_message(String force_dialog_message) {
        this.force_dialog_message = force_dialog_message;
    }

    public String getNew_url() {
        return new_url;
    }

    public void setNew_url(String new_url) {
        this.new_url = new_url;
    }

    // ADS

    public void setIsAdEnabled(boolean isAdEnabled) {
        // This setter and setAdEnabled below both write isAdEnabled, so they are interchangeable
        // and whichever runs last decides the value.
        this.isAdEnabled = isAdEnabled;
    }

    public void setAdEnabled(boolean adEnabled) {
        isAdEnabled = adEnabled;
    }

    public boolean isAdEnabled() {
        return isAdEnabled;
    }

    /**
     * Returns only its own field, not isAdEnabled combined with it; the same holds for every
     * per-screen getter that follows.
     */
    public boolean isAdMainEnabled() {
        return isAdMainEnabled;
    }

    public boolean isAdSearchEnabled() {
        return isAdSearchEnabled;
    }

    public boolean isAdDownloadsEnabled() {
        return isAdDownloadsEnabled;
    }

    public boolean isAdLibraryEnabled() {
        return isAdLibraryEnabled;
    }

    public boolean isAdPlayerEnabled() {
        return isAdPlayerEnabled;
    }


    public boolean isAdTrendingEnabled() {
        return isAdTrendingEnabled;
    }

    public void setAdTrendingEnabled(boolean adTrendingEnabled) {
        isAdTrendingEnabled = adTrendingEnabled;
    }

    public boolean isAdTrendingDetailEnabled() {
        return isAdTrendingDetailEnabled;
    }

    public void setAdTrendingDetailEnabled(boolean adTrendingDetailEnabled) {
        isAdTrendingDetailEnabled = adTrendingDetailEnabled;
    }

    public boolean isAdExploreAlbumPlaylistEnabled() {
        return isAdExploreAlbumPlaylistEnabled;
    }

    public void setAdExploreAlbumPlaylistEnabled(boolean adExploreAlbumPlaylistEnabled) {
        isAdExploreAlbumPlaylistEnabled = adExploreAlbumPlaylistEnabled;
    }

    public boolean isAdExplorePlaylistEnabled() {
        return isAdExplorePlaylistEnabled;
    }

    public void setAdExplorePlaylistEnabled(boolean adExplorePlaylistEnabled) {
        isAdExplorePlaylistEnabled = adExplorePlaylistEnabled;
    }

    public boolean isAdExplorePlaylistSongEnabled() {
        return isAdExplorePlaylistSongEnabled;
    }

    public void setAdExplorePlaylistSongEnabled(boolean adExplorePlaylistSongEnabled) {
        isAdExplorePlaylistSongEnabled = adExplorePlaylistSongEnabled;
    }

    public boolean isAdExploreArtistEnabled() {
        return isAdExploreArtistEnabled;
    }

    public void setAdExploreArtistEnabled(boolean adExploreArtistEnabled) {
        isAdExploreArtistEnabled = adExploreArtistEnabled;
    }

    public boolean isAdExploreEnabled() {
        return isAdExploreEnabled;
    }

    public void setAdExploreEnabled(boolean adExploreEnabled) {
        isAdExploreEnabled = adExploreEnabled;
    }

    public boolean isAdNotificationEnabled() {
        return isAdNotificationEnabled;
    }

    public void setAdNotificationEnabled(boolean adNotificationEnabled) {
        isAdNotificationEnabled = adNotificationEnabled;
    }

    public void setAdMainEnabled(boolean adMainEnabled) {
        isAdMainEnabled = adMainEnabled;
    }

    public void setAdSearchEnabled(boolean adSearchEnabled) {
        isAdSearchEnabled = adSearchEnabled;
    }

    public void setAdDownloadsEnabled(boolean adDownloadsEnabled) {
        isAdDownloadsEnabled = adDownloadsEnabled;
    }

    public void setAdLibraryEnabled(boolean adLibraryEnabled) {
        isAdLibraryEnabled = adLibraryEnabled;
    }

    public void setAdPlayerEnabled(boolean adPlayerEnabled) {
        isAdPlayerEnabled = adPlayerEnabled;
    }
    // app


    public String getAppName() {
        // Returns the stored name as is, null if the "appName" key was missing.
        return appName;
    }

    public String getServerUrl() {
        // No URL checks or normalisation happen here; the string comes back exactly as stored.
        return serverUrl;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    // AdType

    public boolean isAdTypeAdmob() {
        // Returns the stored flag alone; isAdTypeAdmobSecondActivity is a separate field with its
        // own setter.
        return isAdTypeAdmob;
    }

    public void setAdTypeAdmob(boolean adTypeAdmob) {
        isAdTypeAdmob = adTypeAdmob;
    }


    public String getAdTypeSecondActivity() {
        return adTypeSecondActivity;
    }

    public boolean isAdTypeAdmobSecondActivity() {
        return isAdTypeAdmobSecondActivity;
    }

    public void setAdTypeAdmobSecondActivity(boolean adTypeAdmobSecondActivity) {
        isAdTypeAdmobSecondActivity = adTypeAdmobSecondActivity;
    }

    public void setAdTypeSecondActivity(String adTypeSecondActivity) {
        this.adTypeSecondActivity = adTypeSecondActivity;
    }

    // Interstitial ads
    public boolean isAdIntersialMainEnabled() {
        // Each interstitial getter returns only its own field and does not consult isAdEnabled or
        // the matching per-screen flag.
        return isAdIntersialMainEnabled;
    }

    public void setAdIntersialMainEnabled(boolean adIntersialMainEnabled) {
        isAdIntersialMainEnabled = adIntersialMainEnabled;
    }

    public boolean isAdIntersialSearchEnabled() {
        return isAdIntersialSearchEnabled;
    }

    public void setAdIntersialSearchEnabled(boolean adIntersialSearchEnabled) {
        isAdIntersialSearchEnabled = adIntersialSearchEnabled;
    }

    public boolean isAdIntersialDownloadsEnabled() {
        return isAdIntersialDownloadsEnabled;
    }

    public void setAdIntersialDownloadsEnabled(boolean adIntersialDownloadsEnabled) {
        isAdIntersialDownloadsEnabled = adIntersialDownloadsEnabled;
    }

    public boolean isAdIntersialLibraryEnabled() {
        return isAdIntersialLibraryEnabled;
    }

    public void setAdIntersialLibraryEnabled(boolean adIntersialLibraryEnabled) {
        isAdIntersialLibraryEnabled = adIntersialLibraryEnabled;
    }

    public boolean isAdIntersialTrendingEnabled() {
        return isAdIntersialTrendingEnabled;
    }

    public void setAdIntersialTrendingEnabled(boolean adIntersialTrendingEnabled) {
        isAdIntersialTrendingEnabled = adIntersialTrendingEnabled;
    }

    public boolean isAdIntersialTrendingDetailEnabled() {
        return isAdIntersialTrendingDetailEnabled;
    }

    public void setAdIntersialTrendingDetailEnabled(boolean adIntersialTrendingDetailEnabled) {
        isAdIntersialTrendingDetailEnabled = adIntersialTrendingDetailEnabled;
    }

    public boolean isAdIntersialExploreAlbumPlaylistEnabled() {
        return isAdIntersialExploreAlbumPlaylistEnabled;
    }

    public void setAdIntersialExploreAlbumPlaylistEnabled(boolean adIntersialExploreAlbumPlaylistEnabled) {
        isAdIntersialExploreAlbumPlaylistEnabled = adIntersialExploreAlbumPlaylistEnabled;
    }

    public boolean isAdIntersialExplorePlaylistEnabled() {
        return isAdIntersialExplorePlaylistEnabled;
    }

    public void setAdIntersialExplorePlaylistEnabled(boolean adIntersialExplorePlaylistEnabled) {
        isAdIntersialExplorePlaylistEnabled = adIntersialExplorePlaylistEnabled;
    }

    public boolean isAdIntersialExplorePlaylistSongEnabled() {
        return isAdIntersialExplorePlaylistSongEnabled;
    }

    public void setAdIntersialExplorePlaylistSongEnabled(boolean adIntersialExplorePlaylistSongEnabled) {
        isAdIntersialExplorePlaylistSongEnabled = adIntersialExplorePlaylistSongEnabled;
    }

    public boolean isAdIntersialExploreArtistEnabled() {
        return isAdIntersialExploreArtistEnabled;
    }

    public void setAdIntersialExploreArtistEnabled(boolean adIntersialExploreArtistEnabled) {
        isAdIntersialExploreArtistEnabled = adIntersialExploreArtistEnabled;
    }

    public boolean isAdIntersialExploreEnabled() {
        return isAdIntersialExploreEnabled;
    }

    public void setAdIntersialExploreEnabled(boolean adIntersialExploreEnabled) {
        isAdIntersialExploreEnabled = adIntersialExploreEnabled;
    }

    public boolean isAdIntersialNotificationEnabled() {
        return isAdIntersialNotificationEnabled;
    }

    public void setAdIntersialNotificationEnabled(boolean adIntersialNotificationEnabled) {
        isAdIntersialNotificationEnabled = adIntersialNotificationEnabled;
    }

    /**
     * Returns the stored value without clamping, so 0 (absent key) or a negative JSON value
     * reaches callers unchanged.
     */
    public int getLockPreviewThreshold() {
        return lockPreviewThreshold;
    }

    public void setLockPreviewThreshold(int lockPreviewThreshold) {
        this.lockPreviewThreshold = lockPreviewThreshold;
    }

    public String getInAppPurchaseProductId() {
        // Null when the key is absent; nothing here checks the format.
        return inAppPurchaseProductId;
    }

    public void setInAppPurchaseProductId(String inAppPurchaseProductId) {
        this.inAppPurchaseProductId = inAppPurchaseProductId;
    }

    public boolean isForUpdated() {
        return isForUpdated;
    }

    public void setForUpdated(boolean forUpdated) {
        isForUpdated = forUpdated;
    }

    /**
     * Stores the string as given; no trimming or splitting happens.
     */
    public void setBlackCountries(String blackCountries) {
        this.blackCountries = blackCountries;
    }

    @Override
    public String toString() {
        // Builds the text from a subset of fields: app name, server URL, version, main search, the
        // general per-screen ad flags, blackCountries, isPremiumUser, the adSa fields and the two
        // ad-type booleans. Cookies, keywords, the forced-dialog fields, interstitial flags,
        // threshold and product id are left out. A null String is concatenated as the word null,
        // so an unset appName prints as app_name = 'null'.
        return "ConfApp{" +
                "app_name = '" + appName + '\'' +

                ",serverUrl = '" + serverUrl + '\'' +

                ",version = '" + version + '\'' +

                ",mainsearch = '" + mainSearch + '\'' +

                ",version = '" + version + '\'' +

                ",isAdEnabled = '" + isAdEnabled + '\'' +
                ",isAdMainEnabled = '" + isAdMainEnabled + '\'' +
                ",isAdSearchEnabled = '" + isAdSearchEnabled + '\'' +
                ",isAdDownloadsEnabled = '" + isAdDownloadsEnabled + '\'' +
                ",isAdLibraryEnabled = '" + isAdLibraryEnabled + '\'' +
                ",isAdPlayerEnabled = '" + isAdPlayerEnabled + '\'' +
                ",blackCountries = '" + blackCountries + '\'' +
                ",isPremiumUser = '" + isPremiumUser + '\'' +

                ",adSaId = '" + adSaId + '\'' +
                ",adSaReturnEnabled = '" + adSaReturnEnabled  + '\'' +
                ",adSaSplashEnabled = '" + adSaSplashEnabled  + '\'' +

                ",isAdTypeAdmob = '" + isAdTypeAdmob  + '\'' +
                ",isAdTypeAdmobSecondActivity = '" + isAdTypeAdmobSecondActivity  + '\'' +

                "}";
    }
}
