package com.lanlevan.musicdownloader.app.model;

import com.lanlevan.musicdownloader.app.api.IpResponse;

import com.google.gson.annotations.SerializedName;

/**
 * Single-song reply with the same JSON keys as SavedmixedItem, but without the local download or
 * selection state.
 */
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
     * Title is concatenated unencoded. Only the IpResponse suffix is encoded by getURLEncoded.
     */
    public String getTrackUrl(IpResponse IpResponse) {
        return getTrackUrl() + "&title=" + getTitle() + IpResponse.getURLEncoded();
    }

}
