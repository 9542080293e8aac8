/*
 * Stores one track as a Realm row, a Gson-readable record and a Parcelable, and turns it into the
 * other model types the app stores or plays. The public fields are the only state: the plain
 * getters and setters and the realmGet$/realmSet$ accessors all read and write them directly.
 * Fields marked @SerializedName come from JSON, and the rest (download flags, selection, lyric,
 * added date, type) are filled in locally. writeToParcel and the Parcel constructor must handle
 * the fields in the same order.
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
import io.realm.com_lanlevan_musicdownloader_app_model_RadioItemRealmProxyInterface;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

public class RadioItem extends RealmObject implements Parcelable, com_lanlevan_musicdownloader_app_model_RadioItemRealmProxyInterface {

    @SerializedName("artist")
    public String artist;
    @SerializedName("imageUrl")
    public String imageUrl;

    /**
     * mediaId is the Realm primary key, so it identifies the stored row and must be unique among
     * stored RadioItems.
     */
    @PrimaryKey
    @SerializedName("mediaId")
    public String mediaId;
    @SerializedName("title")
    public String title;
    @SerializedName("trackUrl")
    public String trackUrl;
    public boolean isFastDl;
    public String downloadLinkFast;
    public int downloadId;
    public boolean isSelected;
    public String lyric;

    /**
     * Null unless it is set by the six-argument constructor, setAdded, realmSet$added or the
     * Parcel constructor.
     */
    public Date added;

    public Date getAdded() {
        return added;
    }

    public String type;

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    /**
     * Realm needs a public no-argument constructor. This one only clears the selection flag and
     * leaves every other field at its default.
     */
    public RadioItem() {
        setSelected(false);
    }

    /**
     * Stamps added with the current time. isFastDl, downloadLinkFast, downloadId and lyric keep
     * their defaults.
     */
    public RadioItem(String artist, String imageUrl, String mediaId, String title, String trackUrl, String type) {
        this.artist = artist;
        this.imageUrl = imageUrl;
        this.mediaId = mediaId;
        this.title = title;
        this.trackUrl = trackUrl;
        this.added = new Date();
        this.type = type;
    }

    /**
     * Unlike the six-argument constructor, this one leaves added and type null.
     */
    public RadioItem(String artist, String imageUrl, String mediaId, String title, String trackUrl,
                     boolean isFastDl, String downloadLinkFast) {
        this.artist = artist;
        this.imageUrl = imageUrl;
        this.mediaId = mediaId;
        this.title = title;
        this.trackUrl = trackUrl;
        this.isFastDl = isFastDl;
        this.downloadLinkFast = downloadLinkFast;
    }

    public String getArtist() {
        return artist;
    }


    public void setArtist(String artist) {
        this.artist = artist;
    }

    public void setDownloadId(int downloadId) {
        this.downloadId = downloadId;
    }

    public void setDownloadLinkFast(String downloadLinkFast) {
        this.downloadLinkFast = downloadLinkFast;
    }

    /**
     * Returns the same constant for every item, whatever its fields hold.
     */
    public int getNotificationId() {
        return 88881;
    }

    public void setFastDl(boolean fastDl) {
        isFastDl = fastDl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setLyric(String lyric) {
        this.lyric = lyric;
    }

    public String getLyric() {
        return lyric;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getTitle() {
        return title;
    }

    public int getDownloadId() {
        return downloadId;
    }

    public String getDownloadLinkFast() {
        return downloadLinkFast;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTrackUrl() {
        return trackUrl;
    }

    public void setTrackUrl(String trackUrl) {
        this.trackUrl = trackUrl;
    }

    /**
     * Built by plain concatenation: trackUrl "x?id=5" with title "A" gives "x?id=5&title=A"
     * followed by the encoded IP part. The title is URL-encoded before it is appended.
     */
    public String getTrackUrl(IpResponse ipResponse) {
        return trackUrl + "&title=" + Uri.encode(title) +
                ipResponse.getURLEncoded();
    }

    /**
     * Builds only a query string, with no base URL. For mediaId "7" and title "A" it gives
     * "mediaId=7&action=PLAY&title=A" followed by ipResponse.getURLEncoded(). Here the title is
     * appended as it is, without Uri.encode.
     */
    public String getTrackUrlForLogsPlays(IpResponse ipResponse) {
        return "mediaId=" + mediaId
                + "&action=PLAY"
                + "&title=" + title + ipResponse.getURLEncoded();
    }

    /**
     * Same layout as getTrackUrlForLogsPlays; only the action value differs.
     */
    public String getTrackUrlForLogsDownloads(IpResponse ipResponse) {
        return "mediaId=" + mediaId
                + "&action=DOWNLOAD"
                + "&title=" + title + ipResponse.getURLEncoded();
    }

    @Override
    public String toString() {
        // Labels the output ResultsItem and prints only six of the fields.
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
     * The file path comes from AppUtils.getMp3FilePath, given the title and artist joined by
     * AppUtils.joinWithTilde. No download id or fast-download data is passed.
     */
    public Download getDownload(Context context) {
        return new Download(
                getArtist(),
                getImageUrl(),
                getMediaId(),
                getTitle(),
                getTrackUrl(),
                AppUtils.getMp3FilePath(context, AppUtils.joinWithTilde(getTitle(), getArtist()))
        );
    }

    /**
     * Same as getDownload but also passes downloadId, so call it after setDownloadId when the id
     * matters.
     */
    public Download getDownloadWithDownloadId(Context context) {
        return new Download(
                getArtist(),
                getImageUrl(),
                getMediaId(),
                getTitle(),
                getTrackUrl(),
                AppUtils.getMp3FilePath(context, AppUtils.joinWithTilde(getTitle(), getArtist())),
                getDownloadId()
        );
    }

    /**
     * History, Favorite and PlaylistItem are built from the same seven values, so a change to what
     * gets carried over has to be made in all three.
     */
    public History getHistory() {
        return new History(
                getArtist(),
                getImageUrl(),
                getMediaId(),
                getTitle(),
                getTrackUrl(),
                isFastDl(),
                getDownloadLinkFast()
        );
    }

    public Favorite getFavorite() {
        return new Favorite(
                getArtist(),
                getImageUrl(),
                getMediaId(),
                getTitle(),
                getTrackUrl(),
                isFastDl(),
                getDownloadLinkFast()
        );
    }

    public PlaylistItem getPlaylistItem() {
        return new PlaylistItem(
                getArtist(),
                getImageUrl(),
                getMediaId(),
                getTitle(),
                getTrackUrl(),
                isFastDl(),
                getDownloadLinkFast()
        );
    }

    /**
     * Uses none of this item's artist, image or track URL. It passes the default_artist string
     * resource, a fixed remote image URL, the title twice and an empty string.
     */
    public MediaItem getMediaItem(Context context) {
        return new MediaItem(
                context.getResources().getString(R.string.default_artist),
                "https://images.unsplash.com/photo-1511671782779-c97d3d27a1d4?ixlib=rb-1.2.1&auto=format&fit=crop&w=500&q=60",
                getTitle(),
                getTitle(),
                ""
        );
    }

    public boolean isFastDl() {
        return isFastDl;
    }

    /**
     * Loads the icon bitmap once and uses it as the icon and under both the album-art and
     * display-icon keys. The description is the title and artist joined by AppUtils.joinWithTilde.
     * The subtitle, icon URI and media URI stay null, so the artwork reaches consumers only as the
     * bitmap.
     */
    public static MediaDescriptionCompat getMediaDescription(Context context, RadioItem radioItem) {
        Bundle extras = new Bundle();
        Bitmap bitmap = getBitmap(context);
        extras.putParcelable(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, bitmap);
        extras.putParcelable(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON, bitmap);

        return new MediaDescriptionCompat.Builder()
                .setMediaId(radioItem.getMediaId()) //Mandatory field. Must specify a value here.
                .setTitle(radioItem.getTitle()) // Mandatory field.
                .setSubtitle(null) //subtitle
                .setDescription(AppUtils.joinWithTilde(radioItem.getTitle(), radioItem.getArtist())) // description
                .setIconBitmap(bitmap) // iconBitmap
                .setIconUri(null) // iconUri
                .setExtras(extras) // extras Bundle
                .setMediaUri(null) // mediaUri
                .build();
    }

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each write here is read back in the same position by the Parcel constructor. Adding or
        // reordering a write without the matching read shifts every later value. Booleans are
        // written as one byte each.
        dest.writeString(artist);
        dest.writeString(imageUrl);
        dest.writeString(mediaId);
        dest.writeString(title);
        dest.writeString(trackUrl);
        dest.writeByte(isFastDl ? (byte) 1 : (byte) 0);
        dest.writeString(downloadLinkFast);
        dest.writeInt(downloadId);
        dest.writeByte(isSelected ? (byte) 1 : (byte) 0);
        dest.writeString(lyric);
        // A null date is written as -1, and the reader turns -1 back into null, so a Date of
        // exactly -1 ms would also come back as null.
        dest.writeLong(added != null ? added.getTime() : -1);
        dest.writeString(type);
    }

    /**
     * Reads the values in exactly the order that writeToParcel wrote them.
     */
    public RadioItem(Parcel in) {
        artist = in.readString();
        imageUrl = in.readString();
        mediaId = in.readString();
        title = in.readString();
        trackUrl = in.readString();
        isFastDl = in.readByte() != 0;
        downloadLinkFast = in.readString();
        downloadId = in.readInt();
        isSelected = in.readByte() != 0;
        lyric = in.readString();
        long tmpAdded = in.readLong();
        added = tmpAdded == -1 ? null : new Date(tmpAdded);
        type = in.readString();
    }

    /**
     * Android looks up this static CREATOR field to rebuild RadioItem objects from a Parcel.
     */
    public static final Parcelable.Creator<RadioItem> CREATOR = new Parcelable.Creator<RadioItem>() {
        @Override
        public RadioItem createFromParcel(Parcel source) {
            return new RadioItem(source);
        }

        @Override
        public RadioItem[] newArray(int size) {
            return new RadioItem[size];
        }
    };

    public static Bitmap getBitmap(Context context) {
        // The iconmusic resource must be a bitmap drawable; any other drawable type makes this
        // cast throw ClassCastException.
        return ((BitmapDrawable) context.getResources().getDrawable(R.drawable.iconmusic)).getBitmap();
    }

    public void setAdded(Date added) {
        this.added = added;
    }

    /**
     * Each realmGet$ and realmSet$ method reads or writes the public field of the same name, so
     * they always agree with the plain getters and setters.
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
    public String realmGet$type() {
        return type;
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

    @Override
    public void realmSet$type(String value) {
        this.type = value;
    }
}
