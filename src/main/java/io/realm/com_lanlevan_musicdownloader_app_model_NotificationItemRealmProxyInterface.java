/*
 * Declares a realmGet$/realmSet$ pair for each of NotificationItem's nine fields: six String and
 * Date ones, the ints hour and triggerCount, and the boolean isOpened.
 */
package io.realm;

import java.util.Date;

/**
 * Accessors of the persisted fields of NotificationItem, implemented by the model and by its Realm proxy.
 */
public interface com_lanlevan_musicdownloader_app_model_NotificationItemRealmProxyInterface {
    public String realmGet$data();

    public void realmSet$data(String value);

    public int realmGet$hour();

    public void realmSet$hour(int value);

    public String realmGet$id();

    public void realmSet$id(String value);

    public boolean realmGet$isOpened();

    public void realmSet$isOpened(boolean value);

    public String realmGet$message();

    public void realmSet$message(String value);

    public Date realmGet$recentlyOpened();

    public void realmSet$recentlyOpened(Date value);

    public String realmGet$title();

    public void realmSet$title(String value);

    /**
     * Like hour, this is a primitive int whose column cannot hold null; updating it needs a read
     * and a write in one write transaction.
     */
    public int realmGet$triggerCount();

    public void realmSet$triggerCount(int value);

    public String realmGet$type();

    public void realmSet$type(String value);
}
