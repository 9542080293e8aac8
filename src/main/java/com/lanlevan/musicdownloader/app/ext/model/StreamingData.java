/*
 * Holds the streaming details of one media item: an expiry in seconds, two arrays of YMedia
 * formats and an HLS manifest URL, all as public fields with plain accessors. Its one method with
 * logic, getAudioYMedia, searches the adaptive formats for a single audio choice.
 */
package com.lanlevan.musicdownloader.app.ext.model;

public class StreamingData {
    public long expiresInSeconds;
    public YMedia[] formats;
    public YMedia[] adaptiveFormats;
    public String hlsManifestUrl;

    public YMedia[] getAdaptiveFormats() {
        return adaptiveFormats;
    }

    /** Returns the last medium-quality audio/mp4 adaptive format, or null if there is none. */
    public YMedia getAudioYMedia() {
        YMedia mFormat = null;
        // adaptiveFormats must be set before this call: a null array throws NullPointerException,
        // and so does any element whose mime type or audio quality is null.
        for (YMedia f : adaptiveFormats) {
            // contains matches substrings, so a mime type such as "audio/mp4; codecs=..." still
            // counts as audio/mp4.
            if (f.getMimeType().contains("audio/mp4")) {
                if (f.getAudioQuality().contains("AUDIO_QUALITY_MEDIUM")) {
                    mFormat = f;
                }
            }
        }
        return mFormat;
    }

    public long getExpiresInSeconds() {
        return expiresInSeconds;
    }

    public YMedia[] getFormats() {
        return formats;
    }

    public String getHlsManifestUrl() {
        return hlsManifestUrl;
    }

    public void setAdaptiveFormats(YMedia[] adaptiveFormats) {
        this.adaptiveFormats = adaptiveFormats;
    }

    public void setExpiresInSeconds(long expiresInSeconds) {
        this.expiresInSeconds = expiresInSeconds;
    }

    public void setFormats(YMedia[] formats) {
        this.formats = formats;
    }

    public void setHlsManifestUrl(String hlsManifestUrl) {
        this.hlsManifestUrl = hlsManifestUrl;
    }
}
