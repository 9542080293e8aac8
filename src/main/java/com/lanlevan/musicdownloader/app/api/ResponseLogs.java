package com.lanlevan.musicdownloader.app.api;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the play, download and feedback log calls; the app does not read it.
 */
public class ResponseLogs {

    /**
     * Gson fills this from the reply's "status" key; it stays 0 when the key is missing.
     */
    @SerializedName("status")
    public int status;
}
