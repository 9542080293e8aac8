/*
 * Represents one song as a Realm object that can be parcelled, turned into a media-session
 * description, and converted into history, favorite, playlist, radio, download and saved-mix
 * records. As in History, every field getter and setter routes through a realmGet$ or realmSet$
 * accessor, and each constructor injects the Realm context first for a proxy instance. getTitle
 * returns a cleaned display title, while toString, the conversions and the URL builders use the
 * raw stored title. The parcel writer and reader must stay in the same field order.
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

import app.realm.MediaItemRealmInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

public class MediaItem extends RealmObject implements Parcelable, MediaItemRealmInterface {

    @SerializedName("artist") public String artist;
    @SerializedName("imageUrl") public String imageUrl;
    /**
     * mediaId is the Realm primary key and is also the id given to the media-session description.
     */
    @PrimaryKey
    @SerializedName("mediaId") public String mediaId;
    @SerializedName("title") public String title;
    @SerializedName("trackUrl") public String trackUrl;
    /**
     * isSelected starts false in every constructor; isFastDl and downloadLinkFast are passed on by
     * most of the conversion methods.
     */
    public boolean isSelected, isFastDl;
    /**
     * downloadId is copied only by getDownloadWithDownloadId and the parcel; getDownload leaves it
     * out.
     */
    public int downloadId;
    public String downloadLinkFast;
    /**
     * lyric travels through the parcel but is not copied into any conversion.
     */
    public String lyric;


    /**
     * Leaves every field except isSelected at its Java default.
     */
    public MediaItem() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        setSelected(false);
    }

    /**
     * isFastDl stays false, and downloadLinkFast, downloadId and lyric stay at their defaults.
     */
    public MediaItem(String artist, String imageUrl, String mediaId, String title, String trackUrl) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        setSelected(false);
        setArtist(artist);
        setImageUrl(imageUrl);
        setMediaId(mediaId);
        setTitle(title);
        setTrackUrl(trackUrl);
    }

    /**
     * History.getMediaItem builds items through this constructor.
     */
    public MediaItem(String artist, String imageUrl, String mediaId, String title, String trackUrl, boolean isFastDl, String downloadLinkFast) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        setSelected(false);
        setArtist(artist);
        setImageUrl(imageUrl);
        setMediaId(mediaId);
        setTitle(title);
        setTrackUrl(trackUrl);
        setFastDl(isFastDl);
        setDownloadLinkFast(downloadLinkFast);
    }

    public String getArtist() {
        return realmGet$artist();
    }

    public void setArtist(String artist) {
        realmSet$artist(artist);
    }

    public boolean isFastDl() {
        return realmGet$isFastDl();
    }

    public void setFastDl(boolean fastDl) {
        realmSet$isFastDl(fastDl);
    }

    public String getDownloadLinkFast() {
        return realmGet$downloadLinkFast();
    }

    public void setDownloadLinkFast(String downloadLinkFast) {
        realmSet$downloadLinkFast(downloadLinkFast);
    }

    public int getDownloadId() {
        return realmGet$downloadId();
    }

    public void setDownloadId(int id) {
        realmSet$downloadId(id);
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

    public boolean isSelected() {
        return realmGet$isSelected();
    }

    public void setSelected(boolean selected) {
        realmSet$isSelected(selected);
    }

    public void setMediaId(String mediaId) {
        realmSet$mediaId(mediaId);
    }

    /** Returns the title with common video and lyric tags stripped out. */
    public String getTitle() {
        String title = realmGet$title();
        // A null stored title makes toLowerCase throw; the catch swallows it and null is returned.
        // Any other exception would return the title as cleaned up to that step.
        try {
            title = title.toLowerCase();
            // Characters other than letters, digits, whitespace and the listed symbols become
            // spaces, so brackets around tags vanish: "Song Title (Official Video)" becomes "song
            // title  official video ".
            title = title.replaceAll("[^a-zA-Z0-9\\s-&+]", " ");
            // Longer tags are removed before the words they contain (unofficial before official,
            // lyrics before lyric, short version before version before versi), otherwise a
            // leftover such as "un" or "s" would remain. Matching is on substrings, not whole
            // words.
            title = title.replace("unofficial", "");
            title = title.replace("official", "");
            title = title.replace("music", "");
            title = title.replace("video", "");
            title = title.replace("mv", "");
            title = title.replace("m/v", "");
            title = title.replace("m v", "");
            title = title.replace("lyrics", "");
            title = title.replace("lyric", "");
            title = title.replace("lirik", "");
            title = title.replace("terjemahan", "");
            title = title.replace("terjemah", "");
            title = title.replace("translation", "");
            title = title.replace("translate", "");
            title = title.replace("short version", "");
            title = title.replace("version", "");
            title = title.replace("versi", "");
            // The removals leave runs of spaces; trimming and collapsing them turns "song title
            // " into "song title", which capitalizeWords turns into "Song Title".
            title = title.trim().replaceAll(" +", " ");
            title = capitalizeWords(title);
        } catch (Exception ignored) { }
        return title;
    }

    /** Upper-cases the first letter of every word, e.g. "hello world" gives "Hello World". */
    private static String capitalizeWords(String text) {
        StringBuilder sb = new StringBuilder(text.length());
        boolean wordStart = true;
        for (char c : text.toCharArray()) {
            sb.append(wordStart ? Character.toUpperCase(c) : c);
            // Only whitespace starts a new word, so punctuation does not: "rock&roll" becomes
            // "Rock&roll". An empty string comes back empty.
            wordStart = Character.isWhitespace(c);
        }
        return sb.toString();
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

    public String getLyric() {
        return realmGet$lyric();
    }

    public void setLyric(String lyric) {
        realmSet$lyric(lyric);
    }

    @Override
    public String toString() {
        // Uses the raw stored title, not the cleaned one from getTitle.
        return new StringBuilder()
                .append("ResultsItem{")
                .append("artist = '").append(realmGet$artist()).append('\'')
                .append(",imageUrl = '").append(realmGet$imageUrl()).append('\'')
                .append(",mediaId = '").append(realmGet$mediaId()).append('\'')
                .append(",title = '").append(realmGet$title()).append('\'')
                .append(",trackUrl = '").append(realmGet$trackUrl()).append('\'')
                .append(",downloadId = '").append(realmGet$downloadId()).append('\'')
                .append("}")
                .toString();
    }

    /**
     * Reads fields in the order writeToParcel writes them: five strings, the flag byte, the link,
     * downloadId, the selection byte, then lyric.
     */
    public MediaItem(Parcel in) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$isSelected(false);
        realmSet$artist(in.readString());
        realmSet$imageUrl(in.readString());
        realmSet$mediaId(in.readString());
        realmSet$title(in.readString());
        realmSet$trackUrl(in.readString());
        realmSet$isFastDl(in.readByte() != 0);
        realmSet$downloadLinkFast(in.readString());
        realmSet$downloadId(in.readInt());
        realmSet$isSelected(in.readByte() != 0);
        realmSet$lyric(in.readString());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(realmGet$artist());
        dest.writeString(realmGet$imageUrl());
        dest.writeString(realmGet$mediaId());
        dest.writeString(realmGet$title());
        dest.writeString(realmGet$trackUrl());
        dest.writeByte((byte) (realmGet$isFastDl() ? 1 : 0));
        dest.writeString(realmGet$downloadLinkFast());
        dest.writeInt(realmGet$downloadId());
        // Unlike the constructors, which reset it, the selection state survives a parcel round
        // trip.
        dest.writeByte((byte) (realmGet$isSelected() ? 1 : 0));
        dest.writeString(realmGet$lyric());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android rebuilds items and arrays from parcels through this creator, which goes through the
     * Parcel constructor.
     */
    public static final Creator<MediaItem> CREATOR = new Creator<MediaItem>() {
        @Override
        public MediaItem createFromParcel(Parcel in) {
            return new MediaItem(in);
        }

        @Override
        public MediaItem[] newArray(int size) {
            return new MediaItem[size];
        }
    };

    /**
     * Returns the same constant for every item, so all items share one notification id.
     */
    public int getNotificationId() {
        return 18882;
    }

    public static Bitmap getBitmap(Context context) {
        // The cast assumes the icon resource loads as a BitmapDrawable; any other drawable type
        // would throw ClassCastException.
        return ((BitmapDrawable) context.getResources().getDrawable(R.drawable.iconmusic)).getBitmap();
    }

    /** Builds a media description for the item, using the default music icon as artwork. */
    public static MediaDescriptionCompat getMediaDescription(Context context, MediaItem item) {
        Bundle extras = new Bundle();
        // One default bitmap serves as the icon and as both the album-art and display-icon extras;
        // the item's own imageUrl is not used.
        Bitmap bitmap = getBitmap(context);
        extras.putParcelable(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, bitmap);
        extras.putParcelable(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON, bitmap);
        return new MediaDescriptionCompat.Builder()
                .setMediaId(item.getMediaId())
                .setTitle(item.getTitle())
                .setDescription(AppUtils.joinWithTilde(item.getTitle(), item.getArtist()))
                .setIconBitmap(bitmap)
                .setExtras(extras)
                .build();
    }

    /**
     * getFavorite, getPlaylistItem and getHistory copy the same seven fields, including the
     * fast-download flag and link. The History built by getHistory also gets the current time and
     * a play count of 1 from that constructor.
     */
    public Favorite getFavorite() {
        return new Favorite(this.realmGet$artist(), this.realmGet$imageUrl(), this.realmGet$mediaId(), this.realmGet$title(), this.realmGet$trackUrl(), this.realmGet$isFastDl(), this.realmGet$downloadLinkFast());
    }

    public PlaylistItem getPlaylistItem() {
        return new PlaylistItem(this.realmGet$artist(), this.realmGet$imageUrl(), this.realmGet$mediaId(), this.realmGet$title(), this.realmGet$trackUrl(), this.realmGet$isFastDl(), this.realmGet$downloadLinkFast());
    }

    public History getHistory() {
        return new History(this.realmGet$artist(), this.realmGet$imageUrl(), this.realmGet$mediaId(), this.realmGet$title(), this.realmGet$trackUrl(), this.realmGet$isFastDl(), this.realmGet$downloadLinkFast());
    }

    public RadioItem getRadioItem(Context context, String id) {
        // Ignores artist, imageUrl and trackUrl: the artist comes from the default_artist string
        // resource, the image is a fixed URL, the raw title fills two argument positions and an
        // empty string another, and the caller's id comes last.
        return new RadioItem(context.getResources().getString(R.string.default_artist),"https://images.unsplash.com/photo-1511671782779-c97d3d27a1d4?ixlib=rb-1.2.1&auto=format&fit=crop&w=500&q=60", this.realmGet$title(), this.realmGet$title(), "", id);
    }

    public Download getDownload(Context context) {
        // The file path comes from AppUtils.getMp3FilePath applied to AppUtils.cleanAndJoin of the
        // raw title and the artist; downloadId is not passed.
        return new Download(this.realmGet$artist(), this.realmGet$imageUrl(), this.realmGet$mediaId(), this.realmGet$title(), this.realmGet$trackUrl(), AppUtils.getMp3FilePath(context, AppUtils.cleanAndJoin(this.realmGet$title(), this.realmGet$artist())));
    }

    public Download getDownloadWithDownloadId(Context context) {
        // Builds the same path as getDownload and also passes the stored downloadId.
        return new Download(this.realmGet$artist(), this.realmGet$imageUrl(), this.realmGet$mediaId(), this.realmGet$title(), this.realmGet$trackUrl(), AppUtils.getMp3FilePath(context, AppUtils.cleanAndJoin(this.realmGet$title(), this.realmGet$artist())), this.realmGet$downloadId());
    }

    public SavedmixedItem getSavedMixed() {
        // Unlike the other conversions, the last two arguments are true and the track URL, not the
        // stored isFastDl and downloadLinkFast.
        return new SavedmixedItem(this.realmGet$artist(), this.realmGet$imageUrl(), this.realmGet$mediaId(), this.realmGet$title(), this.realmGet$trackUrl(), true, this.realmGet$trackUrl());
    }

    public String getTrackUrlForLogsPlays(IpResponse ipResponse) {
        // Builds a query string. Given mediaId abc and title Song, it returns
        // mediaId=abc&action=PLAY&title=Song followed by whatever ipResponse.getURLEncoded
        // returns, so ipResponse must be non-null. The download variant below differs only in
        // action=DOWNLOAD.
        return "mediaId=" + realmGet$mediaId() + "&action=PLAY&title=" + realmGet$title() + ipResponse.getURLEncoded();
    }

    public String getTrackUrlForLogsDownloads(IpResponse ipResponse) {
        return "mediaId=" + realmGet$mediaId() + "&action=DOWNLOAD&title=" + realmGet$title() + ipResponse.getURLEncoded();
    }

    public String getTrackUrl(IpResponse ipResponse) {
        // The title is joined with "&", so the stored trackUrl must already hold a query string.
        // Uri.encode escapes the raw title, so "My Song" becomes "My%20Song".
        return realmGet$trackUrl() + "&title=" + Uri.encode(realmGet$title()) + ipResponse.getURLEncoded();
    }

    @Override
    public String realmGet$artist() {
        return artist;
    }

    @Override
    public int realmGet$downloadId() {
        return downloadId;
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
    public boolean realmGet$isSelected() {
        return isSelected;
    }

    @Override
    public boolean realmGet$isFastDl() {
        return isFastDl;
    }

    @Override
    public String realmGet$lyric() {
        return lyric;
    }

    @Override
    public void realmSet$artist(String value) {
        this.artist = value;
    }

    @Override
    public void realmSet$downloadId(int value) {
        this.downloadId = value;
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
        this.title =value;
    }

    @Override
    public void realmSet$trackUrl(String value) {
        this.trackUrl = value;
    }

    @Override
    public void realmSet$isSelected(boolean value) {
        this.isSelected = value;
    }

    @Override
    public void realmSet$isFastDl(boolean value) {
        this.isFastDl = value;
    }

    @Override
    public void realmSet$lyric(String value) {
        this.lyric = value;
    }
}
