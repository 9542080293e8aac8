/*
 * Describes one track that can be stored in Realm, parsed from JSON by Gson and passed in a
 * Parcel. From its fields it builds the app's Download, Favorite, History and MediaItem objects
 * and a media-session description. It also builds a track URL with the title and an IpResponse
 * part appended. Every getter and setter goes through the realmGet$/realmSet$ accessors, so
 * managed Realm proxies read and write the database. writeToParcel and the Parcel constructor
 * share one field order, sending recentlyPlayed as a long with -1 for null.
 */
package com.lanlevan.musicdownloader.app.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;

import com.lanlevan.download.mp3juice.R;
import com.lanlevan.musicdownloader.app.api.IpResponse;

import app.data.util.AppUtils;
import com.google.gson.annotations.SerializedName;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_lanlevan_musicdownloader_app_model_PlaylistItemRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

public class PlaylistItem extends RealmObject implements Parcelable, com_lanlevan_musicdownloader_app_model_PlaylistItemRealmProxyInterface {

    /**
     * Realm primary key and JSON key "mediaId"; two stored items cannot share it, so saving the
     * same track again needs an insert-or-update.
     */
    @PrimaryKey
    @SerializedName("mediaId")
    public String mediaId;

    @SerializedName("artist")
    public String artist;
    @SerializedName("imageUrl")
    public String imageUrl;
    @SerializedName("title")
    public String title;
    @SerializedName("trackUrl")
    public String trackUrl;
    /**
     * Fields without SerializedName are still mapped by Gson, under their own field names.
     */
    public boolean isFastDl;
    public String downloadLinkFast;
    public Date recentlyPlayed;

    public PlaylistItem() {
        // Realm proxies need their object context set up on construction
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Stamps recentlyPlayed with the current time; isFastDl stays false and downloadLinkFast stays
     * null.
     */
    public PlaylistItem(String artist, String imageUrl, String mediaId, String title, String trackUrl) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$artist(artist);
        realmSet$imageUrl(imageUrl);
        realmSet$mediaId(mediaId);
        realmSet$title(title);
        realmSet$trackUrl(trackUrl);
        realmSet$recentlyPlayed(new Date());
    }

    /**
     * Same as the five-argument constructor, plus the fast-download flag and link.
     */
    public PlaylistItem(String artist, String imageUrl, String mediaId, String title, String trackUrl, boolean isFastDl, String downloadLinkFast) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$artist(artist);
        realmSet$imageUrl(imageUrl);
        realmSet$mediaId(mediaId);
        realmSet$title(title);
        realmSet$trackUrl(trackUrl);
        realmSet$recentlyPlayed(new Date());
        realmSet$isFastDl(isFastDl);
        realmSet$downloadLinkFast(downloadLinkFast);
    }

    /**
     * Reads in exactly the order writeToParcel writes; changing only one side sends values into
     * the wrong fields.
     */
    public PlaylistItem(Parcel in) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$artist(in.readString());
        realmSet$imageUrl(in.readString());
        realmSet$mediaId(in.readString());
        realmSet$title(in.readString());
        realmSet$trackUrl(in.readString());
        realmSet$isFastDl(in.readByte() != 0);
        realmSet$downloadLinkFast(in.readString());
        long tmpRecentlyPlayed = in.readLong();
        // -1 is the null marker written by writeToParcel.
        realmSet$recentlyPlayed(tmpRecentlyPlayed != -1 ? new Date(tmpRecentlyPlayed) : null);
    }

    /**
     * Required by Parcelable; rebuilds single items and arrays from a Parcel through the Parcel
     * constructor.
     */
    public static final Creator<PlaylistItem> CREATOR = new Creator<PlaylistItem>() {
        @Override
        public PlaylistItem createFromParcel(Parcel in) {
            return new PlaylistItem(in);
        }

        @Override
        public PlaylistItem[] newArray(int size) {
            return new PlaylistItem[size];
        }
    };

    /**
     * Getters and setters go through realmGet$/realmSet$, so a managed Realm proxy reads and
     * writes stored values; setting on a managed item needs an open write transaction.
     */
    public String getArtist() {
        return realmGet$artist();
    }

    /**
     * The file path comes from AppUtils.getMp3FilePath, given title and artist joined by
     * AppUtils.joinWithTilde. isFastDl, downloadLinkFast and recentlyPlayed are not passed on.
     */
    public Download getDownload(Context context) {
        Download download = new Download(realmGet$artist(), realmGet$imageUrl(),
                realmGet$mediaId(), realmGet$title(),
                realmGet$trackUrl(), AppUtils.getMp3FilePath(context,
                AppUtils.joinWithTilde(realmGet$title(), realmGet$artist())));
        return download;
    }

    public String getDownloadLinkFast() {
        return realmGet$downloadLinkFast();
    }

    /**
     * Copies only the five core fields; the fast-download fields and recentlyPlayed are dropped.
     */
    public Favorite getFavorite() {
        Favorite favorite = new Favorite(realmGet$artist(), realmGet$imageUrl(),
                realmGet$mediaId(), realmGet$title(),
                realmGet$trackUrl());
        return favorite;
    }

    /**
     * Copies the same five fields as getFavorite, into a History.
     */
    public History getHistory() {
        History history = new History(realmGet$artist(), realmGet$imageUrl(),
                realmGet$mediaId(), realmGet$title(),
                realmGet$trackUrl());
        return history;
    }

    public String getImageUrl() {
        return realmGet$imageUrl();
    }

    public String getMediaId() {
        return realmGet$mediaId();
    }

    /**
     * Unlike getFavorite and getHistory, this also carries the fast-download flag and link.
     */
    public MediaItem getMediaItem() {
        return new MediaItem(realmGet$artist(), realmGet$imageUrl(),
                realmGet$mediaId(), realmGet$title(),
                realmGet$trackUrl(), realmGet$isFastDl(),
                realmGet$downloadLinkFast());

    }

    /**
     * Returns 9876 for every item, so anything keyed by it cannot tell items apart.
     */
    public int getNotificationId() {
        return 9876;
    }

    /**
     * The cast expects R.drawable.iconmusic to be a BitmapDrawable and throws ClassCastException
     * if it is any other kind of drawable.
     */
    public static Bitmap getBitmap(Context context) {
        BitmapDrawable drawable = (BitmapDrawable) context.getResources().getDrawable(R.drawable.iconmusic);
        Bitmap bitmap = drawable.getBitmap();
        return bitmap;
    }

    /**
     * Uses the app's icon bitmap, not the track's imageUrl, as the icon and as the album art and
     * display icon in the extras. The media id and title come from result, and the joined title
     * and artist go into the description. Subtitle, icon URI and media URI are left null. A null
     * result throws.
     */
    public static MediaDescriptionCompat getMediaDescription(Context context, PlaylistItem result) {
        Bundle extras = new Bundle();
        Bitmap bitmap = getBitmap(context);

        extras.putParcelable(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, bitmap);
        extras.putParcelable(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON, bitmap);

        final String mediaId = result.realmGet$mediaId();
        final String title = result.realmGet$title();
        final String subtitle = AppUtils.joinWithTilde(result.realmGet$title(), result.realmGet$artist());
        final Uri uri = null;

        return new MediaDescriptionCompat.Builder()
                .setMediaId(mediaId)
                .setTitle(title)
                .setSubtitle(null)
                .setDescription(subtitle)
                .setIconBitmap(bitmap)
                .setIconUri(uri)
                .setExtras(extras)
                .setMediaUri(null)
                .build();
    }

    public String getTitle() {
        return realmGet$title();
    }

    public String getTrackUrl() {
        return realmGet$trackUrl();
    }

    /**
     * Appends with '&', so the result is a well-formed query only when trackUrl already carries
     * one; a null ipResponse throws.
     */
    public String getTrackUrl(IpResponse ipResponse) {
        // title is URL encoded before it is appended, as is the ipResponse part, so characters
        // such as '&' or '#' in a title stay part of its value.
        return realmGet$trackUrl() + "&title=" + Uri.encode(realmGet$title()) + ipResponse.getURLEncoded();
    }

    public boolean isFastDl() {
        return realmGet$isFastDl();
    }

    /**
     * Returns 0 because no file descriptors are written to the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order must match the Parcel constructor: five strings, isFastDl as one byte,
     * downloadLinkFast, then recentlyPlayed as a long, or -1 when it is null.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(realmGet$artist());
        parcel.writeString(realmGet$imageUrl());
        parcel.writeString(realmGet$mediaId());
        parcel.writeString(realmGet$title());
        parcel.writeString(realmGet$trackUrl());
        parcel.writeByte((byte) (realmGet$isFastDl() ? 1 : 0));
        parcel.writeString(realmGet$downloadLinkFast());
        parcel.writeLong(realmGet$recentlyPlayed() != null ? realmGet$recentlyPlayed().getTime() : -1);
    }

    public void setArtist(String artist) {
        realmSet$artist(artist);
    }

    public void setDownloadLinkFast(String downloadLinkFast) {
        realmSet$downloadLinkFast(downloadLinkFast);
    }

    public void setFastDl(boolean fastDl) {
        realmSet$isFastDl(fastDl);
    }

    public void setImageUrl(String imageUrl) {
        realmSet$imageUrl(imageUrl);
    }

    public void setMediaId(String mediaId) {
        realmSet$mediaId(mediaId);
    }

    public void setTitle(String title) {
        realmSet$title(title);
    }

    public void setTrackUrl(String trackUrl) {
        realmSet$trackUrl(trackUrl);
    }

    /**
     * Lists only the five core fields; isFastDl, downloadLinkFast and recentlyPlayed are left out.
     */
    @Override
    public String toString() {
        return "ResultsItem{" +
                "artist = '" + realmGet$artist() + '\'' +
                ",imageUrl = '" + realmGet$imageUrl() + '\'' +
                ",mediaId = '" + realmGet$mediaId() + '\'' +
                ",title = '" + realmGet$title() + '\'' +
                ",trackUrl = '" + realmGet$trackUrl() + '\'' +
                "}";
    }

    /**
     * Proxy interface accessors: on a plain object they only touch the fields, and a managed Realm
     * proxy overrides them.
     */
    @Override
    public String realmGet$artist() {
        return artist;
    }

    @Override
    public String realmGet$downloadLinkFast() {
        return downloadLinkFast;
    }

    @Override
    public String realmGet$imageUrl() {
        return imageUrl;
    }

    @Override
    public boolean realmGet$isFastDl() {
        return isFastDl;
    }

    @Override
    public String realmGet$mediaId() {
        return mediaId;
    }

    @Override
    public Date realmGet$recentlyPlayed() {
        return recentlyPlayed;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public String realmGet$trackUrl() {
        return trackUrl;
    }

    @Override
    public void realmSet$artist(String artist) {
        this.artist = artist;
    }

    @Override
    public void realmSet$downloadLinkFast(String downloadLinkFast) {
        this.downloadLinkFast = downloadLinkFast;
    }

    @Override
    public void realmSet$imageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public void realmSet$isFastDl(boolean isFastDl) {
        this.isFastDl = isFastDl;
    }

    @Override
    public void realmSet$mediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    @Override
    public void realmSet$recentlyPlayed(Date recentlyPlayed) {
        this.recentlyPlayed = recentlyPlayed;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }

    @Override
    public void realmSet$trackUrl(String trackUrl) {
        this.trackUrl = trackUrl;
    }
}
