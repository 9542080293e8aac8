/*
 * Gson target for a version reply, holding a numeric status and the version as a string, readable
 * only through getters.
 */
package com.lanlevan.musicdownloader.app.model;

import com.google.gson.annotations.SerializedName;

public class VersionResponse {

    @SerializedName("status")
    public int status;

    @SerializedName("version")
    public String  version;

    public int getStatus() {
        return status;
    }

    public String getVersion() {
        return version;
    }
}
