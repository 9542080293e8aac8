package com.lanlevan.musicdownloader.app.model;

import e.h.c.e0.b;

/**
 * Version check reply. version is kept as a string, not a number.
 */
public class VersionResponse {

    @b("status")
    public int status;

    @b("version")
    public String  version;

    public int getStatus() {
        return status;
    }

    public String getVersion() {
        return version;
    }
}
