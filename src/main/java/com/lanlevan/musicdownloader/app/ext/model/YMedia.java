package com.lanlevan.musicdownloader.app.ext.model;

/**
 * One stream "format" of the player data (an entry of StreamingData's formats or
 * adaptiveFormats), read by Gson. The media id is not part of the format object: the extractor
 * sets it after reading.
 */
public class YMedia {
    public String url;
    public String mimeType;
    public String audioQuality;
    public String mediaId;

    public String getUrl() {
        return url;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getAudioQuality() {
        return audioQuality;
    }

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }
}
