/*
 * Backs MediaItem objects with rows of a Realm table: each getter and setter reads or writes one
 * column of the row held in proxyState, at the index recorded in columnInfo. The static block
 * declares the table's ten columns, and MediaItemColumnInfo resolves their indices against the
 * open schema. A proxy takes its realm, row and column info from the thread-local
 * BaseRealm.objectContext, so callers fill that context before constructing a proxy and clear it
 * afterwards. The static factory methods turn JSON or unmanaged MediaItem objects into managed
 * rows, using mediaId as the primary key to choose between updating an existing row and creating a
 * new one.
 */
package app.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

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
import io.realm.internal.objectstore.OsObjectBuilder;

import com.lanlevan.musicdownloader.app.model.MediaItem;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends MediaItem so a managed row can be used wherever a MediaItem is expected, with the
 * accessors going to the row instead of Java fields.
 */
public class MediaItemRealmProxy extends MediaItem implements RealmObjectProxy, MediaItemRealmInterface
{
    /**
     * Shared by all instances and built once when the class loads; it describes the MediaItem
     * table, with mediaId as the primary key.
     */
    public static final OsObjectSchemaInfo schemaInfo;
    /**
     * Resolved column positions, assigned from the thread-local context in
     * realm$injectObjectContext.
     */
    public MediaItemColumnInfo columnInfo;
    /**
     * Holds the realm, the row and the construction flags for this object; it stays null until
     * realm$injectObjectContext runs, and most methods dereference it.
     */
    public ProxyState<MediaItem> proxyState;

    /**
     * Column indices for the ten MediaItem fields. Adding a field means adding an index here, a
     * line in copy, and a declaration in the static block below.
     */
    public static final class MediaItemColumnInfo extends ColumnInfo
    {
        public long artistIndex;
        public long imageUrlIndex;
        public long isFastDlIndex;
        public long isSelectedIndex;
        public long downloadIdIndex;
        public long lyricIndex;
        public long mediaIdIndex;
        public long titleIndex;
        public long trackUrlIndex;
        public long downloadLinkFastIndex;
        /**
         * Taken from the schema rather than computed from the ten indices above; copyOrUpdate
         * passes it to each OsObjectBuilder.
         */
        public long maxColumnIndex;

        /**
         * Looks up each column by name in the MediaItem object schema. The 10 passed to super
         * matches the ten columns registered here, and the names must match those declared in the
         * static block.
         */
        public MediaItemColumnInfo(OsSchemaInfo schemaInfo) {
            super(10, true);
            final OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("MediaItem");
            artistIndex = addColumnDetails("artist", "artist", objectSchemaInfo);
            imageUrlIndex = addColumnDetails("imageUrl", "imageUrl", objectSchemaInfo);
            mediaIdIndex = addColumnDetails("mediaId", "mediaId", objectSchemaInfo);
            titleIndex = addColumnDetails("title", "title", objectSchemaInfo);
            trackUrlIndex = addColumnDetails("trackUrl", "trackUrl", objectSchemaInfo);
            isFastDlIndex = addColumnDetails("isFastDl", "isFastDl", objectSchemaInfo);
            downloadLinkFastIndex = addColumnDetails("downloadLinkFast", "downloadLinkFast", objectSchemaInfo);
            downloadIdIndex = addColumnDetails("downloadId", "downloadId", objectSchemaInfo);
            isSelectedIndex = addColumnDetails("isSelected", "isSelected", objectSchemaInfo);
            lyricIndex = addColumnDetails("lyric", "lyric", objectSchemaInfo);
            maxColumnIndex = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Overwrites every index of dst, maxColumnIndex included, with the one in src; both
         * arguments must be MediaItemColumnInfo, or the casts throw ClassCastException.
         */
        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final MediaItemColumnInfo src = (MediaItemColumnInfo) rawSrc;
            final MediaItemColumnInfo dst = (MediaItemColumnInfo) rawDst;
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
            dst.maxColumnIndex = src.maxColumnIndex;
        }
    }

    static
    {
        // Ten persisted properties and no computed ones. The three booleans passed to
        // addPersistedProperty are primary key, indexed and required.
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("MediaItem", 10, 0);
        builder.addPersistedProperty("artist", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("imageUrl", RealmFieldType.STRING, false, false, false);
        // mediaId is the primary key and is indexed but not required, so a null key is allowed,
        // and lookups for it use findFirstNull.
        builder.addPersistedProperty("mediaId", RealmFieldType.STRING, true, true, false);
        builder.addPersistedProperty("title", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("trackUrl", RealmFieldType.STRING, false, false, false);
        // isFastDl, downloadId and isSelected are required, which is why both JSON readers throw
        // on null for these fields instead of storing it.
        builder.addPersistedProperty("isFastDl", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("downloadLinkFast", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("downloadId", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("isSelected", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("lyric", RealmFieldType.STRING, false, false, false);
        schemaInfo = builder.build();
    }

    /**
     * Ends the construction phase, so later realmSet$ calls stop consulting acceptDefaultValue and
     * write through the checked row path.
     */
    public MediaItemRealmProxy()
    {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext()
    {
        // Injection happens once per proxy: a second call returns here and keeps the first realm
        // and row.
        if (proxyState != null)
        {
            return;
        }
        // The caller fills this thread-local context just before constructing the proxy and clears
        // it afterwards. The column info is cast, so the context must hold a MediaItemColumnInfo.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        this.columnInfo = (MediaItemColumnInfo) objectContext.columnInfo;
        this.proxyState = new ProxyState<>(this);
        proxyState.realm = objectContext.realm;
        proxyState.row = objectContext.row;
        proxyState.acceptDefaultValue = objectContext.acceptDefaultValue;
        proxyState.excludeFields = objectContext.excludeFields;
    }

    @Override
    public String realmGet$artist()
    {

        // The realm is checked before each read, so an invalid realm fails here rather than in the
        // row access; every getter in this class follows the same check-then-read pattern on its
        // own column.
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.artistIndex);

    }

    @Override
    public String realmGet$imageUrl()
    {

        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.imageUrlIndex);

    }

    @Override
    public String realmGet$mediaId()
    {

        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.mediaIdIndex);

    }

    @Override
    public String realmGet$title()
    {

        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.titleIndex);

    }

    @Override
    public String realmGet$trackUrl()
    {

        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.trackUrlIndex);

    }

    @Override
    public boolean realmGet$isFastDl()
    {

        proxyState.realm.checkIfValid();
        return proxyState.row.getBoolean(columnInfo.isFastDlIndex);

    }

    @Override
    public String realmGet$downloadLinkFast()
    {

        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.downloadLinkFastIndex);

    }

    @Override
    public int realmGet$downloadId()
    {

        proxyState.realm.checkIfValid();
        // The column holds a long, and the int cast keeps only the low 32 bits, so a stored
        // 4294967297 would read back as 1.
        return (int) proxyState.row.getLong(columnInfo.downloadIdIndex);

    }

    @Override
    public boolean realmGet$isSelected()
    {

        proxyState.realm.checkIfValid();
        return proxyState.row.getBoolean(columnInfo.isSelectedIndex);

    }

    @Override
    public String realmGet$lyric()
    {

        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.lyricIndex);

    }

    @Override
    public void realmSet$artist(String value)
    {

        // A setter takes one of two paths. While the proxy is under construction, the write goes
        // straight to the table at this row's index, with true passed as the default flag, and it
        // is skipped entirely when the context does not accept default values. After construction,
        // the realm is checked and the row is written directly.
        if (proxyState.underConstruction)
        {
            // default value of the field is used
            if (!proxyState.acceptDefaultValue)
            {
                return;
            }
            final Row row = proxyState.row;

            if (value == null)
            {
                // A null value clears the column rather than storing a string, in both paths.
                row.getTable().setNull(columnInfo.artistIndex, row.getIndex(), true);
            }
            else
            {
                row.getTable().setString(columnInfo.artistIndex, row.getIndex(), value, true);
            }

        }
        else
        {
            // After construction the realm is validated first, as in the getters, so a write on an
            // invalid realm fails before touching the row.
            proxyState.realm.checkIfValid();
            if (value == null)
            {
                proxyState.row.setNull(columnInfo.artistIndex);

            }
            else
            {
                proxyState.row.setString(columnInfo.artistIndex, value);

            }
        }

    }

    @Override
    public void realmSet$imageUrl(String value)
    {

        // imageUrl goes through the same construction and checked-write paths as realmSet$artist.
        if (proxyState.underConstruction)
        {
            // default value of the field is used
            if (!proxyState.acceptDefaultValue)
            {
                return;
            }
            final Row row = proxyState.row;

            if (value == null)
            {
                row.getTable().setNull(columnInfo.imageUrlIndex, row.getIndex(), true);
            }
            else
            {
                row.getTable().setString(columnInfo.imageUrlIndex, row.getIndex(), value, true);
            }

        }
        else
        {
            proxyState.realm.checkIfValid();
            if (value == null)
            {
                proxyState.row.setNull(columnInfo.imageUrlIndex);

            }
            else
            {
                proxyState.row.setString(columnInfo.imageUrlIndex, value);

            }
        }

    }

    /**
     * After construction every call throws a RealmException, whatever the value, once the realm
     * has been checked. The key can only be set on unmanaged objects, as createFromJsonStream does
     * before copying.
     */
    @Override
    public void realmSet$mediaId(String value)
    {

        if (proxyState.underConstruction)
        {
            // the primary key is already set when the row is created
            return;
        }
        proxyState.realm.checkIfValid();
        throw new RealmException("Primary key field 'mediaId' cannot be changed after object was created.");

    }

    @Override
    public void realmSet$title(String value)
    {

        // title follows the nullable String pattern of realmSet$artist, including the null branch
        // that clears the column.
        if (proxyState.underConstruction)
        {
            // default value of the field is used
            if (!proxyState.acceptDefaultValue)
            {
                return;
            }
            final Row row = proxyState.row;

            if (value == null)
            {
                row.getTable().setNull(columnInfo.titleIndex, row.getIndex(), true);
            }
            else
            {
                row.getTable().setString(columnInfo.titleIndex, row.getIndex(), value, true);
            }

        }
        else
        {
            proxyState.realm.checkIfValid();
            if (value == null)
            {
                proxyState.row.setNull(columnInfo.titleIndex);

            }
            else
            {
                proxyState.row.setString(columnInfo.titleIndex, value);

            }
        }

    }

    @Override
    public void realmSet$trackUrl(String value)
    {

        // trackUrl uses the same nullable String write paths; as in every setter here, the
        // construction path performs no validity check.
        if (proxyState.underConstruction)
        {
            // default value of the field is used
            if (!proxyState.acceptDefaultValue)
            {
                return;
            }
            final Row row = proxyState.row;

            if (value == null)
            {
                row.getTable().setNull(columnInfo.trackUrlIndex, row.getIndex(), true);
            }
            else
            {
                row.getTable().setString(columnInfo.trackUrlIndex, row.getIndex(), value, true);
            }

        }
        else
        {
            proxyState.realm.checkIfValid();
            if (value == null)
            {
                proxyState.row.setNull(columnInfo.trackUrlIndex);

            }
            else
            {
                proxyState.row.setString(columnInfo.trackUrlIndex, value);

            }
        }

    }

    @Override
    public void realmSet$isFastDl(boolean value)
    {

        // A boolean cannot be null, so both paths write the value directly with no setNull branch;
        // the column is required.
        if (proxyState.underConstruction)
        {
            // default value of the field is used
            if (!proxyState.acceptDefaultValue)
            {
                return;
            }
            final Row row = proxyState.row;

            row.getTable().setBoolean(columnInfo.isFastDlIndex, row.getIndex(), value, true);

        }
        else
        {
            proxyState.realm.checkIfValid();

            proxyState.row.setBoolean(columnInfo.isFastDlIndex, value);

        }

    }

    /**
     * downloadLinkFast follows the same pattern as realmSet$artist, including the null branch that
     * clears the column.
     */
    @Override
    public void realmSet$downloadLinkFast(String value)
    {

        if (proxyState.underConstruction)
        {
            // default value of the field is used
            if (!proxyState.acceptDefaultValue)
            {
                return;
            }
            final Row row = proxyState.row;

            if (value == null)
            {
                row.getTable().setNull(columnInfo.downloadLinkFastIndex, row.getIndex(), true);
            }
            else
            {
                row.getTable().setString(columnInfo.downloadLinkFastIndex, row.getIndex(), value, true);
            }

        }
        else
        {
            proxyState.realm.checkIfValid();
            if (value == null)
            {
                proxyState.row.setNull(columnInfo.downloadLinkFastIndex);

            }
            else
            {
                proxyState.row.setString(columnInfo.downloadLinkFastIndex, value);

            }
        }

    }

    @Override
    public void realmSet$downloadId(int value)
    {

        // The int widens losslessly to the long stored in the INTEGER column, so any int value
        // fits; during construction the write is still skipped when defaults are not accepted.
        if (proxyState.underConstruction)
        {
            // default value of the field is used
            if (!proxyState.acceptDefaultValue)
            {
                return;
            }
            final Row row = proxyState.row;

            row.getTable().setLong(columnInfo.downloadIdIndex, row.getIndex(), value, true);

        }
        else
        {
            proxyState.realm.checkIfValid();

            proxyState.row.setLong(columnInfo.downloadIdIndex, value);

        }

    }

    @Override
    public void realmSet$isSelected(boolean value)
    {

        // isSelected, like isFastDl, is required and takes a primitive, so there is no null
        // branch.
        if (proxyState.underConstruction)
        {
            // default value of the field is used
            if (!proxyState.acceptDefaultValue)
            {
                return;
            }
            final Row row = proxyState.row;

            row.getTable().setBoolean(columnInfo.isSelectedIndex, row.getIndex(), value, true);

        }
        else
        {
            proxyState.realm.checkIfValid();

            proxyState.row.setBoolean(columnInfo.isSelectedIndex, value);

        }

    }

    @Override
    public void realmSet$lyric(String value)
    {

        // lyric follows the nullable String pattern of realmSet$artist.
        if (proxyState.underConstruction)
        {
            // default value of the field is used
            if (!proxyState.acceptDefaultValue)
            {
                return;
            }
            final Row row = proxyState.row;

            if (value == null)
            {
                row.getTable().setNull(columnInfo.lyricIndex, row.getIndex(), true);
            }
            else
            {
                row.getTable().setString(columnInfo.lyricIndex, row.getIndex(), value, true);
            }

        }
        else
        {
            proxyState.realm.checkIfValid();
            if (value == null)
            {
                proxyState.row.setNull(columnInfo.lyricIndex);

            }
            else
            {
                proxyState.row.setString(columnInfo.lyricIndex, value);

            }
        }

    }

    /**
     * Builds new column indices for the given schema on each call; nothing is cached here.
     */
    public static MediaItemColumnInfo createColumnInfo(OsSchemaInfo schemaInfo)
    {
        return new MediaItemColumnInfo(schemaInfo);
    }

    /**
     * Applies a JSON object to a MediaItem row. With update set, an existing row with the same
     * mediaId is wrapped and edited in place; otherwise a new row is created with that key. Each
     * listed key then writes its field, and fields whose keys are absent keep their current
     * values.
     */
    public static MediaItem createOrUpdateFromJson(Realm realm, JSONObject json, boolean update) throws JSONException
    {
        // No fields are excluded when a new object is created.
        final List<String> excludeFields = Collections.emptyList();
        MediaItemRealmProxy obj = null;
        if (update)
        {
            final Table table = realm.schema.getTable(MediaItem.class);
            realm.schema.checkColumnIndices();
            // Column info comes from the realm schema here, after checkColumnIndices, rather than
            // from a parameter.
            final long pkColumnIndex = ((MediaItemColumnInfo) realm.schema.columnIndices.getColumnInfo(MediaItem.class)).mediaIdIndex;
            long rowIndex;
            // org.json's isNull is also true when the key is absent, so {"title":"x"} with no
            // mediaId searches for the row whose key is null.
            if (json.isNull("mediaId"))
            {
                rowIndex = table.findFirstNull(pkColumnIndex);
            }
            else
            {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("mediaId"));
            }
            // -1 means that no row has this primary key
            if (rowIndex != -1L)
            {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try
                {
                    final UncheckedRow row = table.getUncheckedRow(rowIndex);
                    realm.schema.checkColumnIndices();
                    final ColumnInfo rowColumnInfo = realm.schema.columnIndices.getColumnInfo(MediaItem.class);
                    objectContext.realm = realm;
                    objectContext.row = row;
                    objectContext.columnInfo = rowColumnInfo;
                    // With acceptDefaultValue false, any setter call made while this proxy is
                    // under construction returns without touching the existing row.
                    objectContext.acceptDefaultValue = false;
                    objectContext.excludeFields = Collections.<String> emptyList();
                    obj = new MediaItemRealmProxy();

                }
                finally
                {
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or no row matched. Creating a row requires the key to be
        // present in the JSON, though its value may be null.
        if (obj == null)
        {
            if (!json.has("mediaId"))
            {
                // For update=true and {"title":"x"}, if no row has a null key, the lookup finds
                // nothing and the call ends here.
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'mediaId'.");
            }
            if (json.isNull("mediaId"))
            {
                // A JSON null key creates the row with a null primary key.
                obj = (MediaItemRealmProxy) realm.createObjectInternal(MediaItem.class, null, true, excludeFields);

            }
            else
            {
                obj = (MediaItemRealmProxy) realm.createObjectInternal(MediaItem.class, json.getString("mediaId"), true, excludeFields);

            }
        }
        // Each optional field follows this pattern: an absent key leaves the column unchanged, a
        // JSON null stores null, and any other value is read with getString.
        if (json.has("artist"))
        {
            if (json.isNull("artist"))
            {
                obj.realmSet$artist(null);

            }
            else
            {
                obj.realmSet$artist(json.getString("artist"));
            }
        }
        if (json.has("imageUrl"))
        {
            if (json.isNull("imageUrl"))
            {
                obj.realmSet$imageUrl(null);

            }
            else
            {
                obj.realmSet$imageUrl(json.getString("imageUrl"));
            }
        }
        if (json.has("title"))
        {
            if (json.isNull("title"))
            {
                obj.realmSet$title(null);

            }
            else
            {
                obj.realmSet$title(json.getString("title"));
            }
        }
        if (json.has("trackUrl"))
        {
            if (json.isNull("trackUrl"))
            {
                obj.realmSet$trackUrl(null);

            }
            else
            {
                obj.realmSet$trackUrl(json.getString("trackUrl"));
            }
        }
        if (json.has("isFastDl"))
        {
            if (json.isNull("isFastDl"))
            {
                // This field is required, so null throws, but fields handled earlier, such as
                // artist and title, have already been written to obj by then.
                throw new IllegalArgumentException("Trying to set non-nullable field 'isFastDl' to null.");
            }
            else
            {
                obj.realmSet$isFastDl(json.getBoolean("isFastDl"));
            }
        }
        if (json.has("downloadLinkFast"))
        {
            if (json.isNull("downloadLinkFast"))
            {
                obj.realmSet$downloadLinkFast(null);

            }
            else
            {
                obj.realmSet$downloadLinkFast(json.getString("downloadLinkFast"));
            }
        }
        if (json.has("downloadId"))
        {
            if (json.isNull("downloadId"))
            {
                // downloadId is required in the same way as isFastDl, so a null throws after
                // earlier fields are written.
                throw new IllegalArgumentException("Trying to set non-nullable field 'downloadId' to null.");
            }
            else
            {
                obj.realmSet$downloadId(json.getInt("downloadId"));
            }
        }
        if (json.has("isSelected"))
        {
            if (json.isNull("isSelected"))
            {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isSelected' to null.");
            }
            else
            {
                obj.realmSet$isSelected(json.getBoolean("isSelected"));
            }
        }
        if (json.has("lyric"))
        {
            if (json.isNull("lyric"))
            {
                obj.realmSet$lyric(null);

            }
            else
            {
                obj.realmSet$lyric(json.getString("lyric"));
            }
        }
        // The returned proxy is managed by realm whether it was found or created.
        return obj;
    }

    /**
     * Reads one JSON object from a stream into an unmanaged MediaItem, then copies it into the
     * realm. Keys may come in any order, and unknown keys are skipped. The TargetApi annotation
     * marks the use of android.util.JsonReader, which arrived in API level 11.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static MediaItem createFromJsonStream(Realm realm, JsonReader reader) throws IOException
    {
        // Values collect on a plain MediaItem, so nothing touches the realm until copyToRealm at
        // the end.
        final MediaItem items = new MediaItem();
        reader.beginObject();
        // Records whether the key was seen at all, because a null value still counts as present.
        boolean hasMediaId = false;
        while (reader.hasNext())
        {
            final String name = reader.nextName();
            if (name.equals("artist"))
            {
                // The reader peeks for a JSON null first, because nextString does not accept a
                // null token.
                if (reader.peek() != JsonToken.NULL)
                {
                    items.realmSet$artist(reader.nextString());
                }
                else
                {
                    // skipValue consumes the null token so the reader stays positioned at the next
                    // name.
                    reader.skipValue();
                    items.realmSet$artist(null);
                }
            }
            else if (name.equals("imageUrl"))
            {
                if (reader.peek() != JsonToken.NULL)
                {
                    items.realmSet$imageUrl(reader.nextString());
                }
                else
                {
                    reader.skipValue();
                    items.realmSet$imageUrl(null);
                }
            }
            else if (name.equals("mediaId"))
            {
                if (reader.peek() != JsonToken.NULL)
                {
                    items.realmSet$mediaId(reader.nextString());
                }
                else
                {
                    reader.skipValue();
                    items.realmSet$mediaId(null);
                }
                // This is set in both branches, so {"mediaId": null} passes the check below, and
                // its row is created with a null key.
                hasMediaId = true;
            }
            else if (name.equals("title"))
            {
                if (reader.peek() != JsonToken.NULL)
                {
                    items.realmSet$title(reader.nextString());
                }
                else
                {
                    reader.skipValue();
                    items.realmSet$title(null);
                }
            }
            else if (name.equals("trackUrl"))
            {
                if (reader.peek() != JsonToken.NULL)
                {
                    items.realmSet$trackUrl(reader.nextString());
                }
                else
                {
                    reader.skipValue();
                    items.realmSet$trackUrl(null);
                }
            }
            else if (name.equals("isFastDl"))
            {
                if (reader.peek() != JsonToken.NULL)
                {
                    items.realmSet$isFastDl(reader.nextBoolean());
                }
                else
                {
                    // The null is consumed before the throw, which ends the whole read; nothing
                    // has been written to the realm at this point.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isFastDl' to null.");
                }
            }
            else if (name.equals("downloadLinkFast"))
            {
                if (reader.peek() != JsonToken.NULL)
                {
                    items.realmSet$downloadLinkFast(reader.nextString());
                }
                else
                {
                    reader.skipValue();
                    items.realmSet$downloadLinkFast(null);
                }
            }
            else if (name.equals("downloadId"))
            {
                if (reader.peek() != JsonToken.NULL)
                {
                    items.realmSet$downloadId(reader.nextInt());
                }
                else
                {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'downloadId' to null.");
                }
            }
            else if (name.equals("isSelected"))
            {
                if (reader.peek() != JsonToken.NULL)
                {
                    items.realmSet$isSelected(reader.nextBoolean());
                }
                else
                {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isSelected' to null.");
                }
            }
            else if (name.equals("lyric"))
            {
                if (reader.peek() != JsonToken.NULL)
                {
                    items.realmSet$lyric(reader.nextString());
                }
                else
                {
                    reader.skipValue();
                    items.realmSet$lyric(null);
                }
            }
            else
            {
                // Unrecognised keys are skipped along with their values, including nested objects
                // and arrays.
                reader.skipValue();
            }
        }
        reader.endObject();
        // The check runs only after the whole object is read, so the key may appear anywhere in
        // it.
        if (!hasMediaId)
        {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'mediaId'.");
        }
        // Copies with no import flags; the result is the managed object, not items.
        return realm.copyToRealm(items, new ImportFlag[0]);
    }

    /**
     * Returns a managed MediaItem for object. That is the object itself if it already belongs to
     * this realm file, a cached copy if one was made earlier in this pass, an existing row updated
     * from object when update is set and its mediaId matches, or else a new row. The cache maps
     * each source object to its managed counterpart, so an object reached twice is copied once.
     */
    public static MediaItem copyOrUpdate(Realm realm, MediaItemColumnInfo columnInfo, MediaItem object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags)
    {
        // Managed objects are checked first. One from another thread is refused, and one from the
        // same realm file is returned unchanged; one from a different file on this thread falls
        // through and is copied.
        if ((object instanceof RealmObjectProxy) && ((RealmObjectProxy) object).realmGet$proxyState().realm != null)
        {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().realm;
            if (otherRealm.threadId != realm.threadId)
            {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            if (otherRealm.configuration.canonicalPath.equals(realm.configuration.canonicalPath))
            {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // A source object already copied in this operation returns the copy made then.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null)
        {
            return (MediaItem) cachedRealmObject;
        }

        MediaItem realmObject = null;
        // Starts as the caller's update flag and drops to false when no row has this mediaId,
        // turning the update into an insert.
        boolean canUpdate = update;
        if (canUpdate)
        {
            final Table table = realm.schema.getTable(MediaItem.class);
            final long pkColumnIndex = columnInfo.mediaIdIndex;
            final String mediaId = object.realmGet$mediaId();
            long rowIndex;
            // A null mediaId is matched against the row with a null key, because the key column
            // allows null.
            if (mediaId == null)
            {
                rowIndex = table.findFirstNull(pkColumnIndex);
            }
            else
            {
                rowIndex = table.findFirstString(pkColumnIndex, mediaId);
            }
            // -1 means that no row has this primary key
            if (rowIndex == -1L)
            {
                canUpdate = false;
            }
            else
            {
                try
                {
                    // Wraps the matching row using the caller's columnInfo and caches it before
                    // any field is written, so the cache already points at this row.
                    final UncheckedRow row = table.getUncheckedRow(rowIndex);
                    objectContext.realm = realm;
                    objectContext.row = row;
                    objectContext.columnInfo = columnInfo;
                    objectContext.acceptDefaultValue = false;
                    objectContext.excludeFields = Collections.<String> emptyList();
                    realmObject = new MediaItemRealmProxy();

                    cache.put(object, (RealmObjectProxy) realmObject);
                }
                finally
                {
                    // Cleared in finally so the thread-local context does not keep this row after
                    // the proxy is built or after construction fails.
                    objectContext.clear();
                }
            }
        }
        if (canUpdate)
        {
            final Table table = realm.schema.getTable(MediaItem.class);
            // All ten columns are written from object, so an update overwrites every field, nulls
            // included, and the key is written again with its unchanged value.
            final OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndex, flags);
            builder.addString(columnInfo.artistIndex, object.realmGet$artist());
            builder.addString(columnInfo.imageUrlIndex, object.realmGet$imageUrl());
            builder.addString(columnInfo.mediaIdIndex, object.realmGet$mediaId());
            builder.addString(columnInfo.titleIndex, object.realmGet$title());
            builder.addString(columnInfo.trackUrlIndex, object.realmGet$trackUrl());
            // Primitive values are boxed for the builder's add methods.
            builder.addBoolean(columnInfo.isFastDlIndex, Boolean.valueOf(object.realmGet$isFastDl()));
            builder.addString(columnInfo.downloadLinkFastIndex, object.realmGet$downloadLinkFast());
            builder.addInteger(columnInfo.downloadIdIndex, Integer.valueOf(object.realmGet$downloadId()));
            builder.addBoolean(columnInfo.isSelectedIndex, Boolean.valueOf(object.realmGet$isSelected()));
            builder.addString(columnInfo.lyricIndex, object.realmGet$lyric());
            // Writes the collected values into the existing row; realmObject is the proxy already
            // wrapping that row, so it is what the method returns.
            builder.updateExistingObject();
        }
        else
        {
            // Checks the cache again before inserting; on a miss, a new row is built.
            final RealmObjectProxy cachedCopy = cache.get(object);
            if (cachedCopy != null)
            {
                realmObject = (MediaItem) cachedCopy;
            }
            else
            {
                final Table table = realm.schema.getTable(MediaItem.class);
                final OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndex, flags);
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
                // createNewObject inserts a row holding all ten values, mediaId included, and
                // returns it for wrapping.
                final UncheckedRow row = builder.createNewObject();

                final BaseRealm.RealmObjectContext copyContext = BaseRealm.objectContext.get();
                final RealmSchema schema = realm.getSchema();
                schema.checkColumnIndices();
                // Unlike the update path, this proxy's column info comes from the realm schema
                // rather than the columnInfo argument.
                final ColumnInfo rowColumnInfo = schema.columnIndices.getColumnInfo(MediaItem.class);
                copyContext.realm = realm;
                copyContext.row = row;
                copyContext.columnInfo = rowColumnInfo;
                copyContext.acceptDefaultValue = false;
                copyContext.excludeFields = Collections.<String> emptyList();
                final MediaItemRealmProxy realmCopy = new MediaItemRealmProxy();
                // Cleared right after construction so the next proxy built on this thread does not
                // pick up this row.
                copyContext.clear();
                // Caching the copy lets a later reference to the same source object in this call
                // chain reuse it instead of inserting again.
                cache.put(object, realmCopy);
                realmObject = realmCopy;
            }
        }
        return realmObject;
    }

    @Override
    public ProxyState<?> realmGet$proxyState()
    {
        // Exposes the realm and row to outside code; copyOrUpdate reads it from other objects to
        // compare thread and realm path.
        return proxyState;
    }

    @Override
    public int hashCode()
    {
        // The hash uses the realm file path, the table name and the row index, the same three
        // values that equals compares, so two proxies on one row hash alike.
        String realmName = proxyState.realm.configuration.canonicalPath;
        String tableName = proxyState.row.getTable().getName();
        long rowIndex = proxyState.row.getIndex();

        // The standard 17 and 31 combination; null path or table name contributes 0.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into 32 bits by xoring its halves. Index 5 gives 5, and index
        // 4294967297 gives 4294967296 before the int cast, which then yields 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o)
    {
        // Identity here is the stored row, not the field values: being equal requires exactly this
        // class, the same realm file path, the same table and the same row index.
        if (this == o)
        {
            return true;
        }
        // The class comparison is exact, so a plain MediaItem never equals a proxy, even with
        // identical fields.
        if (o == null || MediaItemRealmProxy.class != o.getClass())
        {
            return false;
        }
        MediaItemRealmProxy aMediaItem = (MediaItemRealmProxy) o;

        String path = proxyState.realm.configuration.canonicalPath;
        String otherPath = aMediaItem.proxyState.realm.configuration.canonicalPath;
        // The comparison is null-aware, so two null paths count as equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null)
        {
            return false;
        }

        String tableName = proxyState.row.getTable().getName();
        String otherTableName = aMediaItem.proxyState.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null)
        {
            return false;
        }

        // Two separate proxy instances for the same row pass every check and compare equal.
        if (proxyState.row.getIndex() != aMediaItem.proxyState.row.getIndex())
        {
            return false;
        }

        return true;
    }
}
