/*
 * Holds one song's play-history record as a Realm object that can also be passed between Android
 * components as a Parcelable and mapped from JSON through its Gson names. Every public getter and
 * setter delegates to a realmGet$ or realmSet$ accessor, and each constructor injects the Realm
 * context first when the instance is a proxy, so a Realm-managed subclass that overrides those
 * accessors sees every read and write. The field constructors stamp recentlyPlayed with the
 * current time and start playCount at 1. writeToParcel and the Parcel constructor must keep the
 * same field order, and getMediaItem copies the shared song fields back into a MediaItem.
 */
package com.lanlevan.musicdownloader.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_lanlevan_musicdownloader_app_model_HistoryRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

public class History extends RealmObject implements Parcelable, com_lanlevan_musicdownloader_app_model_HistoryRealmProxyInterface {


    @SerializedName("artist") public String artist;
    @SerializedName("imageUrl") public String imageUrl;
    /**
     * mediaId is the Realm primary key, so it identifies one stored history entry; the Gson names
     * on these five fields match the JSON keys.
     */
    @PrimaryKey
    @SerializedName("mediaId") public String mediaId;
    @SerializedName("title") public String title;
    @SerializedName("trackUrl") public String trackUrl;
    /**
     * recentlyPlayed may be null; the parcel code writes -1 for that case.
     */
    public Date recentlyPlayed;
    public boolean isFastDl;
    public String downloadLinkFast;
    /**
     * playCount starts at 1 in the field constructors but stays 0 when the no-argument constructor
     * is used.
     */
    public int playCount;


    /**
     * Sets only recentlyPlayed, to the current time; every other field keeps its Java default,
     * including playCount 0 and isFastDl false.
     */
    public History() {
        // The proxy context must be injected before the setters run, since they route through
        // accessors a proxy overrides.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        setRecentlyPlayed(new Date());
    }


    /**
     * Creates an entry for a fresh play: recentlyPlayed is now and playCount is 1, while isFastDl
     * stays false and downloadLinkFast stays null.
     */
    public History(String artist, String imageUrl, String mediaId, String title, String trackUrl) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        setArtist(artist);
        setImageUrl(imageUrl);
        setMediaId(mediaId);
        setTitle(title);
        setTrackUrl(trackUrl);
        setRecentlyPlayed(new Date());
        setPlayCount(1);
    }

    /**
     * Same as the five-argument constructor but also records the fast-download flag and link;
     * MediaItem.getHistory builds entries through this one.
     */
    public History(String artist, String imageUrl, String mediaId, String title, String trackUrl, boolean isFastDl, String downloadLinkFast) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        setArtist(artist);
        setImageUrl(imageUrl);
        setMediaId(mediaId);
        setTitle(title);
        setTrackUrl(trackUrl);
        setRecentlyPlayed(new Date());
        setFastDl(isFastDl);
        setDownloadLinkFast(downloadLinkFast);
        setPlayCount(1);
    }

    public String getArtist() {
        return realmGet$artist();
    }

    public void setArtist(String artist) {
        realmSet$artist(artist);
    }

    public String getDownloadLinkFast() {
        return realmGet$downloadLinkFast();
    }

    public void setDownloadLinkFast(String downloadLinkFast) {
        realmSet$downloadLinkFast(downloadLinkFast);
    }

    public boolean isFastDl() {
        return realmGet$isFastDl();
    }

    public void setFastDl(boolean fastDl) {
        realmSet$isFastDl(fastDl);
    }

    public String getImageUrl() {
        return realmGet$imageUrl();
    }

    public void setImageUrl(String imageUrl) {
        realmSet$imageUrl(imageUrl);
    }

    public String getMediaId() {
        return realmGet$mediaId();
    }

    /**
     * Rebuilds an entry in exactly the order writeToParcel wrote it: five strings, the date as a
     * long, the flag as a byte, the link, then playCount. Reordering either side shifts every
     * later field.
     */
    public History(Parcel in) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$artist(in.readString());
        realmSet$imageUrl(in.readString());
        realmSet$mediaId(in.readString());
        realmSet$title(in.readString());
        realmSet$trackUrl(in.readString());
        long tmpRecentlyPlayed = in.readLong();
        // -1 is the marker writeToParcel uses for a null date, so it maps back to null; any other
        // value is read as epoch milliseconds.
        realmSet$recentlyPlayed(tmpRecentlyPlayed == -1 ? null : new Date(tmpRecentlyPlayed));
        // Any non-zero byte reads as true; writeToParcel only writes 0 or 1.
        realmSet$isFastDl(in.readByte() != 0);
        realmSet$downloadLinkFast(in.readString());
        realmSet$playCount(in.readInt());
    }

    public void setMediaId(String mediaId) {
        realmSet$mediaId(mediaId);
    }

    public Date getRecentlyPlayed() {
        return realmGet$recentlyPlayed();
    }

    public void setRecentlyPlayed(Date recentlyPlayed) {
        realmSet$recentlyPlayed(recentlyPlayed);
    }

    public int getPlayCount() {
        return realmGet$playCount();
    }

    public void setPlayCount(int playCount) {
        realmSet$playCount(playCount);
    }

    public String getTitle() {
        return realmGet$title();
    }

    public void setTitle(String title) {
        realmSet$title(title);
    }

    public String getTrackUrl() {
        return realmGet$trackUrl();
    }

    public void setTrackUrl(String trackUrl) {
        realmSet$trackUrl(trackUrl);
    }

    /**
     * Copies the seven song fields into a new MediaItem; recentlyPlayed and playCount are not
     * carried over, and the copy starts unselected.
     */
    public MediaItem getMediaItem() {
        return new MediaItem(this.realmGet$artist(), this.realmGet$imageUrl(), this.realmGet$mediaId(), this.realmGet$title(), this.realmGet$trackUrl(), this.realmGet$isFastDl(), this.realmGet$downloadLinkFast());
    }

    @Override
    public String toString() {
        // Lists only the five JSON-named fields; the date, flag, link and count are left out.
        return new StringBuilder()
                .append("ResultsItem{")
                .append("artist = '").append(realmGet$artist()).append('\'')
                .append(",imageUrl = '").append(realmGet$imageUrl()).append('\'')
                .append(",mediaId = '").append(realmGet$mediaId()).append('\'')
                .append(",title = '").append(realmGet$title()).append('\'')
                .append(",trackUrl = '").append(realmGet$trackUrl()).append('\'')
                .append("}")
                .toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(realmGet$artist());
        dest.writeString(realmGet$imageUrl());
        dest.writeString(realmGet$mediaId());
        dest.writeString(realmGet$title());
        dest.writeString(realmGet$trackUrl());
        // A null date is written as -1 so the long slot is always present; a date of 1000 ms
        // writes 1000, while null writes -1.
        dest.writeLong(realmGet$recentlyPlayed() != null ? realmGet$recentlyPlayed().getTime() : -1L);
        // Booleans travel as a single byte, 1 for true and 0 for false.
        dest.writeByte((byte) (realmGet$isFastDl() ? 1 : 0));
        dest.writeString(realmGet$downloadLinkFast());
        dest.writeInt(realmGet$playCount());
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * Android rebuilds entries and arrays from parcels through this creator; createFromParcel goes
     * through the Parcel constructor above.
     */
    public static final Creator<History> CREATOR = new Creator<History>() {
        @Override
        public History createFromParcel(Parcel in) {
            return new History(in);
        }

        @Override
        public History[] newArray(int size) {
            return new History[size];
        }
    };

    /**
     * On an unmanaged instance the realmGet$ and realmSet$ methods just read and write the plain
     * fields; a proxy subclass can override them, which is why the getters, setters and parcel
     * code go through them rather than the fields.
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
    public String realmGet$mediaId() {
        return mediaId;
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
    public Date realmGet$recentlyPlayed() {
        return recentlyPlayed;
    }

    @Override
    public boolean realmGet$isFastDl() {
        return isFastDl;
    }

    @Override
    public int realmGet$playCount() {
        return playCount;
    }

    @Override
    public void realmSet$artist(String value) {
        this.artist = value;
    }

    @Override
    public void realmSet$downloadLinkFast(String value) {
        this.downloadLinkFast = value;
    }

    @Override
    public void realmSet$imageUrl(String value) {
        this.imageUrl = value;
    }

    @Override
    public void realmSet$mediaId(String value) {
        this.mediaId = value;
    }

    @Override
    public void realmSet$title(String value) {
        this.title = value;
    }

    @Override
    public void realmSet$trackUrl(String value) {
        this.trackUrl = value;
    }

    @Override
    public void realmSet$recentlyPlayed(Date value) {
        this.recentlyPlayed = value;
    }

    @Override
    public void realmSet$isFastDl(boolean value) {
        this.isFastDl = value;
    }

    @Override
    public void realmSet$playCount(int value) {
        this.playCount = value;
    }
}
