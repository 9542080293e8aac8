/*
 * Describes one browsable entry, such as a chart, genre or artist list, by its type, id and title.
 * Gson maps it from JSON, Realm stores it keyed by id, and it passes between components as a
 * Parcel. The string constants name the values that the type field is compared against. The public
 * accessors go through realmGet$/realmSet$, which touch the fields directly.
 */
package com.lanlevan.musicdownloader.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_lanlevan_musicdownloader_app_model_ExploreItemRealmProxyInterface;

public class ExploreItem extends RealmObject implements Parcelable, com_lanlevan_musicdownloader_app_model_ExploreItemRealmProxyInterface {

	/**
	 * TYPE holds the key name "type", the same name the type field is serialized under; the other
	 * constants are possible values of that field.
	 */
	public static final String TYPE = "type";
	public static final String TYPE_EXPLORE_CHART_JX = "jx-chart-explore";
	public static final String TYPE_EXPLORE_GENRE_JX = "jx-genre-explore";
	public static final String TYPE_EXPLORE_GENRE_SP = "sp-genre-explore";
	public static final String TYPE_EXPLORE_GENRE_AZ = "az-genre-explore";
	public static final String TYPE_EXPLORE_ARTIST_JX = "jx-artist-explore";

	@SerializedName("type")
	public String type;

	/**
	 * id is the Realm primary key, so entries with the same id share one stored object.
	 */
	@PrimaryKey
	@SerializedName("id")
	public String id;

	@SerializedName("title")
	public String title;

	public String getId() {
		return realmGet$id();
	}

	public String getTitle() {
		return realmGet$title();
	}

	public String getType() {
		return realmGet$type();
	}

	public void setId(String id) {
		realmSet$id(id);
	}

	public void setTitle(String title) {
		realmSet$title(title);
	}

	public void setType(String type) {
		realmSet$type(type);
	}

	/**
	 * Labels its output "ResultsItem" and prints the type, title and id.
	 */
	@Override
 	public String toString(){
		return 
			"ResultsItem{" + 
			"type = '" + realmGet$type() + '\'' + 
			",title = '" + realmGet$title() + '\'' +
			",id = '" + realmGet$id() + '\'' +
			"}";
		}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Written in the order type, title, id; the Parcel constructor must read the three strings
		// in this same order.
		dest.writeString(this.realmGet$type());
		dest.writeString(this.realmGet$title());
		dest.writeString(this.realmGet$id());
	}

	/**
	 * Realm and Gson need this no-argument constructor; it leaves all three fields null.
	 */
	public ExploreItem() {
	}

	/**
	 * Mirrors writeToParcel's order, so if the two differ the type, title and id values end up in
	 * the wrong fields.
	 */
	public ExploreItem(Parcel in) {
		realmSet$type(in.readString());
		realmSet$title(in.readString());
		realmSet$id(in.readString());

	}

	/**
	 * The proxy accessors below read or assign the plain fields, with no extra logic.
	 */
	@Override
	public String realmGet$id() {
		return id;
	}

	@Override
	public String realmGet$title() {
		return title;
	}

	@Override
	public String realmGet$type() {
		return type;
	}

	@Override
	public void realmSet$id(String value) {
			this.id = value;
	}

	@Override
	public void realmSet$title(String value) {
			this.title = value;
	}

	@Override
	public void realmSet$type(String value) {
			this.type = value;
	}

	/**
	 * Android uses CREATOR to rebuild ExploreItem instances and arrays from a Parcel.
	 */
	public static final Creator<ExploreItem> CREATOR = new Creator<ExploreItem>() {
		@Override
		public ExploreItem createFromParcel(Parcel source) {
			return new ExploreItem(source);
		}

		@Override
		public ExploreItem[] newArray(int size) {
			return new ExploreItem[size];
		}
	};
}
