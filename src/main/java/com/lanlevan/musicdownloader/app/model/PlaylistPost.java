/*
 * Stores a named list of tracks in Realm, with a creation date and a string id as its primary key.
 * The tracks are held in a RealmList of PlaylistItem. The add and remove helpers change that list
 * directly, so on a managed post they must run inside a Realm write transaction. Unlike the item
 * models, it is not Parcelable.
 */
package com.lanlevan.musicdownloader.app.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_lanlevan_musicdownloader_app_model_PlaylistPostRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

public class PlaylistPost extends RealmObject implements com_lanlevan_musicdownloader_app_model_PlaylistPostRealmProxyInterface {

    /**
     * Primary key, unique among stored posts.
     */
    @PrimaryKey
    public String id;
    public Date date;
    public String title;
    /**
     * Null on a post built by either constructor until setPlaylistItems gives it a list; a managed
     * post gets its list from Realm.
     */
    public RealmList<PlaylistItem> playlistItems;

    public PlaylistPost() {
        // Realm proxies need their object context set up on construction
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Stamps date with the current time; playlistItems stays null.
     */
    public PlaylistPost(String id, String title) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$id(id);
        realmSet$title(title);
        realmSet$date(new Date());
    }

    /**
     * Appends, so the same item can appear more than once. Throws NullPointerException while
     * playlistItems is null.
     */
    public void addPlaylistItemObject(PlaylistItem playlistItem) {
        realmGet$playlistItems().add(playlistItem);
    }

    public String getId() {
        return realmGet$id();
    }

    public RealmList<PlaylistItem> getPlaylistItems() {
        return realmGet$playlistItems();
    }

    public String getTitle() {
        return realmGet$title();
    }

    /**
     * Removes only the first matching entry and does nothing if the item is absent. Like the add
     * helper, it throws while playlistItems is null.
     */
    public void removePlaylistItemObject(PlaylistItem playlistItem) {
        realmGet$playlistItems().remove(playlistItem);
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    public void setPlaylistItems(RealmList<PlaylistItem> playlistItems) {
        realmSet$playlistItems(playlistItems);
    }

    public void setTitle(String title) {
        realmSet$title(title);
    }

    @Override
    public Date realmGet$date() {
        return date;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    /**
     * The proxy interface uses the raw RealmList type; the typed getter and setter above wrap
     * these accessors.
     */
    @Override
    public RealmList realmGet$playlistItems() {
        return playlistItems;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public void realmSet$date(Date date) {
        this.date = date;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$playlistItems(RealmList playlistItems) {
        this.playlistItems = playlistItems;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }
}
