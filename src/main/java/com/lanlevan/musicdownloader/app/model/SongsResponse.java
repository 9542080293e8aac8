/*
 * Gson target for a song list reply: a numeric status and a list of SongItem, with plain getters
 * and setters.
 */
package com.lanlevan.musicdownloader.app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SongsResponse {

    @SerializedName("status")
    public int status;

    /**
     * Stays null when the reply has no "results" key.
     */
    @SerializedName("results")
    public List<SongItem> results;

    public List<SongItem> getResults() {
        return results;
    }

    public int getStatus() {
        return status;
    }

    public void setResults(List<SongItem> results) {
        this.results = results;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
