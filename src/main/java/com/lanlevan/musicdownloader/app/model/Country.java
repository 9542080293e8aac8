/*
 * Describes one country, with its flag, ISO code, name and unicode text, as a Gson-mapped record
 * that Realm can store and Android can pass in a Parcel. The public getters and setters go through
 * the realmGet$/realmSet$ accessors, and those read and write the plain fields. writeToParcel and
 * the Parcel constructor must handle the four strings in the same order, and CREATOR calls that
 * constructor to rebuild an instance.
 */
package com.lanlevan.musicdownloader.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_lanlevan_musicdownloader_app_model_CountryRealmProxyInterface;

public class Country extends RealmObject implements Parcelable, com_lanlevan_musicdownloader_app_model_CountryRealmProxyInterface {

	@SerializedName("flag")
	public String flag;

	/**
	 * iso is the Realm primary key, so each stored country is identified by its ISO code.
	 */
	@PrimaryKey
	@SerializedName("iso")
	public String iso;

	@SerializedName("name")
	public String name;

	@SerializedName("unicode")
	public String unicode;

	public String getFlag(){
		return realmGet$flag();
	}

	public String getIso(){
		return realmGet$iso();
	}

	public String getName(){
		return realmGet$name();
	}

	public String getUnicode(){
		return realmGet$unicode();
	}

	public void setFlag(String flag){
		realmSet$flag(flag);
	}

	public void setIso(String iso){
		realmSet$iso(iso);
	}

	public void setName(String name){
		realmSet$name(name);
	}

	public void setUnicode(String unicode){
		realmSet$unicode(unicode);
	}

	/**
	 * Uses the same accessors as the getters, so any field that was never set prints as "null".
	 */
	@Override
 	public String toString(){
		return 
			"Country{" + 
			"flag = '" + realmGet$flag() + '\'' + 
			",iso = '" + realmGet$iso() + '\'' + 
			",name = '" + realmGet$name() + '\'' + 
			",unicode = '" + realmGet$unicode() + '\'' + 
			"}";
		}

	@Override
	public int describeContents() {
		// Zero means the parcel carries no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order here is flag, iso, name, unicode; the Parcel constructor reads in exactly this
		// order, so a change on one side must be made on the other.
		dest.writeString(this.realmGet$flag());
		dest.writeString(this.realmGet$iso());
		dest.writeString(this.realmGet$name());
		dest.writeString(this.realmGet$unicode());
	}

	/**
	 * Realm and Gson both need a no-argument constructor; it leaves every field null.
	 */
	public Country() {
	}

	public Country(Parcel in) {
		realmSet$flag(in.readString());
		realmSet$iso(in.readString());
		realmSet$name(in.readString());
		realmSet$unicode(in.readString());
	}

	/**
	 * Each realmGet$/realmSet$ pair below implements the proxy interface by reading or writing the
	 * matching field directly.
	 */
	@Override
	public String realmGet$flag() {
		return flag;
	}

	@Override
	public String realmGet$iso() {
		return iso;
	}

	@Override
	public String realmGet$name() {
		return name;
	}

	@Override
	public String realmGet$unicode() {
		return unicode;
	}

	@Override
	public void realmSet$flag(String value) {
		this.flag = value;
	}

	@Override
	public void realmSet$iso(String value) {
		this.iso = value;
	}

	@Override
	public void realmSet$name(String value) {
		this.name = value;
	}

	@Override
	public void realmSet$unicode(String value) {
		this.unicode = value;
	}

	/**
	 * Android uses CREATOR to rebuild a Country from a Parcel by delegating to the Parcel
	 * constructor.
	 */
	public static final Creator<Country> CREATOR = new Creator<Country>() {
		@Override
		public Country createFromParcel(Parcel source) {
			return new Country(source);
		}

		@Override
		public Country[] newArray(int size) {
			return new Country[size];
		}
	};
}
