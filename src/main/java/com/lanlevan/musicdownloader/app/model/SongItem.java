package com.lanlevan.musicdownloader.app.model;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of a SongsResponse: a song title and the id of its video.
 */
public class SongItem {

    @SerializedName("title")
    public String title;

    /**
     * Gson fills these from the "title" and "videoId" keys, and a missing key leaves null.
     */
    @SerializedName("videoId")
    public String videoId;

    public String getTitle() {
        return title;
    }

    public String getVideoId() {
        return videoId;
    }
}
