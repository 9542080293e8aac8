/*
 * Records one track the user marked as a favorite, with the same server fields as a download plus
 * a last-played time and the fast-download flag and link, but with no file path or download id.
 * Gson maps the annotated fields, Realm stores one object per mediaId, and Parcelable sends all
 * eight fields across components. Public accessors go through realmGet$/realmSet$, which read and
 * write the plain fields. Every constructor except the Parcel one sets recentlyPlayed to the
 * current time.
 */
package com.lanlevan.musicdownloader.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import app.realm.FavoriteRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

public class Favorite extends RealmObject implements Parcelable, FavoriteRealmProxyInterface {

	@SerializedName("artist")
	public String artist;

	@SerializedName("imageUrl")
	public String imageUrl;

	/**
	 * mediaId is the Realm primary key, so a track can be a favorite at most once in the store.
	 */
	@PrimaryKey
	@SerializedName("mediaId")
	public String mediaId;

	@SerializedName("title")
	public String title;

	@SerializedName("trackUrl")
	public String trackUrl;

	/**
	 * The fields below have no SerializedName and hold local state that is set in the app, not
	 * read from server JSON.
	 */
	public Date recentlyPlayed;

	public boolean isFastDl;

	public String downloadLinkFast;

	/**
	 * The no-argument constructor that Realm and Gson use still stamps recentlyPlayed with now.
	 */
	public Favorite() {
		realmSet$recentlyPlayed(new Date());
	}
	public String getArtist() {
		return realmGet$artist();
	}


	public String getDownloadLinkFast() {
		return realmGet$downloadLinkFast();
	}


	public String getImageUrl(){
		return realmGet$imageUrl();
	}

	public String getMediaId(){
		return realmGet$mediaId();
	}

	/**
	 * Unlike Download.getMediaItem, this passes all seven media fields, including isFastDl and
	 * downloadLinkFast, so a favorite keeps its fast-download data when it becomes a MediaItem.
	 */
	public MediaItem getMediaItem(){
		return new MediaItem(realmGet$artist(), realmGet$imageUrl(), realmGet$mediaId(), realmGet$title(), realmGet$trackUrl(), realmGet$isFastDl(), realmGet$downloadLinkFast());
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


	public void setDownloadLinkFast(String downloadLinkFast) {
		realmSet$downloadLinkFast(downloadLinkFast);
	}

	public void setFastDl(boolean fastDl) {
		realmSet$isFastDl(fastDl);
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
	 * Prints only the five server fields under the label "ResultsItem"; the play time and
	 * fast-download data are left out.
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
		// A null date is written as -1 and read back as null; a real date such as getTime() 5000
		// is written as 5000 and becomes new Date(5000). A date one millisecond before the epoch
		// also gives -1 and so reads back as null.
		dest.writeLong(this.realmGet$recentlyPlayed() != null ? this.realmGet$recentlyPlayed().getTime() : -1);
		// The boolean goes out as one byte, 1 or 0, and the reader treats any nonzero byte as
		// true.
		dest.writeByte(this.realmGet$isFastDl() ? (byte) 1 : (byte) 0);
		dest.writeString(this.realmGet$downloadLinkFast());
	}

	/**
	 * Fields not passed keep their defaults, which here means isFastDl is false and
	 * downloadLinkFast is null.
	 */
	public Favorite(String artist, String imageUrl, String mediaId, String title, String trackUrl) {
		realmSet$artist(artist);
		realmSet$imageUrl(imageUrl);
		realmSet$mediaId(mediaId);
		realmSet$title(title);
		realmSet$trackUrl(trackUrl);
		realmSet$recentlyPlayed(new Date());
	}

	/**
	 * Same as the five-argument form, plus the fast-download flag and link that getMediaItem later
	 * passes on.
	 */
	public Favorite(String artist, String imageUrl, String mediaId, String title, String trackUrl, boolean isFastDl, String downloadLinkFast) {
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
	 * Reads in writeToParcel's order: five strings, the long date, the flag byte, then the fast
	 * link. Any reordering on one side shifts every field after it.
	 */
	public Favorite(Parcel in) {
		realmSet$artist(in.readString());
		realmSet$imageUrl(in.readString());
		realmSet$mediaId(in.readString());
		realmSet$title(in.readString());
		realmSet$trackUrl(in.readString());
		// A value of -1 is the null marker written by writeToParcel; any other value becomes a
		// Date.
		long recentlyPlayedVal = in.readLong();
		realmSet$recentlyPlayed(recentlyPlayedVal == -1? null: new Date(recentlyPlayedVal));
		realmSet$isFastDl(in.readByte() != 0);
		realmSet$downloadLinkFast(in.readString());
	}

	/**
	 * The proxy accessors below only read or assign their backing fields.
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
	 * Android uses CREATOR to rebuild Favorite instances and arrays from a Parcel.
	 */
	public static final Creator<Favorite> CREATOR = new Creator<Favorite>() {
		@Override
		public Favorite createFromParcel(Parcel source) {
			return new Favorite(source);
		}

		@Override
		public Favorite[] newArray(int size) {
			return new Favorite[size];
		}
	};
}
