/*
 * Holds one notification record, which Realm can persist and Android components can pass as a
 * Parcelable. Its getters and setters go through the realmGet$/realmSet$ accessors. On a plain
 * object those read and write the public fields, and a managed Realm proxy overrides them to reach
 * the database. writeToParcel and the Parcel constructor must keep the same field order, sending
 * recentlyOpened as a long with -1 standing for null. The static helpers pick random title and
 * message text and turn free text into a lowercase slug.
 */
package com.lanlevan.musicdownloader.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_lanlevan_musicdownloader_app_model_NotificationItemRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.text.Normalizer;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.regex.Pattern;

public class NotificationItem extends RealmObject implements Parcelable, com_lanlevan_musicdownloader_app_model_NotificationItemRealmProxyInterface {

    /**
     * Tag strings for kinds of notification; type is a plain String, so nothing in this class
     * limits it to these values.
     */
    public static final String NOTIFICATION_TYPE_PLAYLIST_GENRE = "notification_type_playlist_genre";
    public static final String NOTIFICATION_TYPE_PLAYLIST_ARTIST = "notification_type_playlist_artist";
    public static final String NOTIFICATION_TYPE_PLAYLIST_KEYWORD = "notification_type_playlist_keyword";

    public static final String NOTIFICATION_TYPE_SONG = "notification_type_song";
    public static final String NOTIFICATION_TYPE = "notification_type";
    /**
     * Realm primary key, so two stored notifications cannot share an id: a plain copy into Realm
     * with an existing id fails, while an insert-or-update replaces the stored one.
     */
    @PrimaryKey
    public String id;

    public String title;
    public String message;
    public String data;

    public String type;

    /**
     * Starts at 1 in the two field-setting constructors; the no-argument constructor leaves it at
     * 0.
     */
    public int triggerCount;
    public boolean isOpened;
    /**
     * Left at 0 by the no-argument and five-argument constructors; only the six-argument and
     * Parcel constructors set it.
     */
    public int hour;

    /**
     * May be null; of the constructors, only the Parcel one sets it.
     */
    public Date recentlyOpened;

    public NotificationItem() {
        // Realm proxies need their object context set up on construction
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Fills the core fields and marks the notification as triggered once and not yet opened; hour
     * stays 0 and recentlyOpened stays null.
     */
    public NotificationItem(String id, String title, String message, String data, String type) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        this.id = id;
        this.title = title;
        this.message = message;
        this.data = data;
        this.type = type;
        this.triggerCount = 1;
        this.isOpened = false;
    }

    /**
     * Same as the five-argument constructor, but also sets hour.
     */
    public NotificationItem(String id, String title, String message, String data, String type, int hour) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        this.id = id;
        this.title = title;
        this.message = message;
        this.data = data;
        this.type = type;
        this.triggerCount = 1;
        this.isOpened = false;
        this.hour = hour;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; reordering only one side shifts
     * every later value into the wrong field or type.
     */
    public NotificationItem(Parcel in) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$id(in.readString());
        realmSet$title(in.readString());
        realmSet$message(in.readString());
        realmSet$data(in.readString());
        realmSet$type(in.readString());
        realmSet$triggerCount(in.readInt());
        // The boolean arrives as one byte, with any nonzero value meaning true.
        realmSet$isOpened(in.readByte() != 0);
        realmSet$hour(in.readInt());
        long tmpRecentlyOpened = in.readLong();
        // -1 is the marker writeToParcel uses for a null date.
        realmSet$recentlyOpened(tmpRecentlyOpened != -1 ? new Date(tmpRecentlyOpened) : null);
    }

    /**
     * Picks one of three prefixes uniformly at random and joins it with name and a thumbs-up
     * emoji. Each call makes a new Random, and a null name becomes the text "null".
     */
    public static String randomNotificationDescriptionForSong(String name) {

        String[] texts = new String[]{"Related with ", "Similar with ", "Associated with "};
        int randomPosition = new Random().nextInt(texts.length);
        return texts[randomPosition] + " " + name + " 👍";
    }

    /**
     * Returns one of three fixed titles, chosen uniformly at random.
     */
    public static String randomNotificationTitleForGenreExplore() {
        String[] texts = new String[]{"Songs you may like!", "Playlist for you!", "You may like these songs?"};
        int randomPosition = new Random().nextInt(texts.length);
        return texts[randomPosition];
    }

    /**
     * Works like randomNotificationDescriptionForSong, but with playlist-style prefixes.
     */
    public static String randomNotificationDescriptionForGenreExplore(String name) {

        String[] texts = new String[]{"Playlist for ", "Complete songs for ", "Mixed songs for "};
        int randomPosition = new Random().nextInt(texts.length);
        return texts[randomPosition] + " " + name + " 👍";
    }

    /**
     * Returns one of three fixed recommendation titles, chosen uniformly at random.
     */
    public static String randomNotificationTitleForSong() {
        String[] texts = new String[]{"Related songs for you!", "Recommended playlist for you!", "We found songs you may like!"};
        int randomPosition = new Random().nextInt(texts.length);
        return texts[randomPosition];
    }

    /**
     * Without the UNICODE_CHARACTER_CLASS flag, \w covers only ASCII letters, digits and
     * underscore, so every other character except '-' matches and is removed.
     */
    public static final Pattern NONLATIN = Pattern.compile("[^\\w-]");
    public static final Pattern WHITESPACE = Pattern.compile("[\\s]");

    /**
     * Turns each whitespace character into '-', then uses NFD to split accented letters into a
     * base letter plus a combining mark. It then drops everything that is not an ASCII word
     * character or '-', and lowercases the rest. For example, "Café Del Mar" becomes
     * "Café-Del-Mar", then "Cafe" plus a combining accent, and ends as "cafe-del-mar". A run of
     * spaces gives a run of dashes, and a null input throws.
     */
    public static String toSlug(String input) {
        String nowhitespace = WHITESPACE.matcher(input).replaceAll("-");
        String normalized = Normalizer.normalize(nowhitespace, Normalizer.Form.NFD);
        String slug = NONLATIN.matcher(normalized).replaceAll("");
        return slug.toLowerCase(Locale.ENGLISH);
    }

    /**
     * This getter and the ones below go through realmGet$, so a managed Realm proxy returns stored
     * values instead of the public fields.
     */
    public String getData() {
        return realmGet$data();
    }

    public int getHour() {
        return realmGet$hour();
    }

    public String getId() {
        return realmGet$id();
    }

    public String getMessage() {
        return realmGet$message();
    }

    public Date getRecentlyOpened() {
        return realmGet$recentlyOpened();
    }

    public String getTitle() {
        return realmGet$title();
    }

    public int getTriggerCount() {
        return realmGet$triggerCount();
    }

    public String getType() {
        return realmGet$type();
    }

    public boolean isOpened() {
        return realmGet$isOpened();
    }

    /**
     * Setters go through realmSet$ for the same reason; on a managed object Realm accepts them
     * only inside a write transaction.
     */
    public void setData(String data) {
        realmSet$data(data);
    }

    public void setHour(int hour) {
        realmSet$hour(hour);
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    public void setMessage(String message) {
        realmSet$message(message);
    }

    public void setOpened(boolean opened) {
        realmSet$isOpened(opened);
    }

    public void setRecentlyOpened(Date recentlyOpened) {
        realmSet$recentlyOpened(recentlyOpened);
    }

    public void setTitle(String title) {
        realmSet$title(title);
    }

    public void setTriggerCount(int triggerCount) {
        realmSet$triggerCount(triggerCount);
    }

    public void setType(String type) {
        realmSet$type(type);
    }

    /**
     * Returns 0 because no file descriptors are written to the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order must match the Parcel constructor: isOpened is written as one byte, and a null
     * recentlyOpened is written as -1.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(realmGet$id());
        parcel.writeString(realmGet$title());
        parcel.writeString(realmGet$message());
        parcel.writeString(realmGet$data());
        parcel.writeString(realmGet$type());
        parcel.writeInt(realmGet$triggerCount());
        parcel.writeByte((byte) (realmGet$isOpened() ? 1 : 0));
        parcel.writeInt(realmGet$hour());
        parcel.writeLong(realmGet$recentlyOpened() != null ? realmGet$recentlyOpened().getTime() : -1);
    }

    /**
     * Required by Parcelable; Android uses it to rebuild single objects and arrays from a Parcel
     * through the Parcel constructor.
     */
    public static final Creator<NotificationItem> CREATOR = new Creator<NotificationItem>() {
        @Override
        public NotificationItem createFromParcel(Parcel in) {
            return new NotificationItem(in);
        }

        @Override
        public NotificationItem[] newArray(int size) {
            return new NotificationItem[size];
        }
    };

    /**
     * Proxy interface accessors: on a plain object they only read and write the fields, and a
     * managed Realm proxy overrides them.
     */
    @Override
    public String realmGet$data() {
        return data;
    }

    @Override
    public int realmGet$hour() {
        return hour;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public boolean realmGet$isOpened() {
        return isOpened;
    }

    @Override
    public String realmGet$message() {
        return message;
    }

    @Override
    public Date realmGet$recentlyOpened() {
        return recentlyOpened;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public int realmGet$triggerCount() {
        return triggerCount;
    }

    @Override
    public String realmGet$type() {
        return type;
    }

    @Override
    public void realmSet$data(String data) {
        this.data = data;
    }

    @Override
    public void realmSet$hour(int hour) {
        this.hour = hour;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$isOpened(boolean isOpened) {
        this.isOpened = isOpened;
    }

    @Override
    public void realmSet$message(String message) {
        this.message = message;
    }

    @Override
    public void realmSet$recentlyOpened(Date recentlyOpened) {
        this.recentlyOpened = recentlyOpened;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }

    @Override
    public void realmSet$triggerCount(int triggerCount) {
        this.triggerCount = triggerCount;
    }

    @Override
    public void realmSet$type(String type) {
        this.type = type;
    }
}
