/*
 * Holds one album as three strings: Gson fills them from JSON keys of the same names, and the
 * Parcelable methods write and read them in the fixed order id, title, artistName.
 */
package com.lanlevan.musicdownloader.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One album of an artist (AlbumsResponse); passed to the playlist screen in an Intent.
 */
public class AlbumItem implements Parcelable {

    @SerializedName("id")
    public String id;

    @SerializedName("title")
    public String title;

    @SerializedName("artistName")
    public String artistName;

    public AlbumItem() {
    }

    /**
     * The read order must match writeToParcel exactly; swapping two reads would, for example, put
     * the title into id.
     */
    protected AlbumItem(Parcel in) {
        id = in.readString();
        title = in.readString();
        artistName = in.readString();
    }

    /**
     * Android uses this CREATOR to rebuild items from a Parcel; newArray only allocates an empty
     * array of the given size.
     */
    public static final Creator<AlbumItem> CREATOR = new Creator<AlbumItem>() {
        @Override
        public AlbumItem createFromParcel(Parcel in) {
            return new AlbumItem(in);
        }

        @Override
        public AlbumItem[] newArray(int size) {
            return new AlbumItem[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getArtistName() {
        return artistName;
    }

    @Override
    public int describeContents() {
        // Zero because no file descriptors are written to the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(artistName);
    }
}
