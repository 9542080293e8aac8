/*
 * Maps the History model onto one row of a Realm table. A static schema description declares nine
 * persisted columns, with mediaId as the primary key, and ColumnInfo resolves each column name to
 * its index. Each realmGet$/realmSet$ accessor reads or writes the bound row through proxyState.
 * Proxy instances are only created after a thread-local object context has been filled with realm,
 * row and column info, and that context is cleared straight afterwards. Static helpers create or
 * update rows from a JSONObject, a streaming JsonReader or another History object. Equality and
 * hashing go by realm file path, table name and row index, not by field values.
 */
package app.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.lanlevan.musicdownloader.app.model.History;

import io.realm.BaseRealm;
import io.realm.ImportFlag;
import io.realm.ProxyState;
import io.realm.Realm;
import io.realm.RealmFieldType;
import io.realm.RealmModel;
import io.realm.RealmSchema;
import io.realm.com_lanlevan_musicdownloader_app_model_HistoryRealmProxyInterface;
import io.realm.exceptions.RealmException;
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

public class HistoryRealmProxy extends History implements RealmObjectProxy, com_lanlevan_musicdownloader_app_model_HistoryRealmProxyInterface {
    /**
     * Built once when the class loads, so every user of the proxy shares the same description of
     * the History table.
     */
    public static final OsObjectSchemaInfo schemaInfo = createExpectedObjectSchemaInfo();

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Sized for the nine persisted properties added below and no computed ones. The count must
        // be raised if a property is added.
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("History", 9, 0);
        // The three flags are primary key, indexed and required, in that order. The plain string
        // columns are nullable.
        builder.addPersistedProperty("artist", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("imageUrl", RealmFieldType.STRING, false, false, false);
        // mediaId is the primary key and indexed but not required, so a null key is a legal value.
        // That is why the lookups below use findFirstNull when the key is null.
        builder.addPersistedProperty("mediaId", RealmFieldType.STRING, true, true, false);
        builder.addPersistedProperty("title", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("trackUrl", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("recentlyPlayed", RealmFieldType.DATE, false, false, false);
        // isFastDl and playCount are required primitives, which is why both JSON paths throw
        // instead of storing null for them.
        builder.addPersistedProperty("isFastDl", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("downloadLinkFast", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("playCount", RealmFieldType.INTEGER, false, false, true);

        return builder.build();
    }

    /**
     * Column indices for this object's table. They are resolved from the schema, not fixed at
     * compile time, so every accessor reads them here instead of assuming positions.
     */
    public ColumnInfo columnInfo;
    /**
     * Holds the realm, the row and the construction flags. Every accessor goes through it.
     */
    public ProxyState<History> proxyState;

    public HistoryRealmProxy() {
        // Ends the construction phase. Setter calls made before this line take the
        // underConstruction branch, and calls made after it write to the row normally.
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // An already-bound proxy keeps its first binding. A second call never rebinds it to
        // whatever context is current.
        if (proxyState != null) {
            return;
        }
        // Copies the thread-local context that the static factories fill just before constructing
        // a proxy. It is only meaningful between that setup and the clear() that follows.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (ColumnInfo) context.columnInfo;
        proxyState = new ProxyState<>(this);
        proxyState.realm = context.realm;
        proxyState.row = context.row;
        proxyState.acceptDefaultValue = context.acceptDefaultValue;
        proxyState.excludeFields = context.excludeFields;
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$artist() {
        // checkIfValid guards every read and write against a closed realm or a realm used from the
        // wrong thread.
        proxyState.realm.checkIfValid();
        return (java.lang.String) proxyState.row.getString(columnInfo.artistIndex);
    }

    @Override
    public void realmSet$artist(String value) {
        // While the object is under construction, setter calls come from the model's own field
        // initialisation. If acceptDefaultValue is false, those values are dropped, so an existing
        // row found for an update keeps its stored data.
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            if (value == null) {
                // The trailing true marks the write as a default value. It goes through the table
                // by row index because the proxy is not finished yet.
                row.getTable().setNull(columnInfo.artistIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.artistIndex, row.getIndex(), value, true);
            }
            return;
        }

        // This is the normal path after construction. A null value is stored as a column null, not
        // as an empty string.
        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.artistIndex);
        } else {
            proxyState.row.setString(columnInfo.artistIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$downloadLinkFast() {
        proxyState.realm.checkIfValid();
        return (java.lang.String) proxyState.row.getString(columnInfo.downloadLinkFastIndex);
    }

    @Override
    public void realmSet$downloadLinkFast(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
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
        } else {
            proxyState.row.setString(columnInfo.downloadLinkFastIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$imageUrl() {
        proxyState.realm.checkIfValid();
        return (java.lang.String) proxyState.row.getString(columnInfo.imageUrlIndex);
    }

    @Override
    public void realmSet$imageUrl(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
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
        } else {
            proxyState.row.setString(columnInfo.imageUrlIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$isFastDl() {
        proxyState.realm.checkIfValid();
        // The column is required, so no null check is needed, unlike the date getter.
        return (boolean) proxyState.row.getBoolean(columnInfo.isFastDlIndex);
    }

    @Override
    public void realmSet$isFastDl(boolean value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            // A primitive boolean can't be null, so unlike the string setters there is a single
            // write path.
            row.getTable().setBoolean(columnInfo.isFastDlIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.realm.checkIfValid();
        proxyState.row.setBoolean(columnInfo.isFastDlIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$mediaId() {
        proxyState.realm.checkIfValid();
        // Null is possible here because the primary key column is nullable.
        return (java.lang.String) proxyState.row.getString(columnInfo.mediaIdIndex);
    }

    @Override
    public void realmSet$mediaId(String value) {
        // The primary key is only written while the object is being constructed.
        if (!proxyState.underConstruction) {
            // The validity check runs first, so using a closed realm reports that error instead of
            // the primary-key message. During construction the call is a no-op, because the key
            // was already written when the row was created.
            proxyState.realm.checkIfValid();
            throw new RealmException("Primary key field 'mediaId' cannot be changed after object was created.");
        }
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$playCount() {
        proxyState.realm.checkIfValid();
        // The column holds a long, and the cast keeps only its low 32 bits. For example, a stored
        // 4294967301 (2^32 + 5) comes back as 5.
        return (int) proxyState.row.getLong(columnInfo.playCountIndex);
    }

    @Override
    public void realmSet$playCount(int value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            // The int widens to long without loss, so any value set through this setter reads back
            // unchanged.
            row.getTable().setLong(columnInfo.playCountIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.realm.checkIfValid();
        proxyState.row.setLong(columnInfo.playCountIndex, (long) value);
    }

    @Override
    @SuppressWarnings("cast")
    public java.util.Date realmGet$recentlyPlayed() {
        proxyState.realm.checkIfValid();
        // A nullable date column is checked explicitly so that an unset recentlyPlayed reads as
        // Java null.
        if (proxyState.row.isNull(columnInfo.recentlyPlayedIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.row.getDate(columnInfo.recentlyPlayedIndex);
    }

    @Override
    public void realmSet$recentlyPlayed(java.util.Date value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.recentlyPlayedIndex, row.getIndex(), true);
            } else {
                row.getTable().setDate(columnInfo.recentlyPlayedIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.recentlyPlayedIndex);
        } else {
            proxyState.row.setDate(columnInfo.recentlyPlayedIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$title() {
        proxyState.realm.checkIfValid();
        return (java.lang.String) proxyState.row.getString(columnInfo.titleIndex);
    }

    @Override
    public void realmSet$title(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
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
        } else {
            proxyState.row.setString(columnInfo.titleIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$trackUrl() {
        proxyState.realm.checkIfValid();
        return (java.lang.String) proxyState.row.getString(columnInfo.trackUrlIndex);
    }

    @Override
    public void realmSet$trackUrl(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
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
        } else {
            proxyState.row.setString(columnInfo.trackUrlIndex, value);
        }
    }

    /**
     * This is the factory the rest of Realm uses to resolve History column indices from a schema.
     */
    public static ColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ColumnInfo(schemaInfo);
    }

    /**
     * Maps each History property to its column index in the current schema, plus the highest index
     * used.
     */
    public static final class ColumnInfo extends io.realm.internal.ColumnInfo {
        public long artistIndex;
        public long imageUrlIndex;
        public long mediaIdIndex;
        public long titleIndex;
        public long trackUrlIndex;
        public long recentlyPlayedIndex;
        public long isFastDlIndex;
        public long downloadLinkFastIndex;
        public long playCountIndex;
        /**
         * Used to size OsObjectBuilder in copyOrUpdate.
         */
        public long maxColumnIndex;

        public ColumnInfo(OsSchemaInfo schemaInfo) {
            // Reserves room for the nine column entries registered below.
            super(9, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("History");
            // The Java field name and the stored column name are identical for every property.
            // addColumnDetails returns the index that the accessors use.
            this.artistIndex = addColumnDetails("artist", "artist", objectSchemaInfo);
            this.imageUrlIndex = addColumnDetails("imageUrl", "imageUrl", objectSchemaInfo);
            this.mediaIdIndex = addColumnDetails("mediaId", "mediaId", objectSchemaInfo);
            this.titleIndex = addColumnDetails("title", "title", objectSchemaInfo);
            this.trackUrlIndex = addColumnDetails("trackUrl", "trackUrl", objectSchemaInfo);
            this.recentlyPlayedIndex = addColumnDetails("recentlyPlayed", "recentlyPlayed", objectSchemaInfo);
            this.isFastDlIndex = addColumnDetails("isFastDl", "isFastDl", objectSchemaInfo);
            this.downloadLinkFastIndex = addColumnDetails("downloadLinkFast", "downloadLinkFast", objectSchemaInfo);
            this.playCountIndex = addColumnDetails("playCount", "playCount", objectSchemaInfo);
            this.maxColumnIndex = objectSchemaInfo.getMaxColumnIndex();
        }

        @Override
        public final void copy(io.realm.internal.ColumnInfo src, io.realm.internal.ColumnInfo dst) {
            final ColumnInfo srcInfo = (ColumnInfo) src;
            final ColumnInfo dstInfo = (ColumnInfo) dst;
            dstInfo.artistIndex = srcInfo.artistIndex;
            dstInfo.imageUrlIndex = srcInfo.imageUrlIndex;
            dstInfo.mediaIdIndex = srcInfo.mediaIdIndex;
            dstInfo.titleIndex = srcInfo.titleIndex;
            dstInfo.trackUrlIndex = srcInfo.trackUrlIndex;
            dstInfo.recentlyPlayedIndex = srcInfo.recentlyPlayedIndex;
            dstInfo.isFastDlIndex = srcInfo.isFastDlIndex;
            dstInfo.downloadLinkFastIndex = srcInfo.downloadLinkFastIndex;
            dstInfo.playCountIndex = srcInfo.playCountIndex;
            dstInfo.maxColumnIndex = srcInfo.maxColumnIndex;
        }
    }

    /**
     * With update true, a row whose mediaId matches the JSON is reused. Otherwise, or when no row
     * matches, a new row is created with that key. Only keys present in the JSON are then written
     * onto the object.
     */
    @SuppressWarnings("all")
    public static History createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
            throws JSONException {
        // No fields are excluded, so the lookup and object creation below treat every column as
        // writable.
        final List<String> excludeFields = Collections.emptyList();
        HistoryRealmProxy obj = null;
        if (update) {
            Table table = realm.schema.getTable(History.class);
            RealmSchema schema = realm.schema;
            schema.checkColumnIndices();
            long pkColumnIndex = ((ColumnInfo) schema.columnIndices.getColumnInfo(History.class)).mediaIdIndex;
            long rowIndex;
            // JSONObject.isNull is also true for a missing key. So with update true and no mediaId
            // in the JSON, the search looks for the row whose key is null before the key check
            // further down is reached.
            if (json.isNull("mediaId")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("mediaId"));
            }
            // A result of -1 means no row has this key, and the method falls through to creating
            // one.
            if (rowIndex != -1L) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    UncheckedRow row = table.getUncheckedRow(rowIndex);
                    RealmSchema rowSchema = realm.schema;
                    rowSchema.checkColumnIndices();
                    io.realm.internal.ColumnInfo rowColumnInfo = rowSchema.columnIndices.getColumnInfo(History.class);
                    objectContext.realm = realm;
                    objectContext.row = row;
                    objectContext.columnInfo = rowColumnInfo;
                    // False, so the model's initial field values do not overwrite the existing row
                    // during construction.
                    objectContext.acceptDefaultValue = false;
                    objectContext.excludeFields = excludeFields;
                    obj = new HistoryRealmProxy();
                } finally {
                    // Clearing in finally keeps this row binding from leaking into the next proxy
                    // built on this thread, even if construction throws.
                    objectContext.clear();
                }
            }
        }
        // obj is still null when update is false or when no row matched the key.
        if (obj == null) {
            if (json.has("mediaId")) {
                if (json.isNull("mediaId")) {
                    // The third argument lets the new object's initial field values be written as
                    // defaults, unlike the update path above.
                    obj = (HistoryRealmProxy) realm.createObjectInternal(History.class, null, true, excludeFields);
                } else {
                    obj = (HistoryRealmProxy) realm.createObjectInternal(History.class, json.getString("mediaId"), true, excludeFields);
                }
            } else {
                // Reached only when creating. A JSON object without mediaId can still update the
                // null-key row if update is true and that row exists.
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'mediaId'.");
            }
        }

        // A key that is absent leaves the column untouched, so on update the old value stays and
        // on create the default stays. An explicit JSON null clears it.
        if (json.has("artist")) {
            if (json.isNull("artist")) {
                obj.realmSet$artist(null);
            } else {
                obj.realmSet$artist((String) json.getString("artist"));
            }
        }
        if (json.has("imageUrl")) {
            if (json.isNull("imageUrl")) {
                obj.realmSet$imageUrl(null);
            } else {
                obj.realmSet$imageUrl((String) json.getString("imageUrl"));
            }
        }
        if (json.has("title")) {
            if (json.isNull("title")) {
                obj.realmSet$title(null);
            } else {
                obj.realmSet$title((String) json.getString("title"));
            }
        }
        if (json.has("trackUrl")) {
            if (json.isNull("trackUrl")) {
                obj.realmSet$trackUrl(null);
            } else {
                obj.realmSet$trackUrl((String) json.getString("trackUrl"));
            }
        }
        if (json.has("recentlyPlayed")) {
            if (json.isNull("recentlyPlayed")) {
                obj.realmSet$recentlyPlayed(null);
            } else {
                // A string timestamp is parsed by JsonUtils.stringToDate. Any other value is read
                // as milliseconds since the epoch; for example, 0 becomes the epoch itself.
                Object timestamp = json.get("recentlyPlayed");
                if (timestamp instanceof String) {
                    obj.realmSet$recentlyPlayed(JsonUtils.stringToDate((String) timestamp));
                } else {
                    obj.realmSet$recentlyPlayed(new Date(json.getLong("recentlyPlayed")));
                }
            }
        }
        if (json.has("isFastDl")) {
            if (json.isNull("isFastDl")) {
                // Fields handled earlier in this method have already been written to the row when
                // this throws.
                throw new IllegalArgumentException("Trying to set non-nullable field 'isFastDl' to null.");
            } else {
                obj.realmSet$isFastDl((boolean) json.getBoolean("isFastDl"));
            }
        }
        if (json.has("downloadLinkFast")) {
            if (json.isNull("downloadLinkFast")) {
                obj.realmSet$downloadLinkFast(null);
            } else {
                obj.realmSet$downloadLinkFast((String) json.getString("downloadLinkFast"));
            }
        }
        if (json.has("playCount")) {
            if (json.isNull("playCount")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'playCount' to null.");
            } else {
                // json.getInt converts numeric strings and truncates doubles. A value that can't
                // be coerced throws JSONException.
                obj.realmSet$playCount((int) json.getInt("playCount"));
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object field by field into an unmanaged History, then copies it into the
     * realm. Nothing touches the database until the whole object has parsed.
     */
    @TargetApi(11)
    public static History createUsingJsonStream(Realm realm, JsonReader reader)
            throws IOException {
        // A plain History instance, not a proxy, so its setters only fill Java fields.
        History obj = new History();
        boolean foundPrimaryKey = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("artist")) {
                // Each nullable field peeks first. A null token must still be consumed with
                // skipValue, or the reader would stay stuck on it.
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$artist((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$artist(null);
                }
            } else if (name.equals("imageUrl")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$imageUrl((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$imageUrl(null);
                }
            } else if (name.equals("mediaId")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$mediaId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$mediaId(null);
                }
                // A key that is present but null still counts as found, so a null primary key is
                // accepted.
                foundPrimaryKey = true;
            } else if (name.equals("title")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$title((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$title(null);
                }
            } else if (name.equals("trackUrl")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$trackUrl((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$trackUrl(null);
                }
            } else if (name.equals("recentlyPlayed")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$recentlyPlayed(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        obj.realmSet$recentlyPlayed(new Date(timestamp));
                    }
                } else {
                    // Any non-number, non-null token is read with nextString and parsed as a date
                    // string.
                    obj.realmSet$recentlyPlayed(JsonUtils.stringToDate((String) reader.nextString()));
                }
            } else if (name.equals("isFastDl")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    // The null token is consumed before throwing, so the reader stays positioned
                    // consistently.
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isFastDl' to null.");
                } else {
                    obj.realmSet$isFastDl((boolean) reader.nextBoolean());
                }
            } else if (name.equals("downloadLinkFast")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$downloadLinkFast((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$downloadLinkFast(null);
                }
            } else if (name.equals("playCount")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'playCount' to null.");
                } else {
                    // nextInt throws if the number does not fit in an int or is not an integer.
                    obj.realmSet$playCount((int) reader.nextInt());
                }
            } else {
                // Unknown names are skipped along with their whole value, so extra JSON keys are
                // tolerated.
                reader.skipValue();
            }
        }
        reader.endObject();
        // The primary key check waits until the whole object has been consumed, because mediaId
        // may appear anywhere among the keys.
        if (!foundPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'mediaId'.");
        }
        // Copies with no import flags. Copying by this method cannot update an existing row with
        // the same key.
        return realm.copyToRealm(obj, new ImportFlag[0]);
    }

    /**
     * Returns a managed History for object: either object itself, an already-copied proxy from
     * cache, an existing row updated in place, or a newly inserted row. Cache maps source objects
     * to their copies so that one source object is copied only once.
     */
    public static History copyOrUpdate(Realm realm, ColumnInfo columnInfo, History object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A managed object from this same realm file needs no copy. One from another thread's
        // realm is rejected. One from a different file on this thread falls through and is copied.
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            if (realmObjectProxy.realmGet$proxyState().realm != null) {
                BaseRealm otherRealm = realmObjectProxy.realmGet$proxyState().realm;
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // A hit means this source object was already copied during the current operation, so that
        // copy is reused.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (History) cachedRealmObject;
        }

        History realmObject = null;
        boolean canUpdate = update;
        // Update is only possible if a row with the same primary key already exists. A null key
        // matches the row whose key is null.
        if (canUpdate) {
            Table table = realm.schema.getTable(History.class);
            long pkColumnIndex = columnInfo.mediaIdIndex;
            long rowIndex;
            String value = object.realmGet$mediaId();
            if (value == null) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, value);
            }
            // No matching row, so the object is inserted instead.
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                try {
                    UncheckedRow row = table.getUncheckedRow(rowIndex);
                    List<String> excludeFields = Collections.emptyList();
                    objectContext.realm = realm;
                    objectContext.row = row;
                    objectContext.columnInfo = columnInfo;
                    // False so that construction does not overwrite the row before the builder
                    // writes every field below.
                    objectContext.acceptDefaultValue = false;
                    objectContext.excludeFields = excludeFields;
                    realmObject = new HistoryRealmProxy();
                    // The proxy is cached before the row is rewritten, so later lookups of the
                    // same source object reuse it.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        if (canUpdate) {
            Table table = realm.schema.getTable(History.class);
            // The builder is sized by maxColumnIndex and carries the caller's import flags through
            // to the write.
            OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndex, flags);
            // The update path writes all nine values, including the unchanged primary key, so
            // columns come from object even when its value is null.
            builder.addString(columnInfo.artistIndex, object.realmGet$artist());
            builder.addString(columnInfo.imageUrlIndex, object.realmGet$imageUrl());
            builder.addString(columnInfo.mediaIdIndex, object.realmGet$mediaId());
            builder.addString(columnInfo.titleIndex, object.realmGet$title());
            builder.addString(columnInfo.trackUrlIndex, object.realmGet$trackUrl());
            builder.addDate(columnInfo.recentlyPlayedIndex, object.realmGet$recentlyPlayed());
            // The primitive getters are boxed because the builder takes object values.
            builder.addBoolean(columnInfo.isFastDlIndex, Boolean.valueOf(object.realmGet$isFastDl()));
            builder.addString(columnInfo.downloadLinkFastIndex, object.realmGet$downloadLinkFast());
            builder.addInteger(columnInfo.playCountIndex, Integer.valueOf(object.realmGet$playCount()));
            // Writes the collected values onto the row that has the same primary key.
            builder.updateExistingObject();
        } else {
            // This second cache check is the only one on the insert path once update lookup is
            // skipped or misses.
            RealmObjectProxy cachedCopy = cache.get(object);
            if (cachedCopy != null) {
                realmObject = (History) cachedCopy;
            } else {
                Table table = realm.schema.getTable(History.class);
                OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndex, flags);
                builder.addString(columnInfo.artistIndex, object.realmGet$artist());
                builder.addString(columnInfo.imageUrlIndex, object.realmGet$imageUrl());
                builder.addString(columnInfo.mediaIdIndex, object.realmGet$mediaId());
                builder.addString(columnInfo.titleIndex, object.realmGet$title());
                builder.addString(columnInfo.trackUrlIndex, object.realmGet$trackUrl());
                builder.addDate(columnInfo.recentlyPlayedIndex, object.realmGet$recentlyPlayed());
                builder.addBoolean(columnInfo.isFastDlIndex, Boolean.valueOf(object.realmGet$isFastDl()));
                builder.addString(columnInfo.downloadLinkFastIndex, object.realmGet$downloadLinkFast());
                builder.addInteger(columnInfo.playCountIndex, Integer.valueOf(object.realmGet$playCount()));
                // Inserts one new row holding all nine values and returns it for binding the
                // proxy.
                UncheckedRow row = builder.createNewObject();

                final BaseRealm.RealmObjectContext copyContext = BaseRealm.objectContext.get();
                RealmSchema schema = realm.getSchema();
                schema.checkColumnIndices();
                // The proxy is bound with column info fetched from the realm's schema, not the
                // columnInfo argument.
                io.realm.internal.ColumnInfo historyColumnInfo = schema.columnIndices.getColumnInfo(History.class);
                List<String> excludeFields = Collections.emptyList();
                copyContext.realm = realm;
                copyContext.row = row;
                copyContext.columnInfo = historyColumnInfo;
                copyContext.acceptDefaultValue = false;
                copyContext.excludeFields = excludeFields;
                HistoryRealmProxy proxy = new HistoryRealmProxy();
                // Cleared right after construction so that no later proxy on this thread picks up
                // this row.
                copyContext.clear();
                cache.put(object, proxy);
                realmObject = proxy;
            }
        }
        // realmObject is set on every path that reaches here: a proxy for the updated row, a
        // cached copy, or a proxy for the new row.
        return realmObject;
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        // Combines realm path, table name and row index with the usual 17/31 scheme. Two proxies
        // for the same row therefore hash alike, matching equals.
        String realmName = proxyState.realm.configuration.canonicalPath;
        String tableName = proxyState.row.getTable().getName();
        long rowIndex = proxyState.row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the high and low 32 bits of the long index. For example, index 5 contributes 5,
        // and index 2^32 + 5 contributes 4 (1 XOR 5).
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only another HistoryRealmProxy can be equal. An unmanaged History with the same values
        // never is.
        if (o == null || HistoryRealmProxy.class != o.getClass()) return false;
        HistoryRealmProxy aHistory = (HistoryRealmProxy)o;

        String path = proxyState.realm.configuration.canonicalPath;
        String otherPath = aHistory.proxyState.realm.configuration.canonicalPath;
        // Different realm files are never equal, even when table and row index coincide.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.row.getTable().getName();
        String otherTableName = aHistory.proxyState.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Within the same file and table, identity is the row index alone, not the field contents.
        if (proxyState.row.getIndex() != aHistory.proxyState.row.getIndex()) return false;

        return true;
    }

}
