/*
 * A song record that can be stored in Realm (keyed by mediaId), filled from JSON through Gson's
 * serialized names, and passed between Android components as a Parcelable. Most converter methods
 * copy the same artist, image, id, title, track and fast-download fields into the app's other item
 * types. The URL builders append a title and the IpResponse's encoded part to form request and log
 * strings. The parcel writer and the Parcel constructor must keep one field order, because values
 * are read back by position. Static helpers build a MediaDescriptionCompat that uses the app's
 * default music icon.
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
import io.realm.com_lanlevan_musicdownloader_app_model_SavedmixedItemRealmProxyInterface;

import java.util.Date;

/**
 * Extends RealmObject so instances can be stored and queried in Realm. The proxy interface adds
 * the realmGet$/realmSet$ accessors at the end of the class.
 */
public class SavedmixedItem extends RealmObject implements Parcelable, com_lanlevan_musicdownloader_app_model_SavedmixedItemRealmProxyInterface {

    @SerializedName("artist")
    public String artist;
    @SerializedName("imageUrl")
    public String imageUrl;
    /**
     * Primary key, so Realm keeps at most one stored item per mediaId. A second item with the same
     * id either clashes with or replaces the stored row, depending on the insert call used.
     */
    @PrimaryKey
    @SerializedName("mediaId")
    public String mediaId;
    @SerializedName("title")
    public String title;
    @SerializedName("trackUrl")
    public String trackUrl;
    /**
     * The fields from here down have no SerializedName, so Gson maps them by their Java field
     * names. added is set only by the two value constructors and setAdded.
     */
    public Date added;
    public String lyric;
    public boolean isFastDl;
    public String downloadLinkFast;

    public int downloadId;
    /**
     * Selection flag that is stored and parcelled like the other fields. Every constructor starts
     * it false, except the Parcel one, which restores the saved value.
     */
    public boolean isSelected;

    /**
     * No-arg constructor, as Realm and Gson need. Every field except isSelected keeps its default,
     * so added stays null.
     */
    public SavedmixedItem() {
        this.isSelected = false;
    }

    /**
     * Stamps added with the current time. isFastDl stays false and downloadLinkFast stays null.
     */
    public SavedmixedItem(String artist, String imageUrl, String mediaId, String title, String trackUrl) {
        this.isSelected = false;
        this.artist = artist;
        this.imageUrl = imageUrl;
        this.mediaId = mediaId;
        this.title = title;
        this.trackUrl = trackUrl;
        this.added = new Date();
    }

    /**
     * Same as the five-field constructor, plus the fast-download flag and link.
     */
    public SavedmixedItem(String artist, String imageUrl, String mediaId, String title, String trackUrl, boolean isFastDl, String downloadLinkFast) {
        this.isSelected = false;
        this.artist = artist;
        this.imageUrl = imageUrl;
        this.mediaId = mediaId;
        this.title = title;
        this.trackUrl = trackUrl;
        this.isFastDl = isFastDl;
        this.downloadLinkFast = downloadLinkFast;
        this.added = new Date();
    }

    public Date getAdded() {
        return added;
    }

    public void setAdded(Date added) {
        this.added = added;
    }

    public String getArtist() {
        return artist;
    }

    /**
     * The file path comes from AppUtils.getMp3FilePath, given title and artist joined by
     * AppUtils.joinWithTilde. downloadId is not passed here.
     */
    public Download getDownload(Context context) {
        return new Download(artist, imageUrl, mediaId, title, trackUrl, AppUtils.getMp3FilePath(context, AppUtils.joinWithTilde(title, artist)));
    }

    /**
     * Same path as getDownload, but also passes the stored downloadId.
     */
    public Download getDownloadWithDownloadId(Context context){
        return new Download(artist, imageUrl, mediaId, title, trackUrl, AppUtils.getMp3FilePath(context, AppUtils.joinWithTilde(title, artist)), downloadId);
    }

    /**
     * The Favorite, History, MediaItem and PlaylistItem converters all pass the same seven fields
     * in the same order. lyric, added, downloadId and isSelected are not carried over.
     */
    public Favorite getFavorite() {
        return new Favorite(artist, imageUrl, mediaId, title, trackUrl, isFastDl, downloadLinkFast);
    }

    public History getHistory() {
        return new History(artist, imageUrl, mediaId, title, trackUrl, isFastDl, downloadLinkFast);
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public MediaItem getMediaItem() {
        return new MediaItem(artist, imageUrl, mediaId, title, trackUrl, isFastDl, downloadLinkFast);
    }

    /**
     * The trackUrl parameter shadows the field, so this item's own trackUrl is ignored. The first
     * argument is the default_artist string, the image is a fixed URL, title is passed twice and
     * an empty string fills one argument.
     */
    public RadioItem getRadioItem(Context context, String trackUrl) {
        return new RadioItem(context.getResources().getString(R.string.default_artist), "https://images.unsplash.com/photo-1511671782779-c97d3d27a1d4?ixlib=rb-1.2.1&auto=format&fit=crop&w=500&q=60",
                title, title, "", trackUrl);
    }

    public PlaylistItem getPlaylistItem() {
        return new PlaylistItem(artist, imageUrl, mediaId, title, trackUrl, isFastDl, downloadLinkFast);
    }

    public String getLyric() {
        return lyric;
    }

    public void setLyric(String lyric) {
        this.lyric = lyric;
    }

    public String getMediaId() {
        return mediaId;
    }

    public String getTitle() {
        return title;
    }

    public String getTrackUrl() {
        return trackUrl;
    }

    /**
     * Plain concatenation: title is percent-encoded with Uri.encode before it is appended. The
     * IpResponse part goes through getURLEncoded.
     */
    public String getTrackUrl(IpResponse IpResponse) {
        // For a title "A B" the middle piece is "&title=A%20B". The "&" goes straight after
        // trackUrl with no "?" added, and a null IpResponse throws NullPointerException.
        return getTrackUrl() + "&title=" + Uri.encode(getTitle()) + IpResponse.getURLEncoded();
    }

    /**
     * Builds the string for logging a download. mediaId and title go in as they are, without
     * Uri.encode, and the IpResponse part comes last. For mediaId "42" and title "Song" the string
     * starts "mediaId=42&action=DOWNLOAD&title=Song".
     */
    public String getTrackUrlForLogsDownloads(IpResponse IpResponse) {
        return "mediaId=" + mediaId +
                "&action=DOWNLOAD" +
                "&title=" + title +
                IpResponse.getURLEncoded();
    }

    /**
     * Same layout as the download log string, with action=PLAY.
     */
    public String getTrackUrlForLogsPlays(IpResponse IpResponse) {
        return "mediaId=" + mediaId +
                "&action=PLAY" +
                "&title=" + title +
                IpResponse.getURLEncoded();
    }

    public int getDownloadId() {
        return downloadId;
    }

    public void setDownloadId(int downloadId) {
        this.downloadId = downloadId;
    }

    /**
     * Returns one constant whatever the item, so every item shares a single notification id.
     */
    public int getNotificationId() {
        return 88881;
    }

    public boolean isFastDl() {
        return isFastDl;
    }

    public void setFastDl(boolean fastDl) {
        isFastDl = fastDl;
    }

    public String getDownloadLinkFast() {
        return downloadLinkFast;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTrackUrl(String trackUrl) {
        this.trackUrl = trackUrl;
    }

    public void setDownloadLinkFast(String downloadLinkFast) {
        this.downloadLinkFast = downloadLinkFast;
    }

    /**
     * Omits lyric, added, isFastDl, downloadLinkFast and isSelected.
     */
    @Override
    public String toString() {
        return "ResultsItem{" +
                "artist = '" + artist + '\'' +
                ",imageUrl = '" + imageUrl + '\'' +
                ",mediaId = '" + mediaId + '\'' +
                ",title = '" + title + '\'' +
                ",trackUrl = '" + trackUrl + '\'' +
                ",downloadId = '" + downloadId + '\'' +
                "}";
    }

    /**
     * The Parcel constructor reads these back in exactly this order, so any added or moved field
     * must change in both places. Otherwise every later value lands in the wrong field. Booleans
     * are written as one byte, 1 for true and 0 for false.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.artist);
        dest.writeString(this.imageUrl);
        dest.writeString(this.mediaId);
        dest.writeString(this.title);
        dest.writeString(this.trackUrl);
        dest.writeByte(this.isFastDl ? (byte) 1 : (byte) 0);
        dest.writeString(this.downloadLinkFast);
        dest.writeInt(this.downloadId);
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
        dest.writeString(this.lyric);
        // -1 marks a missing date
        dest.writeLong(this.added != null ? this.added.getTime() : -1);
    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A stored -1 for the date becomes null, and any other value becomes a Date with that
     * millisecond time.
     */
    public SavedmixedItem(Parcel in) {
        this.artist = in.readString();
        this.imageUrl = in.readString();
        this.mediaId = in.readString();
        this.title = in.readString();
        this.trackUrl = in.readString();
        this.isFastDl = in.readByte() != 0;
        this.downloadLinkFast = in.readString();
        this.downloadId = in.readInt();
        this.isSelected = in.readByte() != 0;
        this.lyric = in.readString();
        long tmpAdded = in.readLong();
        this.added = tmpAdded == -1 ? null : new Date(tmpAdded);
    }

    /**
     * Parcelable requires this creator, which Android uses to rebuild single items and arrays from
     * a Parcel.
     */
    public static final Parcelable.Creator<SavedmixedItem> CREATOR = new Parcelable.Creator<SavedmixedItem>() {
        @Override
        public SavedmixedItem createFromParcel(Parcel source) {
            return new SavedmixedItem(source);
        }

        @Override
        public SavedmixedItem[] newArray(int size) {
            return new SavedmixedItem[size];
        }
    };


    /**
     * The cast needs the iconmusic resource to be a bitmap drawable; any other drawable type
     * throws ClassCastException.
     */
    public static Bitmap getBitmap(Context context) {
        BitmapDrawable db = (BitmapDrawable) context.getResources().getDrawable(R.drawable.iconmusic);
        return db.getBitmap();
    }

    /**
     * Copies mediaId and title, and uses title and artist joined by AppUtils.joinWithTilde as the
     * description. The default bitmap becomes the icon and also goes into the extras under the
     * album art and display icon keys.
     */
    public static MediaDescriptionCompat getMediaDescription(Context context, SavedmixedItem ResultsItem) {

        final Bundle extras = new Bundle();
        Bitmap bitmap = getBitmap(context);
        extras.putParcelable(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, bitmap);
        extras.putParcelable(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON, bitmap);
        final String mediaId = ResultsItem.getMediaId();
        final String title = ResultsItem.getTitle();
        final String subtitle = AppUtils.joinWithTilde(ResultsItem.getTitle(), ResultsItem.getArtist());
        // Subtitle and media URI are passed as null; the joined text is the description.
        return new MediaDescriptionCompat.Builder()
                .setMediaId(mediaId)
                .setTitle(title)
                .setSubtitle(null)
                .setDescription(subtitle)
                .setIconBitmap(bitmap)
                .setIconUri(null)
                .setExtras(extras)
                .setMediaUri(null)
                .build();
    }

    /**
     * These realmGet$/realmSet$ accessors each read or write the matching field directly, with no
     * checks.
     */
    @Override
    public String realmGet$artist() {
        return artist;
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
    public boolean realmGet$isFastDl() {
        return isFastDl;
    }

    @Override
    public String realmGet$downloadLinkFast() {
        return downloadLinkFast;
    }

    @Override
    public int realmGet$downloadId() {
        return downloadId;
    }

    @Override
    public boolean realmGet$isSelected() {
        return isSelected;
    }

    @Override
    public String realmGet$lyric() {
        return lyric;
    }

    @Override
    public Date realmGet$added() {
        return added;
    }

    @Override
    public void realmSet$artist(String value) {
        this.artist = value;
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
    public void realmSet$isFastDl(boolean value) {
        this.isFastDl = value;
    }

    @Override
    public void realmSet$downloadLinkFast(String value) {
        this.downloadLinkFast = value;
    }

    @Override
    public void realmSet$downloadId(int value) {
        this.downloadId = value;
    }

    @Override
    public void realmSet$isSelected(boolean value) {
        this.isSelected = value;
    }

    @Override
    public void realmSet$lyric(String value) {
        this.lyric = value;
    }

    @Override
    public void realmSet$added(Date value) {
        this.added = value;
    }
}
