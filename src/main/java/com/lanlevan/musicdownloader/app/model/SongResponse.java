/*
 * Gson target for one song reply, holding five string fields read through getters. It can also
 * build a track request URL from them plus an IpResponse.
 */
package com.lanlevan.musicdownloader.app.model;

import com.lanlevan.musicdownloader.app.api.IpResponse;

import com.google.gson.annotations.SerializedName;

import android.net.Uri;

public class SongResponse {

    @SerializedName("artist")
    public String artist;

    @SerializedName("imageUrl")
    public String imageUrl;

    @SerializedName("mediaId")
    public String mediaId;

    @SerializedName("title")
    public String title;

    @SerializedName("trackUrl")
    public String trackUrl;

    public String getArtist() {
        return artist;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getMediaId() {
        return mediaId;
    }

    public String getTitle() {
        return title;
    }

    public String getTrackUrl() {
        return trackUrl;
    }

    /**
     * Title is encoded with Uri.encode. Only the IpResponse suffix is encoded by getURLEncoded.
     */
    public String getTrackUrl(IpResponse IpResponse) {
        // With trackUrl "u?id=1" and title "A&B" the result starts "u?id=1&title=A%26B", followed
        // by the IpResponse part. The "&" is added with no "?", and a null argument throws
        // NullPointerException.
        return getTrackUrl() + "&title=" + Uri.encode(getTitle()) + IpResponse.getURLEncoded();
    }

}
