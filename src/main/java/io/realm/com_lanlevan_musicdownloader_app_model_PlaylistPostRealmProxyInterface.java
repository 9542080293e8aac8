package io.realm;

import java.util.Date;

/**
 * Accessors of the persisted fields of PlaylistPost, implemented by the model and by its Realm proxy.
 */
public interface com_lanlevan_musicdownloader_app_model_PlaylistPostRealmProxyInterface {
    public Date realmGet$date();

    public void realmSet$date(Date value);

    public String realmGet$id();

    public void realmSet$id(String value);

    /**
     * playlistItems uses the raw RealmList type, so element types are not checked at compile time
     * by the getter or the setter.
     */
    public RealmList realmGet$playlistItems();

    public void realmSet$playlistItems(RealmList value);

    public String realmGet$title();

    public void realmSet$title(String value);
}
