/*
 * Declares a realmGet$/realmSet$ pair for each of RadioItem's twelve fields. These are the media
 * fields it shares with PlaylistItem except recentlyPlayed, plus downloadId, isSelected, lyric,
 * added and type.
 */
package io.realm;

import java.util.Date;

/**
 * Accessors of the persisted fields of RadioItem, implemented by the model and by its Realm proxy.
 */
public interface com_lanlevan_musicdownloader_app_model_RadioItemRealmProxyInterface {
    public String realmGet$artist();

    public void realmSet$artist(String value);

    public String realmGet$imageUrl();

    public void realmSet$imageUrl(String value);

    public String realmGet$mediaId();

    public void realmSet$mediaId(String value);

    public String realmGet$title();

    public void realmSet$title(String value);

    public String realmGet$trackUrl();

    public void realmSet$trackUrl(String value);

    public boolean realmGet$isFastDl();

    public void realmSet$isFastDl(boolean value);

    public String realmGet$downloadLinkFast();

    public void realmSet$downloadLinkFast(String value);

    /**
     * A primitive int, like Download's downloadId, so its column cannot hold null.
     */
    public int realmGet$downloadId();

    public void realmSet$downloadId(int value);

    /**
     * A primitive boolean, so its column cannot hold null; writing it on a managed object needs a
     * write transaction.
     */
    public boolean realmGet$isSelected();

    public void realmSet$isSelected(boolean value);

    public String realmGet$lyric();

    public void realmSet$lyric(String value);

    public Date realmGet$added();

    public void realmSet$added(Date value);

    public String realmGet$type();

    public void realmSet$type(String value);
}
