/*
 * Holds fixed string identifiers for a media session and two notification channels, plus integer
 * ids for the playback and download notifications.
 */
package com.lanlevan.musicdownloader.app.service;

public final class C {

    public static final String MEDIA_SESSION_TAG = "music_downloader_session_mp3juice_bajol";
    public static final String PLAYBACK_CHANNEL_ID = "music_downloader_playback_channel_mp3juice_bajol";
    public static final String DOWNLOAD_CHANNEL_ID = "music_downloader_channel_mp3juice_bajol";
    public static final int PLAYBACK_NOTIFICATION_ID = 19912;
    public static final int DOWNLOAD_NOTIFICATION_ID = 19812;

}
