/*
 * Gson target for a search reply: a numeric status and a list of MediaItem results, exposed
 * through getters and setters; toString prints both.
 */
package com.lanlevan.musicdownloader.app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchResponse {

    @SerializedName("status")
    public int status;

    /**
     * Gson leaves this null when the reply has no "results" key, so it may be null rather than
     * empty.
     */
    @SerializedName("results")
    public List<MediaItem> results;

    public List<MediaItem> getResults() {
        return results;
    }

    public int getStatus() {
        return status;
    }

    public void setResults(List<MediaItem> results) {
        this.results = results;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return
                "ResponseMedia{" +
                        "results = '" + results + '\'' +
                        ",status = '" + status + '\'' +
                        "}";
    }
}
