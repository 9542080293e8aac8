/*
 * Gson binds the JSON lyric and status values to this plain holder, whose getters and setters read
 * and write them without checks or conversion.
 */
package com.lanlevan.musicdownloader.app.model;

import com.google.gson.annotations.SerializedName;

public class LyricResponse {

    @SerializedName("lyric") public String lyric;
    @SerializedName("status") public int status;

    public String getLyric() {
        return lyric;
    }

    public void setLyric(String lyric) {
        this.lyric = lyric;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
