/*
 * Backs SavedmixedItem objects with rows of a Realm table. Each field accessor reads from or
 * writes to the row held in proxyState, at column indices taken from SavedmixedItemColumnInfo,
 * instead of using Java fields. A proxy gets its Realm, row and column info from the thread-local
 * BaseRealm.objectContext, which each creation site fills before calling the constructor and
 * clears afterwards. The static schema lists eleven columns, with mediaId as the primary key. The
 * JSON import methods and copyOrUpdate find or create a row by that key and then write the other
 * columns. equals and hashCode identify a proxy by Realm file path, table name and row index, not
 * by field values.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.lanlevan.musicdownloader.app.model.SavedmixedItem;

import io.realm.BaseRealm;
import io.realm.ImportFlag;
import io.realm.ProxyState;
import io.realm.Realm;
import io.realm.RealmFieldType;
import io.realm.RealmModel;
import io.realm.RealmSchema;
import io.realm.com_lanlevan_musicdownloader_app_model_SavedmixedItemRealmProxyInterface;
import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.android.JsonUtils;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * SavedmixedItem的Realm代理类
 */
public class com_lanlevan_musicdownloader_app_model_SavedmixedItemRealmProxy extends SavedmixedItem
        implements RealmObjectProxy, com_lanlevan_musicdownloader_app_model_SavedmixedItemRealmProxyInterface {

    /**
     * 期望的表结构信息
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo;

    /**
     * Realm列索引类，记录表结构信息的类
     */
    public SavedmixedItemColumnInfo columnInfo;
    /**
     * Null until realm$injectObjectContext runs. After that it holds the Realm, row,
     * acceptDefaultValue and excludeFields copied from BaseRealm.objectContext. Every accessor
     * below dereferences it, so each accessor needs injection to have happened first.
     */
    public ProxyState<SavedmixedItem> proxyState;

    static {
        // Eleven persisted properties follow. This matches the eleven column indices that
        // SavedmixedItemColumnInfo registers through super(11, true). Adding a property means
        // changing both counts, the column info fields and copy(), the JSON readers and both
        // builder blocks in copyOrUpdate.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("SavedmixedItem", 11, 0);
        builder.addPersistedProperty("artist", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("imageUrl", RealmFieldType.STRING, false, false, false);
        // mediaId is the only property passed true for both primary key and indexed. Its last flag
        // is false like the other strings, so a null key is accepted. That is why the key lookups
        // below switch to findFirstNull when the key is null.
        builder.addPersistedProperty("mediaId", RealmFieldType.STRING, true, true, false);
        builder.addPersistedProperty("title", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("trackUrl", RealmFieldType.STRING, false, false, false);
        // The three primitive columns (isFastDl, downloadId, isSelected) are the only ones whose
        // last flag is true. Both JSON import methods reject a null value for exactly these three
        // fields.
        builder.addPersistedProperty("isFastDl", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("downloadLinkFast", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("downloadId", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("isSelected", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("lyric", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("added", RealmFieldType.DATE, false, false, false);
        expectedObjectSchemaInfo = builder.build();
    }

    /**
     * The body dereferences proxyState, so proxyState must already hold a ProxyState when this
     * runs. realm$injectObjectContext is what creates it from the prepared
     * BaseRealm.objectContext.
     */
    public com_lanlevan_musicdownloader_app_model_SavedmixedItemRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Runs its body at most once per instance. Once proxyState is set, later calls return at once,
     * so the row and column info bound on the first call stay bound.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }

        // The caller must fill this thread-local context before constructing com_lanlevan_musicdownloader_app_model_SavedmixedItemRealmProxy and reset it
        // afterwards. Every creation site below does this in a try/finally or right after the
        // constructor.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The context's column info must be a SavedmixedItemColumnInfo, or this cast throws a
        // ClassCastException.
        this.columnInfo = (SavedmixedItemColumnInfo) context.columnInfo;
        this.proxyState = new ProxyState<>(this);
        proxyState.realm = context.realm;
        proxyState.row = context.row;
        proxyState.acceptDefaultValue = context.acceptDefaultValue;
        proxyState.excludeFields = context.excludeFields;
    }

    /**
     * Each getter calls checkIfValid and then returns the row's current value, with no caching.
     * Two calls can therefore see different values if the row changes between them.
     */
    @Override
    public String realmGet$artist() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.artistIndex);
    }

    @Override
    public void realmSet$artist(String value) {
        // There are two write paths, chosen by proxyState.underConstruction. On the first path, when
        // proxyState.acceptDefaultValue is false, the value is dropped without an error.
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            // On the construction path the write goes through the row's table and index, not
            // through the Row itself. A null value becomes setNull, and setString only ever
            // receives a non-null value.
            Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.artistIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.artistIndex, row.getIndex(), value, true);
            }
            return;
        }

        // Checked path: the Realm is validated before the write. As on the construction path, null
        // is routed to setNull rather than to setString.
        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.artistIndex);
            return;
        }
        proxyState.row.setString(columnInfo.artistIndex, value);
    }

    @Override
    public String realmGet$imageUrl() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.imageUrlIndex);
    }

    @Override
    public void realmSet$imageUrl(String value) {
        // Same two-path shape as realmSet$artist, applied to imageUrlIndex. A change to one string
        // setter usually has to be mirrored in the others.
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.imageUrlIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.imageUrlIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.imageUrlIndex);
            return;
        }
        proxyState.row.setString(columnInfo.imageUrlIndex, value);
    }

    @Override
    public String realmGet$mediaId() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.mediaIdIndex);
    }

    @Override
    public void realmSet$mediaId(String value) {
        // mediaId is the primary key. Outside the proxyState.underConstruction path any call throws, even with the
        // current value. On that path the value is ignored, so the key can only be set when the
        // row is created.
        if (!proxyState.underConstruction) {
            proxyState.realm.checkIfValid();
            throw new RealmException("Primary key field 'mediaId' cannot be changed after object was created.");
        }
    }

    @Override
    public String realmGet$title() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.titleIndex);
    }

    @Override
    public void realmSet$title(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.titleIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.titleIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.titleIndex);
            return;
        }
        proxyState.row.setString(columnInfo.titleIndex, value);
    }

    @Override
    public String realmGet$trackUrl() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.trackUrlIndex);
    }

    @Override
    public void realmSet$trackUrl(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.trackUrlIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.trackUrlIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.trackUrlIndex);
            return;
        }
        proxyState.row.setString(columnInfo.trackUrlIndex, value);
    }

    @Override
    public boolean realmGet$isFastDl() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getBoolean(columnInfo.isFastDlIndex);
    }

    @Override
    public void realmSet$isFastDl(boolean value) {
        // boolean is primitive, so there is no null branch. The construction path still drops the
        // value when acceptDefaultValue is false.
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            Row row = proxyState.row;
            row.getTable().setBoolean(columnInfo.isFastDlIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.realm.checkIfValid();
        proxyState.row.setBoolean(columnInfo.isFastDlIndex, value);
    }

    @Override
    public String realmGet$downloadLinkFast() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.downloadLinkFastIndex);
    }

    @Override
    public void realmSet$downloadLinkFast(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.downloadLinkFastIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.downloadLinkFastIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.downloadLinkFastIndex);
            return;
        }
        proxyState.row.setString(columnInfo.downloadLinkFastIndex, value);
    }

    @Override
    public int realmGet$downloadId() {
        proxyState.realm.checkIfValid();
        // The column is a long, and the cast keeps only its low 32 bits. Values written through
        // realmSet$downloadId take an int, so they come back unchanged; a stored 4294967297 would
        // come back as 1.
        return (int) proxyState.row.getLong(columnInfo.downloadIdIndex);
    }

    @Override
    public void realmSet$downloadId(int value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            Row row = proxyState.row;
            // The int widens to long with no loss, so any int, including a negative like -1, is
            // stored exactly.
            row.getTable().setLong(columnInfo.downloadIdIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.realm.checkIfValid();
        proxyState.row.setLong(columnInfo.downloadIdIndex, value);
    }

    @Override
    public boolean realmGet$isSelected() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getBoolean(columnInfo.isSelectedIndex);
    }

    @Override
    public void realmSet$isSelected(boolean value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            Row row = proxyState.row;
            row.getTable().setBoolean(columnInfo.isSelectedIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.realm.checkIfValid();
        proxyState.row.setBoolean(columnInfo.isSelectedIndex, value);
    }

    @Override
    public String realmGet$lyric() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.lyricIndex);
    }

    @Override
    public void realmSet$lyric(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.lyricIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.lyricIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.lyricIndex);
            return;
        }
        proxyState.row.setString(columnInfo.lyricIndex, value);
    }

    @Override
    public Date realmGet$added() {
        proxyState.realm.checkIfValid();
        // The null check comes first, so an empty date column returns null instead of reaching
        // getDate.
        if (proxyState.row.isNull(columnInfo.addedIndex)) {
            return null;
        }
        return proxyState.row.getDate(columnInfo.addedIndex);
    }

    @Override
    public void realmSet$added(Date value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.addedIndex, row.getIndex(), true);
            } else {
                row.getTable().setDate(columnInfo.addedIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.addedIndex);
            return;
        }
        proxyState.row.setDate(columnInfo.addedIndex, value);
    }

    /**
     * Builds a new index table from the given schema. The constructor below looks up each column
     * by property name.
     */
    public static SavedmixedItemColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new SavedmixedItemColumnInfo(schemaInfo);
    }

    /**
     * With update true, the row is first looked up by mediaId and a proxy for it is reused.
     * Otherwise, or when nothing matches, a new row is created with the key from the JSON. After
     * that, only properties present as keys in the JSON are written, so absent keys keep the row's
     * current or default values.
     */
    public static SavedmixedItem createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
            throws JSONException {
        List<String> excludeFields = Collections.emptyList();
        com_lanlevan_musicdownloader_app_model_SavedmixedItemRealmProxy obj = null;
        if (update) {
            Table table = realm.schema.getTable(SavedmixedItem.class);
            realm.schema.checkColumnIndices();
            SavedmixedItemColumnInfo columnInfo = (SavedmixedItemColumnInfo) realm.schema.columnIndices.getColumnInfo(SavedmixedItem.class);
            long pkColumnIndex = columnInfo.mediaIdIndex;
            long rowIndex = Table.NO_MATCH;
            // JSONObject.isNull is also true when the key is absent. An update with no mediaId
            // therefore searches for the row whose key is null. If such a row exists, it is reused
            // and the missing-key error below is not reached.
            if (json.isNull("mediaId")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("mediaId"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                // The finally clears the thread-local context even if building the proxy throws,
                // so a later proxy on this thread does not pick up this row.
                try {
                    UncheckedRow row = table.getUncheckedRow(rowIndex);
                    realm.schema.checkColumnIndices();
                    ColumnInfo rowColumnInfo = realm.schema.columnIndices.getColumnInfo(SavedmixedItem.class);
                    objectContext.realm = realm;
                    objectContext.row = row;
                    objectContext.columnInfo = rowColumnInfo;
                    objectContext.acceptDefaultValue = false;
                    objectContext.excludeFields = Collections.<String>emptyList();
                    obj = new com_lanlevan_musicdownloader_app_model_SavedmixedItemRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            // Reached when no existing row was used. The key must be present, as a string or as
            // null, and it is passed to createObjectInternal so it is fixed when the row is
            // created. mediaId is not among the fields written below.
            if (json.has("mediaId")) {
                if (json.isNull("mediaId")) {
                    obj = (com_lanlevan_musicdownloader_app_model_SavedmixedItemRealmProxy) realm.createObjectInternal(SavedmixedItem.class, null, true, excludeFields);
                } else {
                    obj = (com_lanlevan_musicdownloader_app_model_SavedmixedItemRealmProxy) realm.createObjectInternal(SavedmixedItem.class, json.getString("mediaId"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'mediaId'.");
            }
        }
        if (json.has("artist")) {
            if (json.isNull("artist")) {
                obj.realmSet$artist(null);
            } else {
                obj.realmSet$artist(json.getString("artist"));
            }
        }
        if (json.has("imageUrl")) {
            if (json.isNull("imageUrl")) {
                obj.realmSet$imageUrl(null);
            } else {
                obj.realmSet$imageUrl(json.getString("imageUrl"));
            }
        }
        if (json.has("title")) {
            if (json.isNull("title")) {
                obj.realmSet$title(null);
            } else {
                obj.realmSet$title(json.getString("title"));
            }
        }
        if (json.has("trackUrl")) {
            if (json.isNull("trackUrl")) {
                obj.realmSet$trackUrl(null);
            } else {
                obj.realmSet$trackUrl(json.getString("trackUrl"));
            }
        }
        // A null here throws after earlier fields have already been written. For example,
        // {"mediaId":"a","artist":"x","isFastDl":null} creates or finds row "a", sets artist to
        // "x", and then throws.
        if (json.has("isFastDl")) {
            if (json.isNull("isFastDl")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isFastDl' to null.");
            } else {
                obj.realmSet$isFastDl(json.getBoolean("isFastDl"));
            }
        }
        if (json.has("downloadLinkFast")) {
            if (json.isNull("downloadLinkFast")) {
                obj.realmSet$downloadLinkFast(null);
            } else {
                obj.realmSet$downloadLinkFast(json.getString("downloadLinkFast"));
            }
        }
        if (json.has("downloadId")) {
            if (json.isNull("downloadId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'downloadId' to null.");
            } else {
                // getInt from org.json converts the JSON value to an int; a value that cannot be
                // converted makes it throw a JSONException.
                obj.realmSet$downloadId(json.getInt("downloadId"));
            }
        }
        if (json.has("isSelected")) {
            if (json.isNull("isSelected")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isSelected' to null.");
            } else {
                obj.realmSet$isSelected(json.getBoolean("isSelected"));
            }
        }
        if (json.has("lyric")) {
            if (json.isNull("lyric")) {
                obj.realmSet$lyric(null);
            } else {
                obj.realmSet$lyric(json.getString("lyric"));
            }
        }
        if (json.has("added")) {
            if (json.isNull("added")) {
                obj.realmSet$added(null);
            } else {
                // Two forms are accepted. A string is parsed by JsonUtils.stringToDate; anything
                // else is read with getLong as milliseconds since the epoch, so 1000 gives one
                // second after the epoch.
                Object timestamp = json.get("added");
                if (timestamp instanceof String) {
                    obj.realmSet$added(JsonUtils.stringToDate((String) timestamp));
                } else {
                    obj.realmSet$added(new Date(json.getLong("added")));
                }
            }
        }
        return obj;
    }

    /**
     * android.util.JsonReader is available from API level 11, which the annotation declares.
     */
    @TargetApi(11)
    public static SavedmixedItem createUsingJsonStream(Realm realm, JsonReader reader)
            throws IOException {
        // Values are collected into a plain, unmanaged SavedmixedItem and copied into the Realm
        // only at the end. No row exists until every token has been read and the key check has
        // passed.
        final SavedmixedItem obj = new SavedmixedItem();
        boolean hasJsonPrimaryKey = false;
        reader.beginObject();
        // Fields are applied in the order they appear in the stream. A name that appears twice
        // calls its setter twice, and the later value is the one passed last.
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("artist")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$artist(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$artist(null);
                }
            } else if (name.equals("imageUrl")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$imageUrl(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$imageUrl(null);
                }
            } else if (name.equals("mediaId")) {
                if (reader.peek() != JsonToken.NULL) {
                    // obj is a plain SavedmixedItem, not this proxy, so the primary-key
                    // restriction in this class's realmSet$mediaId does not apply to these calls.
                    obj.realmSet$mediaId(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$mediaId(null);
                }
                // Set for a null key as well. A JSON null is a valid key value here; only an
                // absent key fails the check after the loop.
                hasJsonPrimaryKey = true;
            } else if (name.equals("title")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$title(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$title(null);
                }
            } else if (name.equals("trackUrl")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$trackUrl(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$trackUrl(null);
                }
            } else if (name.equals("isFastDl")) {
                // The null token is consumed before throwing, so the reader is positioned after
                // the value when the exception leaves.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isFastDl' to null.");
                } else {
                    obj.realmSet$isFastDl(reader.nextBoolean());
                }
            } else if (name.equals("downloadLinkFast")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$downloadLinkFast(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$downloadLinkFast(null);
                }
            } else if (name.equals("downloadId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'downloadId' to null.");
                } else {
                    obj.realmSet$downloadId(reader.nextInt());
                }
            } else if (name.equals("isSelected")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isSelected' to null.");
                } else {
                    obj.realmSet$isSelected(reader.nextBoolean());
                }
            } else if (name.equals("lyric")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$lyric(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$lyric(null);
                }
            } else if (name.equals("added")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$added(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    // Only timestamps greater than -1 are applied. A value of 0 sets the epoch
                    // itself, while -1 or -5 leave added unset on the unmanaged object.
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        obj.realmSet$added(new Date(timestamp));
                    }
                } else {
                    obj.realmSet$added(JsonUtils.stringToDate(reader.nextString()));
                }
            } else {
                // Unknown names are skipped along with their whole value, including nested objects
                // or arrays, so extra JSON fields do not break parsing.
                reader.skipValue();
            }
        }
        reader.endObject();
        // The key check runs only after the whole object has been consumed. A stream missing
        // mediaId is fully read and then rejected without any row being created.
        if (!hasJsonPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'mediaId'.");
        }
        // copyToRealm with an empty flag array creates the row from the collected values and
        // returns the managed result.
        return realm.copyToRealm(obj, new ImportFlag[0]);
    }

    /**
     * Copies a SavedmixedItem into this Realm, or updates the row with the same mediaId when
     * update is true and such a row exists. cache maps each source object to its result, so a
     * source copied twice within one operation yields the same proxy.
     */
    public static SavedmixedItem copyOrUpdate(Realm realm, SavedmixedItemColumnInfo columnInfo, SavedmixedItem object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            // A proxy that already belongs to a Realm is checked first. One owned by another
            // thread is refused. One whose Realm has this Realm's canonical path is already
            // managed here and is returned unchanged.
            if (proxy.realmGet$proxyState().realm != null) {
                BaseRealm otherRealm = proxy.realmGet$proxyState().realm;
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // A source object already in the cache returns its earlier result immediately. None of its
        // fields are read again.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (SavedmixedItem) cachedRealmObject;
        }

        SavedmixedItem realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.schema.getTable(SavedmixedItem.class);
            long pkColumnIndex = columnInfo.mediaIdIndex;
            long rowIndex = Table.NO_MATCH;
            String value = object.realmGet$mediaId();
            // The key lookup mirrors the schema's nullable primary key: a null mediaId matches the
            // first row whose key is null.
            if (value == null) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, value);
            }
            if (rowIndex == Table.NO_MATCH) {
                // No row has this key, so the method falls through to the creation branch as if
                // update were false.
                canUpdate = false;
            } else {
                try {
                    UncheckedRow row = table.getUncheckedRow(rowIndex);
                    objectContext.realm = realm;
                    objectContext.row = row;
                    objectContext.columnInfo = columnInfo;
                    objectContext.acceptDefaultValue = false;
                    objectContext.excludeFields = Collections.<String>emptyList();
                    realmObject = new com_lanlevan_musicdownloader_app_model_SavedmixedItemRealmProxy();
                    // The proxy is cached before its fields are rewritten, so the cache already
                    // points at the existing row during the update below.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        if (canUpdate) {
            // 用新值更新已有的行
            Table table = realm.schema.getTable(SavedmixedItem.class);
            // All eleven columns are written, including mediaId with the same value used for the
            // lookup. Fields left at defaults on the source therefore overwrite the stored values.
            OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndex, flags);
            builder.addString(columnInfo.artistIndex, object.realmGet$artist());
            builder.addString(columnInfo.imageUrlIndex, object.realmGet$imageUrl());
            builder.addString(columnInfo.mediaIdIndex, object.realmGet$mediaId());
            builder.addString(columnInfo.titleIndex, object.realmGet$title());
            builder.addString(columnInfo.trackUrlIndex, object.realmGet$trackUrl());
            builder.addBoolean(columnInfo.isFastDlIndex, Boolean.valueOf(object.realmGet$isFastDl()));
            builder.addString(columnInfo.downloadLinkFastIndex, object.realmGet$downloadLinkFast());
            builder.addInteger(columnInfo.downloadIdIndex, Integer.valueOf(object.realmGet$downloadId()));
            builder.addBoolean(columnInfo.isSelectedIndex, Boolean.valueOf(object.realmGet$isSelected()));
            builder.addString(columnInfo.lyricIndex, object.realmGet$lyric());
            builder.addDate(columnInfo.addedIndex, object.realmGet$added());
            // The proxy made above still refers to this row, so after the update it reads the new
            // values.
            builder.updateExistingObject();
        } else {
            // 新建一行并返回其代理对象
            RealmObjectProxy cachedObject = cache.get(object);
            if (cachedObject != null) {
                realmObject = (SavedmixedItem) cachedObject;
            } else {
                Table table = realm.schema.getTable(SavedmixedItem.class);
                OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndex, flags);
                builder.addString(columnInfo.artistIndex, object.realmGet$artist());
                builder.addString(columnInfo.imageUrlIndex, object.realmGet$imageUrl());
                builder.addString(columnInfo.mediaIdIndex, object.realmGet$mediaId());
                builder.addString(columnInfo.titleIndex, object.realmGet$title());
                builder.addString(columnInfo.trackUrlIndex, object.realmGet$trackUrl());
                builder.addBoolean(columnInfo.isFastDlIndex, Boolean.valueOf(object.realmGet$isFastDl()));
                builder.addString(columnInfo.downloadLinkFastIndex, object.realmGet$downloadLinkFast());
                builder.addInteger(columnInfo.downloadIdIndex, Integer.valueOf(object.realmGet$downloadId()));
                builder.addBoolean(columnInfo.isSelectedIndex, Boolean.valueOf(object.realmGet$isSelected()));
                builder.addString(columnInfo.lyricIndex, object.realmGet$lyric());
                builder.addDate(columnInfo.addedIndex, object.realmGet$added());
                // createNewObject inserts the row with all eleven values at once. The proxy is
                // then bound to the returned row through the thread-local context.
                UncheckedRow row = builder.createNewObject();
                final BaseRealm.RealmObjectContext newObjectContext = BaseRealm.objectContext.get();
                RealmSchema schema = realm.getSchema();
                schema.checkColumnIndices();
                // Column info for the proxy is taken from the Realm's schema, not from the
                // columnInfo argument used to build the row.
                ColumnInfo rowColumnInfo = schema.columnIndices.getColumnInfo(SavedmixedItem.class);
                newObjectContext.realm = realm;
                newObjectContext.row = row;
                newObjectContext.columnInfo = rowColumnInfo;
                newObjectContext.acceptDefaultValue = false;
                newObjectContext.excludeFields = Collections.<String>emptyList();
                com_lanlevan_musicdownloader_app_model_SavedmixedItemRealmProxy newObject = new com_lanlevan_musicdownloader_app_model_SavedmixedItemRealmProxy();
                newObjectContext.clear();
                // Caching the new proxy under the source object lets later references to the same
                // source resolve to this row instead of inserting another one.
                cache.put(object, newObject);
                realmObject = newObject;
            }
        }
        // The result is always a proxy bound to a row in this Realm, whether the row was updated
        // or newly inserted.
        return realmObject;
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Combines the same three values that equals compares, so two proxies for the same row in the
     * same file hash alike whatever their field values. It needs a bound Realm and row.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.realm.configuration.canonicalPath;
        String tableName = proxyState.row.getTable().getName();
        long rowIndex = proxyState.row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // XOR of the long with itself shifted right by 32 folds all 64 bits into an int, the same
        // mixing Long.hashCode uses.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only another com_lanlevan_musicdownloader_app_model_SavedmixedItemRealmProxy can be equal. A detached SavedmixedItem never equals a proxy, even with
        // identical fields.
        if (o == null || com_lanlevan_musicdownloader_app_model_SavedmixedItemRealmProxy.class != o.getClass()) return false;

        com_lanlevan_musicdownloader_app_model_SavedmixedItemRealmProxy aSavedmixedItem = (com_lanlevan_musicdownloader_app_model_SavedmixedItemRealmProxy) o;

        // Proxies from two Realm files differ even when table and row index match. The comparison
        // treats two null paths as equal.
        String path = proxyState.realm.configuration.canonicalPath;
        String otherPath = aSavedmixedItem.proxyState.realm.configuration.canonicalPath;
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.row.getTable().getName();
        String otherTableName = aSavedmixedItem.proxyState.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Table and path alone do not identify an object, so the row index decides the final
        // comparison.
        if (proxyState.row.getIndex() != aSavedmixedItem.proxyState.row.getIndex()) return false;

        return true;
    }

    // Column Info
    public static final class SavedmixedItemColumnInfo extends ColumnInfo {

        /**
         * Taken from the schema rather than counted here, and used to size the OsObjectBuilder in
         * copyOrUpdate.
         */
        public long maxColumnIndex;
        public long artistIndex;
        public long imageUrlIndex;
        public long mediaIdIndex;
        public long titleIndex;
        public long trackUrlIndex;
        public long isFastDlIndex;
        public long downloadLinkFastIndex;
        public long downloadIdIndex;
        public long isSelectedIndex;
        public long lyricIndex;
        public long addedIndex;

        /**
         * Each index is resolved by property name from the "SavedmixedItem" object schema. The
         * indices therefore follow the table's actual layout, not the order of the declarations
         * above.
         */
        public SavedmixedItemColumnInfo(OsSchemaInfo schemaInfo) {
            super(11, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("SavedmixedItem");
            this.artistIndex = addColumnDetails("artist", "artist", objectSchemaInfo);
            this.imageUrlIndex = addColumnDetails("imageUrl", "imageUrl", objectSchemaInfo);
            this.mediaIdIndex = addColumnDetails("mediaId", "mediaId", objectSchemaInfo);
            this.titleIndex = addColumnDetails("title", "title", objectSchemaInfo);
            this.trackUrlIndex = addColumnDetails("trackUrl", "trackUrl", objectSchemaInfo);
            this.isFastDlIndex = addColumnDetails("isFastDl", "isFastDl", objectSchemaInfo);
            this.downloadLinkFastIndex = addColumnDetails("downloadLinkFast", "downloadLinkFast", objectSchemaInfo);
            this.downloadIdIndex = addColumnDetails("downloadId", "downloadId", objectSchemaInfo);
            this.isSelectedIndex = addColumnDetails("isSelected", "isSelected", objectSchemaInfo);
            this.lyricIndex = addColumnDetails("lyric", "lyric", objectSchemaInfo);
            this.addedIndex = addColumnDetails("added", "added", objectSchemaInfo);
            this.maxColumnIndex = objectSchemaInfo.getMaxColumnIndex();
        }

        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final SavedmixedItemColumnInfo src = (SavedmixedItemColumnInfo) rawSrc;
            final SavedmixedItemColumnInfo dst = (SavedmixedItemColumnInfo) rawDst;
            dst.artistIndex = src.artistIndex;
            dst.imageUrlIndex = src.imageUrlIndex;
            dst.mediaIdIndex = src.mediaIdIndex;
            dst.titleIndex = src.titleIndex;
            dst.trackUrlIndex = src.trackUrlIndex;
            dst.isFastDlIndex = src.isFastDlIndex;
            dst.downloadLinkFastIndex = src.downloadLinkFastIndex;
            dst.downloadIdIndex = src.downloadIdIndex;
            dst.isSelectedIndex = src.isSelectedIndex;
            dst.lyricIndex = src.lyricIndex;
            dst.addedIndex = src.addedIndex;
            dst.maxColumnIndex = src.maxColumnIndex;
        }
    }
}
