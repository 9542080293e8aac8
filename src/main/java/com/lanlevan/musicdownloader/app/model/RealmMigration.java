/*
 * Upgrades an older on-disk Realm schema by adding fields to existing classes and creating new
 * classes through the dynamic schema API. Each if block handles one starting version, and the
 * first two raise oldVersion at their end. A database at version 0 therefore runs the 0, 1 and 2
 * blocks in order within one call. Classes are looked up by their simple class name, so renaming a
 * model class changes which schema entry is found. The field names and types given here must match
 * the model classes.
 */
package com.lanlevan.musicdownloader.app.model;

import com.lanlevan.musicdownloader.app.api.ConfApp;
import com.lanlevan.musicdownloader.app.ext.utils.LogUtils;

import io.realm.DynamicRealm;
import io.realm.FieldAttribute;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

import java.util.Date;

public class RealmMigration implements io.realm.RealmMigration {
    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        RealmSchema schema = realm.getSchema();
        // The log lines only record which step is running; they do not affect the schema.
        LogUtils.log("oldVersion value is: " + oldVersion);
        if (oldVersion == 0) {
            LogUtils.log("Performing migration on version: " + oldVersion);
            // schema.get returns null if the class is absent from the stored file. ConfApp must
            // already exist in a version 0 file, or the addField calls below fail.
            RealmObjectSchema realmObjectSchema_ConfApp = schema.get(ConfApp.class.getSimpleName());
            // Like the other boolean and int fields here, this is a primitive, which Realm adds as
            // a required field holding false or 0 on existing rows.
            realmObjectSchema_ConfApp.addField("isAdTrendingEnabled", boolean.class);
            realmObjectSchema_ConfApp.addField("isAdTrendingDetailEnabled", boolean.class);
            realmObjectSchema_ConfApp.addField("isAdExploreEnabled", boolean.class);
            realmObjectSchema_ConfApp.addField("isAdExplorePlaylistEnabled", boolean.class);
            realmObjectSchema_ConfApp.addField("isAdExploreAlbumPlaylistEnabled", boolean.class);
            realmObjectSchema_ConfApp.addField("isAdExploreArtistEnabled", boolean.class);
            realmObjectSchema_ConfApp.addField("isAdExplorePlaylistSongEnabled", boolean.class);
            realmObjectSchema_ConfApp.addField("isAdNotificationEnabled", boolean.class);

            realmObjectSchema_ConfApp.addField("isAdIntersialTrendingEnabled", boolean.class);
            realmObjectSchema_ConfApp.addField("isAdIntersialTrendingDetailEnabled", boolean.class);
            realmObjectSchema_ConfApp.addField("isAdIntersialExploreEnabled", boolean.class);
            realmObjectSchema_ConfApp.addField("isAdIntersialExplorePlaylistEnabled", boolean.class);
            realmObjectSchema_ConfApp.addField("isAdIntersialExploreAlbumPlaylistEnabled", boolean.class);
            realmObjectSchema_ConfApp.addField("isAdIntersialExploreArtistEnabled", boolean.class);
            realmObjectSchema_ConfApp.addField("isAdIntersialExplorePlaylistSongEnabled", boolean.class);
            realmObjectSchema_ConfApp.addField("isAdIntersialNotificationEnabled", boolean.class);


            // Download and MediaItem each gain an int downloadId, which matches the value
            // RadioItem passes through getDownloadWithDownloadId.
            RealmObjectSchema realmObjectSchema_Download = schema.get(Download.class.getSimpleName());
            realmObjectSchema_Download.addField("downloadId", int.class);

            RealmObjectSchema realmObjectSchema_History = schema.get(History.class.getSimpleName());
            realmObjectSchema_History.addField("playCount", int.class);

            RealmObjectSchema realmObjectSchema_MediaItem = schema.get(MediaItem.class.getSimpleName());
            realmObjectSchema_MediaItem.addField("downloadId", int.class);
            realmObjectSchema_MediaItem.addField("isSelected", boolean.class);

            // schema.create adds a class that must not already exist. Country uses iso as its
            // primary key, so each iso value may appear only once.
            RealmObjectSchema realmObjectSchema_Country = schema.create(Country.class.getSimpleName());
            realmObjectSchema_Country.addField("flag", String.class);
            realmObjectSchema_Country.addField("iso", String.class, FieldAttribute.PRIMARY_KEY);
            realmObjectSchema_Country.addField("name", String.class);
            realmObjectSchema_Country.addField("unicode", String.class);

            RealmObjectSchema realmObjectSchema_ExploreItem = schema.create(ExploreItem.class.getSimpleName());
            realmObjectSchema_ExploreItem.addField("type", String.class);
            realmObjectSchema_ExploreItem.addField("title", String.class);
            // ExploreItem is keyed by its string id.
            realmObjectSchema_ExploreItem.addField("id", String.class, FieldAttribute.PRIMARY_KEY);

            RealmObjectSchema realmObjectSchema_NotificationItem = schema.create(NotificationItem.class.getSimpleName());
            realmObjectSchema_NotificationItem.addField("id", String.class, FieldAttribute.PRIMARY_KEY);
            realmObjectSchema_NotificationItem.addField("title", String.class);
            realmObjectSchema_NotificationItem.addField("message", String.class);
            realmObjectSchema_NotificationItem.addField("data", String.class);
            realmObjectSchema_NotificationItem.addField("type", String.class);
            realmObjectSchema_NotificationItem.addField("triggerCount", int.class);
            realmObjectSchema_NotificationItem.addField("hour", int.class);
            realmObjectSchema_NotificationItem.addField("isOpened", boolean.class);
            // recentlyOpened is a Date, so unlike the int and boolean fields beside it, it can
            // hold null.
            realmObjectSchema_NotificationItem.addField("recentlyOpened", Date.class);

            // Raising oldVersion lets the version 1 block run in this same call instead of
            // stopping here.
            oldVersion++;
        }


        if (oldVersion == 1) {
            LogUtils.log("Performing migration on version: " + oldVersion);
            // This step adds three string fields, which may be null, and one boolean field to
            // ConfApp.
            RealmObjectSchema realmObjectSchema_ConfApp = schema.get(ConfApp.class.getSimpleName());
            realmObjectSchema_ConfApp.addField("adTypeSecondActivity", String.class);
            realmObjectSchema_ConfApp.addField("inAppPurchaseProductId", String.class);
            realmObjectSchema_ConfApp.addField("keywords", String.class);
            realmObjectSchema_ConfApp.addField("isForUpdated", boolean.class);
            oldVersion++;
        }
        // The last step: it adds lyric to MediaItem and creates RadioItem and SavedmixedItem,
        // leaving oldVersion unchanged.
        if (oldVersion == 2) {
            RealmObjectSchema realmObjectSchema_MediaItem = schema.get(MediaItem.class.getSimpleName());
            realmObjectSchema_MediaItem.addField("lyric", String.class);
            // These fields mirror RadioItem's persisted fields, with mediaId as primary key. A
            // field added to that class later needs a new step, because files already past this
            // block do not rerun it.
            RealmObjectSchema realmObjectSchema_RadioItem = schema.create(RadioItem.class.getSimpleName());
            realmObjectSchema_RadioItem.addField("mediaId", String.class, FieldAttribute.PRIMARY_KEY);
            realmObjectSchema_RadioItem.addField("artist", String.class);
            realmObjectSchema_RadioItem.addField("imageUrl", String.class);
            realmObjectSchema_RadioItem.addField("title", String.class);
            realmObjectSchema_RadioItem.addField("trackUrl", String.class);
            realmObjectSchema_RadioItem.addField("isFastDl", boolean.class);
            realmObjectSchema_RadioItem.addField("downloadLinkFast", String.class);
            realmObjectSchema_RadioItem.addField("downloadId", int.class);
            realmObjectSchema_RadioItem.addField("isSelected", boolean.class);
            realmObjectSchema_RadioItem.addField("lyric", String.class);
            realmObjectSchema_RadioItem.addField("added", Date.class);
            realmObjectSchema_RadioItem.addField("type", String.class);

            // SavedmixedItem gets the same field list as RadioItem except type.
            RealmObjectSchema realmObjectSchema_SavedmixedItem = schema.create(SavedmixedItem.class.getSimpleName());
            realmObjectSchema_SavedmixedItem.addField("mediaId", String.class, FieldAttribute.PRIMARY_KEY);
            realmObjectSchema_SavedmixedItem.addField("artist", String.class);
            realmObjectSchema_SavedmixedItem.addField("imageUrl", String.class);
            realmObjectSchema_SavedmixedItem.addField("title", String.class);
            realmObjectSchema_SavedmixedItem.addField("trackUrl", String.class);
            realmObjectSchema_SavedmixedItem.addField("isFastDl", boolean.class);
            realmObjectSchema_SavedmixedItem.addField("downloadLinkFast", String.class);
            realmObjectSchema_SavedmixedItem.addField("downloadId", int.class);
            realmObjectSchema_SavedmixedItem.addField("isSelected", boolean.class);
            realmObjectSchema_SavedmixedItem.addField("lyric", String.class);
            realmObjectSchema_SavedmixedItem.addField("added", Date.class);
        }
    }
}
