package com.lanlevan.musicdownloader.app.model;

import e.h.c.e0.b;

import java.util.List;

/**
 * Like SearchResponse, but entries are parsed as SongItem rather than MediaItem.
 */
public class SongsResponse {

    @b("status")
    public int status;

    @b("results")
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
