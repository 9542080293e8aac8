/*
 * Records one track the user has downloaded: its artist, artwork URL, media id, title and track
 * URL, plus local state such as the file path, the fast-download flag and link, a download id and
 * a last-played time. Gson maps the five annotated fields, Realm stores the object keyed by
 * mediaId, and Parcelable carries all ten fields between Android components. Every public accessor
 * goes through the realmGet$/realmSet$ pair for its field. Every constructor except the Parcel one
 * stamps recentlyPlayed with the current time, so a new record starts out as just played.
 */
package com.lanlevan.musicdownloader.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_lanlevan_musicdownloader_app_model_DownloadRealmProxyInterface;

import java.util.Date;

public class Download extends RealmObject implements Parcelable , com_lanlevan_musicdownloader_app_model_DownloadRealmProxyInterface {

	@SerializedName("artist")
	public String artist;

	@SerializedName("imageUrl")
	public String imageUrl;

	/**
	 * mediaId is the Realm primary key, so one stored download exists per media id.
	 */
	@PrimaryKey
	@SerializedName("mediaId")
	public String mediaId;

	@SerializedName("title")
	public String title;

	@SerializedName("trackUrl")
	public String trackUrl;

	/**
	 * The fields below have no SerializedName, so they hold local state that the app sets rather
	 * than values taken from server JSON.
	 */
	public Date recentlyPlayed;

	public String filePath;

	public boolean isFastDl;

	public String downloadLinkFast;

	public int downloadId;

	/**
	 * Realm and Gson build objects through this constructor, and it still sets recentlyPlayed to
	 * now instead of leaving it null.
	 */
	public Download() {
		realmSet$recentlyPlayed(new Date());
	}
	public String getArtist() {
		return realmGet$artist();
	}

	public int getDownloadId() {
		return realmGet$downloadId();
	}

	public String getDownloadLinkFast() {
		return realmGet$downloadLinkFast();
	}

	public String getFilePath() {
		return realmGet$filePath();
	}

	public String getImageUrl(){
		return realmGet$imageUrl();
	}

	public String getMediaId(){
		return realmGet$mediaId();
	}

	public String getTitle(){
		return realmGet$title();
	}

	public String getTrackUrl() {
		return realmGet$trackUrl();
	}

	public boolean isFastDl() {
		return realmGet$isFastDl();
	}

	public void setArtist(String artist) {
		realmSet$artist(artist);
	}

	public void setDownloadId(int downloadId) {
		realmSet$downloadId(downloadId);
	}

	public void setDownloadLinkFast(String downloadLinkFast) {
		realmSet$downloadLinkFast(downloadLinkFast);
	}

	public void setFastDl(boolean fastDl) {
		realmSet$isFastDl(fastDl);
	}
	public void setFilePath(String filePath) {
		realmSet$filePath(filePath);
	}
	public void setImageUrl(String imageUrl){
		realmSet$imageUrl(imageUrl);
	}

	public void setMediaId(String mediaId){
		realmSet$mediaId(mediaId);
	}

	public void setTitle(String title){
		realmSet$title(title);
	}
	public void setTrackUrl(String trackUrl){
		realmSet$trackUrl(trackUrl);
	}

	public Date getRecentlyPlayed() {
		return realmGet$recentlyPlayed();
	}

	public void setRecentlyPlayed(Date date) {
		realmSet$recentlyPlayed(date);
	}

	/**
	 * Prints only the five server fields under the label "ResultsItem"; file path, download id,
	 * fast-download data and the play time do not appear.
	 */
	@Override
 	public String toString(){
		return 
			"ResultsItem{" + 
			"artist = '" + realmGet$artist() + '\'' + 
			",imageUrl = '" + realmGet$imageUrl() + '\'' + 
			",mediaId = '" + realmGet$mediaId() + '\'' + 
			",title = '" + realmGet$title() + '\'' + 
			",trackUrl = '" + realmGet$trackUrl() + '\'' + 
			"}";
		}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.realmGet$artist());
		dest.writeString(this.realmGet$imageUrl());
		dest.writeString(this.realmGet$mediaId());
		dest.writeString(this.realmGet$title());
		dest.writeString(this.realmGet$trackUrl());
		// A null date is written as -1 and turned back into null when read, so the reader can tell
		// "no date" apart from a real time. For example, a date whose getTime() is 1000 is written
		// as 1000 and read back as new Date(1000). A date exactly one millisecond before the epoch
		// also gives -1 and so reads back as null.
		dest.writeLong(this.realmGet$recentlyPlayed() != null ? this.realmGet$recentlyPlayed().getTime() : -1);
		dest.writeString(this.realmGet$filePath());
		// Parcel has no boolean write here, so the flag goes out as a single byte, 1 for true and
		// 0 for false.
		dest.writeByte(this.realmGet$isFastDl() ? (byte) 1 : (byte) 0);
		dest.writeString(this.realmGet$downloadLinkFast());
		dest.writeInt(this.realmGet$downloadId());
	}

	/**
	 * This overload and the ones after it differ only in which optional fields they set; any field
	 * not passed keeps its default: null for strings, false for isFastDl and 0 for downloadId.
	 */
	public Download(String artist, String imageUrl, String mediaId, String title, String trackUrl) {
		realmSet$artist(artist);
		realmSet$imageUrl(imageUrl);
		realmSet$mediaId(mediaId);
		realmSet$title(title);
		realmSet$trackUrl(trackUrl);
		realmSet$recentlyPlayed(new Date());
	}

	public Download(String artist, String imageUrl, String mediaId, String title, String trackUrl, boolean isFastDl, String downloadLinkFast) {
		realmSet$artist(artist);
		realmSet$imageUrl(imageUrl);
		realmSet$mediaId(mediaId);
		realmSet$title(title);
		realmSet$trackUrl(trackUrl);
		realmSet$recentlyPlayed(new Date());
		realmSet$isFastDl(isFastDl);
		realmSet$downloadLinkFast(downloadLinkFast);
	}

	public Download(String artist, String imageUrl, String mediaId, String title, String trackUrl, String filePath) {
		realmSet$artist(artist);
		realmSet$imageUrl(imageUrl);
		realmSet$mediaId(mediaId);
		realmSet$title(title);
		realmSet$trackUrl(trackUrl);
		realmSet$recentlyPlayed(new Date());
		realmSet$filePath(filePath);
	}

	public Download(String artist, String imageUrl, String mediaId, String title, String trackUrl, String filePath, int downloadId) {
		realmSet$artist(artist);
		realmSet$imageUrl(imageUrl);
		realmSet$mediaId(mediaId);
		realmSet$title(title);
		realmSet$trackUrl(trackUrl);
		realmSet$recentlyPlayed(new Date());
		realmSet$filePath(filePath);
		realmSet$downloadId(downloadId);
	}

	/**
	 * Builds a MediaItem from the five server fields only; the fast-download flag and link, file
	 * path, download id and play time are not carried over.
	 */
	public MediaItem getMediaItem(){
		return new MediaItem(realmGet$artist(), realmGet$imageUrl(), realmGet$mediaId(), realmGet$title(), realmGet$trackUrl());
	}

	/**
	 * Reads fields in the exact order writeToParcel writes them: five strings, a long date,
	 * filePath, a byte flag, the fast link, then the int id. Any mismatch shifts every later
	 * field.
	 */
	public Download(Parcel in) {
		realmSet$artist(in.readString());
		realmSet$imageUrl(in.readString());
		realmSet$mediaId(in.readString());
		realmSet$title(in.readString());
		realmSet$trackUrl(in.readString());
		long recentlyPlayedVal = in.readLong();
		realmSet$recentlyPlayed(recentlyPlayedVal == -1? null: new Date(recentlyPlayedVal));
		realmSet$filePath(in.readString());
		// Any nonzero byte counts as true, which matches the 1/0 encoding used on write.
		realmSet$isFastDl(in.readByte() != 0);
		realmSet$downloadLinkFast(in.readString());
		realmSet$downloadId(in.readInt());
	}

	/**
	 * These accessors implement the proxy interface; each one only reads or assigns its backing
	 * field.
	 */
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
	public String realmGet$filePath() {
		return filePath;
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
	public void realmSet$filePath(String value) {
			this.filePath = value;
	}

	@Override
	public void realmSet$imageUrl(String value) {
			this.imageUrl = value;
	}

	@Override
	public void realmSet$isFastDl(boolean value) {
		this.isFastDl = value;
	}

	@Override
	public void realmSet$mediaId(String value) {
			this.mediaId = value;
	}

	@Override
	public void realmSet$recentlyPlayed(Date value) {
			this.recentlyPlayed = value;
	}

	@Override
	public void realmSet$title(String value) {
			this.title = value;
	}

	@Override
	public void realmSet$trackUrl(String value) {
			this.trackUrl = value;
	}

	/**
	 * Android uses CREATOR to rebuild a Download, and arrays of them, from a Parcel.
	 */
	public static final Creator<Download> CREATOR = new Creator<Download>() {
		@Override
		public Download createFromParcel(Parcel source) {
			return new Download(source);
		}

		@Override
		public Download[] newArray(int size) {
			return new Download[size];
		}
	};
}
