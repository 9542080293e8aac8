/*
 * Maps the Favorite model onto a Realm table of eight columns and backs managed Favorite objects
 * with rows. FavoriteColumnInfo resolves each column's index from the schema once, and every
 * accessor reads or writes the row held in proxyState at those indices. The proxy constructor
 * takes no arguments. Callers fill the shared BaseRealm object context with realm, row and column
 * info, construct the proxy, which pulls that context in through realm$injectObjectContext, and
 * then clear it. The static helpers create or update rows from a JSONObject, a streaming
 * JsonReader or another Favorite, and look rows up by the mediaId primary key when updating.
 */
package app.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.shared.text.util.ImageLoader;
import com.lanlevan.musicdownloader.app.model.Favorite;

import io.realm.BaseRealm;
import io.realm.ImportFlag;
import io.realm.ProxyState;
import io.realm.Realm;
import io.realm.RealmFieldType;
import io.realm.RealmModel;
import io.realm.RealmSchema;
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

public class FavoriteRealmProxy extends com.lanlevan.musicdownloader.app.model.Favorite
    implements RealmObjectProxy, FavoriteRealmProxyInterface {

    /**
     * Holds the column index of each persisted field, looked up by name in the Favorite object
     * schema, so accessors can index the row without a name lookup on each call.
     */
    public static final class FavoriteColumnInfo extends ColumnInfo {
        public long artistIndex;
        public long imageUrlIndex;
        public long mediaIdIndex;
        public long titleIndex;
        public long trackUrlIndex;
        public long recentlyPlayedIndex;
        public long isFastDlIndex;
        public long downloadLinkFastIndex;
        public long maxColumnIndex;

        public FavoriteColumnInfo(OsSchemaInfo schemaInfo) {
            // The count of 8 must match the number of addColumnDetails calls below and the
            // property count declared in the static schema builder.
            super(8, true);
            final OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Favorite");
            this.artistIndex = addColumnDetails("artist", "artist", objectSchemaInfo);
            this.imageUrlIndex = addColumnDetails("imageUrl", "imageUrl", objectSchemaInfo);
            this.mediaIdIndex = addColumnDetails("mediaId", "mediaId", objectSchemaInfo);
            this.titleIndex = addColumnDetails("title", "title", objectSchemaInfo);
            this.trackUrlIndex = addColumnDetails("trackUrl", "trackUrl", objectSchemaInfo);
            this.recentlyPlayedIndex = addColumnDetails("recentlyPlayed", "recentlyPlayed", objectSchemaInfo);
            this.isFastDlIndex = addColumnDetails("isFastDl", "isFastDl", objectSchemaInfo);
            this.downloadLinkFastIndex = addColumnDetails("downloadLinkFast", "downloadLinkFast", objectSchemaInfo);
            // Kept for OsObjectBuilder, which the copy helpers size with this value.
            this.maxColumnIndex = objectSchemaInfo.getMaxColumnIndex();
        }

        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final FavoriteColumnInfo src = (FavoriteColumnInfo) rawSrc;
            final FavoriteColumnInfo dst = (FavoriteColumnInfo) rawDst;
            dst.artistIndex = src.artistIndex;
            dst.imageUrlIndex = src.imageUrlIndex;
            dst.mediaIdIndex = src.mediaIdIndex;
            dst.titleIndex = src.titleIndex;
            dst.trackUrlIndex = src.trackUrlIndex;
            dst.recentlyPlayedIndex = src.recentlyPlayedIndex;
            dst.isFastDlIndex = src.isFastDlIndex;
            dst.downloadLinkFastIndex = src.downloadLinkFastIndex;
            dst.maxColumnIndex = src.maxColumnIndex;
        }
    }

    /**
     * Both fields stay null until realm$injectObjectContext runs, and every accessor dereferences
     * them without a null check.
     */
    public FavoriteColumnInfo columnInfo;
    public ProxyState<com.lanlevan.musicdownloader.app.model.Favorite> proxyState;

    /**
     * proxyState must already be set when this body runs, which means realm$injectObjectContext
     * has to be invoked during superclass construction with a filled object context; otherwise
     * this line throws NullPointerException.
     */
    public FavoriteRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        this.columnInfo = (FavoriteColumnInfo) objectContext.columnInfo;
        this.proxyState = new ProxyState<com.lanlevan.musicdownloader.app.model.Favorite>(this);
        proxyState.realm = objectContext.realm;
        proxyState.row = objectContext.row;
        proxyState.acceptDefaultValue = objectContext.acceptDefaultValue;
        proxyState.excludeFields = objectContext.excludeFields;
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || FavoriteRealmProxy.class != o.getClass()) {
            return false;
        }
        FavoriteRealmProxy other = (FavoriteRealmProxy) o;
        String path = proxyState.realm.configuration.canonicalPath;
        String otherPath = other.proxyState.realm.configuration.canonicalPath;
        if (path != null ? !path.equals(otherPath) : otherPath != null) {
            return false;
        }
        String tableName = proxyState.row.getTable().getName();
        String otherTableName = other.proxyState.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) {
            return false;
        }
        return proxyState.row.getIndex() == other.proxyState.row.getIndex();
    }

    @Override
    public int hashCode() {
        String path = proxyState.realm.configuration.canonicalPath;
        String tableName = proxyState.row.getTable().getName();
        long rowKey = proxyState.row.getIndex();
        int result = 17;
        result = 31 * result + (path != null ? path.hashCode() : 0);
        result = 31 * result + (tableName != null ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into an int by XOR of its high and low halves, so indices
        // above Integer.MAX_VALUE still contribute all their bits.
        result = 31 * result + (int) (rowKey ^ (rowKey >>> 32));
        return result;
    }

    @Override
    public java.lang.String realmGet$artist() {
        // The validity check throws if the Realm is closed or used from the wrong thread, before
        // the native row is touched.
        proxyState.realm.checkIfValid();
        return (java.lang.String) proxyState.row.getString(columnInfo.artistIndex);
    }

    @Override
    public void realmSet$artist(java.lang.String value) {
        // While the proxy is under construction, a write comes from the model's own constructor or
        // field initializers; with acceptDefaultValue false, as every proxy built in this class
        // sets it, the write is dropped so it cannot overwrite the stored row.
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            // When defaults are accepted, the write goes through the table using the row index and
            // a trailing true flag, rather than through the row's own setters.
            final Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.artistIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.artistIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.realm.checkIfValid();
        // A null value clears the cell instead of calling setString, because the column is
        // nullable.
        if (value == null) {
            proxyState.row.setNull(columnInfo.artistIndex);
            return;
        }
        proxyState.row.setString(columnInfo.artistIndex, value);
    }

    @Override
    public java.lang.String realmGet$imageUrl() {
        proxyState.realm.checkIfValid();
        return (java.lang.String) proxyState.row.getString(columnInfo.imageUrlIndex);
    }

    @Override
    public void realmSet$imageUrl(java.lang.String value) {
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
            return;
        }
        proxyState.row.setString(columnInfo.imageUrlIndex, value);
    }

    @Override
    public java.lang.String realmGet$mediaId() {
        proxyState.realm.checkIfValid();
        return (java.lang.String) proxyState.row.getString(columnInfo.mediaIdIndex);
    }

    @Override
    public void realmSet$mediaId(java.lang.String value) {
        // The primary key can only be set while the object is being constructed.
        if (!proxyState.underConstruction) {
            // During construction the call is silently ignored; afterwards the validity check runs
            // first, so a closed Realm reports that error rather than the primary key error.
            proxyState.realm.checkIfValid();
            throw new RealmException("Primary key field 'mediaId' cannot be changed after object was created.");
        }
    }

    @Override
    public java.lang.String realmGet$title() {
        proxyState.realm.checkIfValid();
        return (java.lang.String) proxyState.row.getString(columnInfo.titleIndex);
    }

    @Override
    public void realmSet$title(java.lang.String value) {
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
            return;
        }
        proxyState.row.setString(columnInfo.titleIndex, value);
    }

    @Override
    public java.lang.String realmGet$trackUrl() {
        proxyState.realm.checkIfValid();
        return (java.lang.String) proxyState.row.getString(columnInfo.trackUrlIndex);
    }

    @Override
    public void realmSet$trackUrl(java.lang.String value) {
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
            return;
        }
        proxyState.row.setString(columnInfo.trackUrlIndex, value);
    }

    @Override
    public Date realmGet$recentlyPlayed() {
        proxyState.realm.checkIfValid();
        // Checks for null first, so an unset date comes back as null instead of being read as a
        // date.
        if (proxyState.row.isNull(columnInfo.recentlyPlayedIndex)) {
            return null;
        }
        return (Date) proxyState.row.getDate(columnInfo.recentlyPlayedIndex);
    }

    @Override
    public void realmSet$recentlyPlayed(Date value) {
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
            return;
        }
        proxyState.row.setDate(columnInfo.recentlyPlayedIndex, value);
    }

    @Override
    public boolean realmGet$isFastDl() {
        proxyState.realm.checkIfValid();
        return (boolean) proxyState.row.getBoolean(columnInfo.isFastDlIndex);
    }

    @Override
    public void realmSet$isFastDl(boolean value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            row.getTable().setBoolean(columnInfo.isFastDlIndex, row.getIndex(), value, true);
        } else {
            proxyState.realm.checkIfValid();
            proxyState.row.setBoolean(columnInfo.isFastDlIndex, value);
        }
    }

    @Override
    public java.lang.String realmGet$downloadLinkFast() {
        proxyState.realm.checkIfValid();
        return (java.lang.String) proxyState.row.getString(columnInfo.downloadLinkFastIndex);
    }

    @Override
    public void realmSet$downloadLinkFast(java.lang.String value) {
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
            return;
        }
        proxyState.row.setString(columnInfo.downloadLinkFastIndex, value);
    }

    public static final OsObjectSchemaInfo schemaInfo;

    static {
        // Describes the table: name Favorite, 8 persisted and 0 computed properties. The three
        // flags on each property are primary key, indexed and required.
        OsObjectSchemaInfo.Builder builder =
                new OsObjectSchemaInfo.Builder("Favorite", 8, 0);
        builder.addPersistedProperty("artist", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("imageUrl", RealmFieldType.STRING, false, false, false);
        // mediaId is the primary key and indexed but not required, so a null key is allowed and
        // the lookups below handle it with findFirstNull.
        builder.addPersistedProperty("mediaId", RealmFieldType.STRING, true, true, false);
        builder.addPersistedProperty("title", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("trackUrl", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("recentlyPlayed", RealmFieldType.DATE, false, false, false);
        // isFastDl is the only required property, which is why both JSON importers reject a null
        // for it.
        builder.addPersistedProperty("isFastDl", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("downloadLinkFast", RealmFieldType.STRING, false, false, false);
        schemaInfo = builder.build();
    }

    /**
     * Builds fresh column indices for the given schema, which must contain a Favorite object type.
     */
    public static FavoriteColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new FavoriteColumnInfo(schemaInfo);
    }

    /**
     * When update is true, looks up an existing row by mediaId and wraps it; otherwise, or if no
     * row matches, creates a row keyed by the JSON mediaId. It then applies each field present in
     * the JSON, and absent keys keep the row's current values. Example: update true with
     * {"mediaId":"a","title":"x"} and an existing row a changes only the title.
     */
    public static com.lanlevan.musicdownloader.app.model.Favorite createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = Collections.<String>emptyList();
        com.lanlevan.musicdownloader.app.model.Favorite obj = null;
        if (update) {
            final Table table = realm.schema.getTable(com.lanlevan.musicdownloader.app.model.Favorite.class);
            final RealmSchema schema = realm.schema;
            schema.checkColumnIndices();
            // The primary key column index comes from the schema's cached column info, refreshed
            // by checkColumnIndices just above.
            final long pkColumnIndex = ((FavoriteColumnInfo) schema.columnIndices.getColumnInfo(com.lanlevan.musicdownloader.app.model.Favorite.class)).mediaIdIndex;
            long rowIndex = Table.NO_MATCH;
            // A JSON null key matches the row whose mediaId is null, since null is a valid key
            // here.
            if (json.isNull("mediaId")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("mediaId"));
            }
            if (rowIndex != Table.NO_MATCH) {
                // Fills the shared context and constructs the proxy so it binds to the found row,
                // then clears the context in finally, so no later proxy picks up this row even if
                // construction throws.
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    UncheckedRow uncheckedRow = table.getUncheckedRow(rowIndex);
                    final RealmSchema schema1 = realm.schema;
                    schema1.checkColumnIndices();
                    objectContext.realm = realm;
                    objectContext.row = uncheckedRow;
                    objectContext.columnInfo = schema1.columnIndices.getColumnInfo(com.lanlevan.musicdownloader.app.model.Favorite.class);
                    objectContext.acceptDefaultValue = false;
                    objectContext.excludeFields = Collections.<String>emptyList();
                    obj = new app.realm.FavoriteRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or no row matched. The key must be present, even if null,
        // because the row is created with its primary key and mediaId is not written again
        // afterwards.
        if (obj == null) {
            if (! json.has("mediaId")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'mediaId'.");
            }
            if (json.isNull("mediaId")) {
                obj = realm.createObjectInternal(com.lanlevan.musicdownloader.app.model.Favorite.class, null, true, excludeFields);
            } else {
                obj = realm.createObjectInternal(com.lanlevan.musicdownloader.app.model.Favorite.class, json.getString("mediaId"), true, excludeFields);
            }
        }
        // Every field below follows the same rule: only keys present in the JSON are written, a
        // JSON null clears the field, and any other value is passed to the setter.
        if (json.has("artist")) {
            if (json.isNull("artist")) {
                ((FavoriteRealmProxyInterface) obj).realmSet$artist(null);
            } else {
                ((FavoriteRealmProxyInterface) obj).realmSet$artist((String) json.getString("artist"));
            }
        }
        if (json.has("imageUrl")) {
            if (json.isNull("imageUrl")) {
                ((FavoriteRealmProxyInterface) obj).realmSet$imageUrl(null);
            } else {
                ((FavoriteRealmProxyInterface) obj).realmSet$imageUrl((String) json.getString("imageUrl"));
            }
        }
        if (json.has("title")) {
            if (json.isNull("title")) {
                ((FavoriteRealmProxyInterface) obj).realmSet$title(null);
            } else {
                ((FavoriteRealmProxyInterface) obj).realmSet$title((String) json.getString("title"));
            }
        }
        if (json.has("trackUrl")) {
            if (json.isNull("trackUrl")) {
                ((FavoriteRealmProxyInterface) obj).realmSet$trackUrl(null);
            } else {
                ((FavoriteRealmProxyInterface) obj).realmSet$trackUrl((String) json.getString("trackUrl"));
            }
        }
        if (json.has("recentlyPlayed")) {
            if (json.isNull("recentlyPlayed")) {
                ((FavoriteRealmProxyInterface) obj).realmSet$recentlyPlayed(null);
            } else {
                // Dates accept either a string parsed by JsonUtils.stringToDate or a number taken
                // as milliseconds since the epoch; for example, 1000 gives one second after the
                // epoch.
                Object timestamp = json.get("recentlyPlayed");
                if (timestamp instanceof String) {
                    ((FavoriteRealmProxyInterface) obj).realmSet$recentlyPlayed(JsonUtils.stringToDate((String) timestamp));
                } else {
                    ((FavoriteRealmProxyInterface) obj).realmSet$recentlyPlayed(new java.util.Date(json.getLong("recentlyPlayed")));
                }
            }
        }
        if (json.has("isFastDl")) {
            // A null for the required isFastDl aborts with IllegalArgumentException after the
            // earlier fields were already written to the row.
            if (json.isNull("isFastDl")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isFastDl' to null.");
            } else {
                ((FavoriteRealmProxyInterface) obj).realmSet$isFastDl((boolean) json.getBoolean("isFastDl"));
            }
        }
        if (json.has("downloadLinkFast")) {
            if (json.isNull("downloadLinkFast")) {
                ((FavoriteRealmProxyInterface) obj).realmSet$downloadLinkFast(null);
            } else {
                ((FavoriteRealmProxyInterface) obj).realmSet$downloadLinkFast((String) json.getString("downloadLinkFast"));
            }
        }
        return obj;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static com.lanlevan.musicdownloader.app.model.Favorite createUsingJsonStream(Realm realm, JsonReader reader)
            throws IOException {
        // Builds an unmanaged Favorite from the stream and copies it into the Realm only at the
        // end, so this method writes nothing if parsing fails partway.
        final com.lanlevan.musicdownloader.app.model.Favorite obj = new com.lanlevan.musicdownloader.app.model.Favorite();
        // Records whether mediaId appeared, because the key is checked only after the whole object
        // has been read.
        boolean jsonHasPrimaryKey = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("artist")) {
                // A JSON null is consumed with skipValue before the field is cleared, which keeps
                // the reader positioned on the next name.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((FavoriteRealmProxyInterface) obj).realmSet$artist(null);
                } else {
                    ((FavoriteRealmProxyInterface) obj).realmSet$artist((String) reader.nextString());
                }
            } else if (name.equals("imageUrl")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((FavoriteRealmProxyInterface) obj).realmSet$imageUrl(null);
                } else {
                    ((FavoriteRealmProxyInterface) obj).realmSet$imageUrl((String) reader.nextString());
                }
            } else if (name.equals("mediaId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((FavoriteRealmProxyInterface) obj).realmSet$mediaId(null);
                } else {
                    ((FavoriteRealmProxyInterface) obj).realmSet$mediaId((String) reader.nextString());
                }
                // A null mediaId still counts as present, matching the nullable key column.
                jsonHasPrimaryKey = true;
            } else if (name.equals("title")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((FavoriteRealmProxyInterface) obj).realmSet$title(null);
                } else {
                    ((FavoriteRealmProxyInterface) obj).realmSet$title((String) reader.nextString());
                }
            } else if (name.equals("trackUrl")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((FavoriteRealmProxyInterface) obj).realmSet$trackUrl(null);
                } else {
                    ((FavoriteRealmProxyInterface) obj).realmSet$trackUrl((String) reader.nextString());
                }
            } else if (name.equals("recentlyPlayed")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((FavoriteRealmProxyInterface) obj).realmSet$recentlyPlayed(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    // Numeric timestamps are milliseconds, and only values above -1 are applied.
                    // Example: 0 sets the epoch, while -1 or lower is consumed but leaves
                    // recentlyPlayed unchanged.
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        ((FavoriteRealmProxyInterface) obj).realmSet$recentlyPlayed(new java.util.Date(timestamp));
                    }
                } else {
                    ((FavoriteRealmProxyInterface) obj).realmSet$recentlyPlayed(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("isFastDl")) {
                if (reader.peek() == JsonToken.NULL) {
                    // A null for the required isFastDl is rejected through
                    // ImageLoader.createException, which receives the reader.
                    throw ImageLoader.createException(reader, "Trying to set non-nullable field 'isFastDl' to null.");
                } else {
                    ((FavoriteRealmProxyInterface) obj).realmSet$isFastDl((boolean) reader.nextBoolean());
                }
            } else if (name.equals("downloadLinkFast")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((FavoriteRealmProxyInterface) obj).realmSet$downloadLinkFast(null);
                } else {
                    ((FavoriteRealmProxyInterface) obj).realmSet$downloadLinkFast((String) reader.nextString());
                }
            } else {
                // Values under unknown names are skipped so the loop stays aligned on the next
                // name.
                reader.skipValue();
            }
        }
        reader.endObject();
        // A missing mediaId is reported only after endObject, so the reader has consumed the whole
        // object either way.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'mediaId'.");
        }
        // The empty flag array copies with no import options.
        return realm.copyToRealm(obj, new ImportFlag[0]);
    }

    /**
     * Returns a managed Favorite for object. That is the object itself if it already belongs to
     * this Realm file, or the cached proxy if this source was already copied in the current
     * operation. When update is true and its mediaId matches, it is the existing row overwritten
     * with the object's values; otherwise it is a new row. The cache maps each source object to
     * its proxy, so a source reached twice maps to one row.
     */
    public static com.lanlevan.musicdownloader.app.model.Favorite copyOrUpdate(Realm realm, FavoriteColumnInfo columnInfo, com.lanlevan.musicdownloader.app.model.Favorite object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            final RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            if (cachedRealmObject.realmGet$proxyState().realm != null) {
                final BaseRealm otherRealm = cachedRealmObject.realmGet$proxyState().realm;
                // A managed object from another thread's Realm is refused outright, even when it
                // refers to the same file.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // The same file means the object is already managed here, so it is returned
                // unchanged without copying.
                if (otherRealm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        RealmObjectProxy cachedProxy = cache.get(object);
        if (cachedProxy != null) {
            return (com.lanlevan.musicdownloader.app.model.Favorite) cachedProxy;
        }
        com.lanlevan.musicdownloader.app.model.Favorite realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            final Table table = realm.schema.getTable(com.lanlevan.musicdownloader.app.model.Favorite.class);
            final long pkColumnIndex = columnInfo.mediaIdIndex;
            long rowIndex = Table.NO_MATCH;
            // The key is read through the interface so plain and managed sources both work; a null
            // key is looked up with findFirstNull.
            String primaryKeyValue = ((FavoriteRealmProxyInterface) object).realmGet$mediaId();
            if (primaryKeyValue == null) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, primaryKeyValue);
            }
            // When no row has this key, the update turns into an insert.
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    UncheckedRow uncheckedRow = table.getUncheckedRow(rowIndex);
                    objectContext.realm = realm;
                    objectContext.row = uncheckedRow;
                    objectContext.columnInfo = columnInfo;
                    objectContext.acceptDefaultValue = false;
                    objectContext.excludeFields = Collections.<String>emptyList();
                    realmObject = new app.realm.FavoriteRealmProxy();
                    // Cached before the fields are written, so repeat visits to the same source
                    // return this proxy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (canUpdate) {
            // Overwrite the existing row with the values of the given object.
            final Table table = realm.schema.getTable(com.lanlevan.musicdownloader.app.model.Favorite.class);
            // Collects all eight values, including the unchanged primary key, and writes them over
            // the existing row; the builder is sized by maxColumnIndex and receives the caller's
            // import flags.
            OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndex, flags);
            builder.addString(columnInfo.artistIndex, ((FavoriteRealmProxyInterface) object).realmGet$artist());
            builder.addString(columnInfo.imageUrlIndex, ((FavoriteRealmProxyInterface) object).realmGet$imageUrl());
            builder.addString(columnInfo.mediaIdIndex, ((FavoriteRealmProxyInterface) object).realmGet$mediaId());
            builder.addString(columnInfo.titleIndex, ((FavoriteRealmProxyInterface) object).realmGet$title());
            builder.addString(columnInfo.trackUrlIndex, ((FavoriteRealmProxyInterface) object).realmGet$trackUrl());
            builder.addDate(columnInfo.recentlyPlayedIndex, ((FavoriteRealmProxyInterface) object).realmGet$recentlyPlayed());
            // The primitive boolean is boxed because the builder takes a Boolean.
            builder.addBoolean(columnInfo.isFastDlIndex, Boolean.valueOf(((FavoriteRealmProxyInterface) object).realmGet$isFastDl()));
            builder.addString(columnInfo.downloadLinkFastIndex, ((FavoriteRealmProxyInterface) object).realmGet$downloadLinkFast());
            builder.updateExistingObject();
        } else {
            final RealmObjectProxy cachedRealmObject = cache.get(object);
            if (cachedRealmObject != null) {
                realmObject = (com.lanlevan.musicdownloader.app.model.Favorite) cachedRealmObject;
            } else {
                // Create a new row and wrap it in a managed proxy.
                final Table table = realm.schema.getTable(com.lanlevan.musicdownloader.app.model.Favorite.class);
                OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndex, flags);
                builder.addString(columnInfo.artistIndex, ((FavoriteRealmProxyInterface) object).realmGet$artist());
                builder.addString(columnInfo.imageUrlIndex, ((FavoriteRealmProxyInterface) object).realmGet$imageUrl());
                builder.addString(columnInfo.mediaIdIndex, ((FavoriteRealmProxyInterface) object).realmGet$mediaId());
                builder.addString(columnInfo.titleIndex, ((FavoriteRealmProxyInterface) object).realmGet$title());
                builder.addString(columnInfo.trackUrlIndex, ((FavoriteRealmProxyInterface) object).realmGet$trackUrl());
                builder.addDate(columnInfo.recentlyPlayedIndex, ((FavoriteRealmProxyInterface) object).realmGet$recentlyPlayed());
                builder.addBoolean(columnInfo.isFastDlIndex, Boolean.valueOf(((FavoriteRealmProxyInterface) object).realmGet$isFastDl()));
                builder.addString(columnInfo.downloadLinkFastIndex, ((FavoriteRealmProxyInterface) object).realmGet$downloadLinkFast());
                // Creates the row with all values at once, then wraps it in a proxy with the same
                // fill, construct and clear order on the shared context as the lookup paths.
                UncheckedRow uncheckedRow = builder.createNewObject();
                final BaseRealm.RealmObjectContext newObjectContext = BaseRealm.objectContext.get();
                final RealmSchema schema = realm.getSchema();
                schema.checkColumnIndices();
                // The column info here is fetched from the realm's schema rather than taken from
                // the columnInfo argument.
                ColumnInfo favoriteColumnInfo = schema.columnIndices.getColumnInfo(com.lanlevan.musicdownloader.app.model.Favorite.class);
                newObjectContext.realm = realm;
                newObjectContext.row = uncheckedRow;
                newObjectContext.columnInfo = favoriteColumnInfo;
                newObjectContext.acceptDefaultValue = false;
                newObjectContext.excludeFields = Collections.<String>emptyList();
                FavoriteRealmProxy proxy = new FavoriteRealmProxy();
                newObjectContext.clear();
                cache.put(object, proxy);
                realmObject = proxy;
            }
        }
        return realmObject;
    }
}
