/*
 * Maps PlaylistItem objects onto rows of the PlaylistItem table. A static schema description and a
 * column-index holder describe that table, and each accessor reads or writes the bound row through
 * proxyState. Where this class builds a proxy itself, it fills the thread-local object context
 * just before calling the constructor and clears it afterwards. Managed objects come from three
 * entry points: a JSONObject, a JsonReader (via an unmanaged PlaylistItem and copyToRealm), or any
 * PlaylistItem through copyOrUpdate, which looks up mediaId when updating. Equality and hashing
 * use the realm's canonical path, the table name and the row index, never the field values.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.lanlevan.musicdownloader.app.model.PlaylistItem;

import io.realm.BaseRealm;
import io.realm.ImportFlag;
import io.realm.ProxyState;
import io.realm.Realm;
import io.realm.RealmFieldType;
import io.realm.RealmModel;
import io.realm.RealmSchema;
import io.realm.com_lanlevan_musicdownloader_app_model_PlaylistItemRealmProxyInterface;
import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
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
 * Realm proxy for PlaylistItem: every accessor reads or writes the row held in proxyState, not the
 * fields inherited from PlaylistItem.
 */
public class com_lanlevan_musicdownloader_app_model_PlaylistItemRealmProxy extends com.lanlevan.musicdownloader.app.model.PlaylistItem
    implements RealmObjectProxy, com_lanlevan_musicdownloader_app_model_PlaylistItemRealmProxyInterface {
  /**
   * Built once when the class loads and never reassigned; it describes the eight persisted
   * properties and their flags.
   */
  public static final OsObjectSchemaInfo expectedObjectSchemaInfo;

  // Schema expected for the PlaylistItem table.
  static {
    // Eight persisted properties and no computed ones; the count must match the eight
    // addPersistedProperty calls below.
    OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("PlaylistItem", 8, 0);
    builder.addPersistedProperty("artist", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("imageUrl", RealmFieldType.STRING, false, false, false);
    // mediaId is flagged as primary key and indexed but not required, so a null key is allowed;
    // that is why the lookups below search with findFirstNull when the key is null.
    builder.addPersistedProperty("mediaId", RealmFieldType.STRING, true, true, false);
    builder.addPersistedProperty("title", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("trackUrl", RealmFieldType.STRING, false, false, false);
    // isFastDl is the only property marked required, which matches its primitive boolean accessors
    // and the errors thrown below for a JSON null.
    builder.addPersistedProperty("isFastDl", RealmFieldType.BOOLEAN, false, false, true);
    builder.addPersistedProperty("downloadLinkFast", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("recentlyPlayed", RealmFieldType.DATE, false, false, false);
    expectedObjectSchemaInfo = builder.build();
  }

  // Column indices of the PlaylistItem table.
  public static final class PlaylistItemColumnInfo extends ColumnInfo {
    /**
     * Each index is looked up by property name in the schema info passed to the constructor, so
     * its value comes from that schema and not from the order of these fields.
     */
    public long artistIndex;
    public long imageUrlIndex;
    public long mediaIdIndex;
    public long titleIndex;
    public long trackUrlIndex;
    public long isFastDlIndex;
    public long downloadLinkFastIndex;
    public long recentlyPlayedIndex;
    /**
     * Passed to OsObjectBuilder in copyOrUpdate as the builder's column bound.
     */
    public long maxColumnIndex;

    public PlaylistItemColumnInfo(OsSchemaInfo schemaInfo) {
      // Sized for the eight columns registered below.
      super(8, true);
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("PlaylistItem");
      this.artistIndex = addColumnDetails("artist", "artist", objectSchemaInfo);
      this.imageUrlIndex = addColumnDetails("imageUrl", "imageUrl", objectSchemaInfo);
      this.mediaIdIndex = addColumnDetails("mediaId", "mediaId", objectSchemaInfo);
      this.titleIndex = addColumnDetails("title", "title", objectSchemaInfo);
      this.trackUrlIndex = addColumnDetails("trackUrl", "trackUrl", objectSchemaInfo);
      this.isFastDlIndex = addColumnDetails("isFastDl", "isFastDl", objectSchemaInfo);
      this.downloadLinkFastIndex = addColumnDetails("downloadLinkFast", "downloadLinkFast", objectSchemaInfo);
      this.recentlyPlayedIndex = addColumnDetails("recentlyPlayed", "recentlyPlayed", objectSchemaInfo);
      this.maxColumnIndex = objectSchemaInfo.getMaxColumnIndex();
    }

    /**
     * Copies every index including maxColumnIndex, so dst then reads the same columns as src; both
     * arguments must be PlaylistItemColumnInfo, or the casts throw ClassCastException.
     */
    @Override
    public final void copy(ColumnInfo src, ColumnInfo dst) {
      final PlaylistItemColumnInfo src_ = (PlaylistItemColumnInfo) src;
      final PlaylistItemColumnInfo dst_ = (PlaylistItemColumnInfo) dst;
      dst_.artistIndex = src_.artistIndex;
      dst_.imageUrlIndex = src_.imageUrlIndex;
      dst_.mediaIdIndex = src_.mediaIdIndex;
      dst_.titleIndex = src_.titleIndex;
      dst_.trackUrlIndex = src_.trackUrlIndex;
      dst_.isFastDlIndex = src_.isFastDlIndex;
      dst_.downloadLinkFastIndex = src_.downloadLinkFastIndex;
      dst_.recentlyPlayedIndex = src_.recentlyPlayedIndex;
      dst_.maxColumnIndex = src_.maxColumnIndex;
    }
  }

  /**
   * Both stay null until realm$injectObjectContext runs, and every accessor dereferences them, so
   * an accessor called before injection throws NullPointerException.
   */
  public PlaylistItemColumnInfo columnInfo;
  public ProxyState<PlaylistItem> proxyState;

  /**
   * proxyState is still null here, so this call only works if an initializer in the proxy
   * framework has already filled proxyState.
   */
  public com_lanlevan_musicdownloader_app_model_PlaylistItemRealmProxy() {
    proxyState.setConstructionFinished();
  }

  @Override
  @SuppressWarnings("cast")
  public void realm$injectObjectContext() {
    // Returns early once injected, so a second call cannot rebind the proxy to a different row or
    // realm.
    if (proxyState != null) {
      return;
    }

    // Reads the thread-local context that the creator filled just before calling new com_lanlevan_musicdownloader_app_model_PlaylistItemRealmProxy();
    // creators clear it in a finally block afterwards.
    final BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
    // The cast assumes the context holds a PlaylistItemColumnInfo; the creators in this class set
    // it from the column info found for PlaylistItem.class.
    this.columnInfo = (PlaylistItemColumnInfo) context.columnInfo;
    this.proxyState = new ProxyState<PlaylistItem>(this);
    proxyState.realm = context.realm;
    proxyState.row = context.row;
    proxyState.acceptDefaultValue = context.acceptDefaultValue;
    proxyState.excludeFields = context.excludeFields;
  }

  @Override
  public String realmGet$artist() {
    // checkIfValid runs before the row is touched, so a realm that fails that check raises before
    // any read.
    proxyState.realm.checkIfValid();
    return proxyState.row.getString(columnInfo.artistIndex);
  }

  @Override
  public void realmSet$artist(String value) {
    // While the object is being created, values go straight into the table.
    if (proxyState.underConstruction) {
      // With acceptDefaultValue false nothing is written, so values set while an object is being
      // created are dropped.
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      if (value == null) {
        // During construction the write goes through the Table with the row's index passed
        // explicitly; after construction the row's own setters below are used instead.
        proxyState.row.getTable().setNull(columnInfo.artistIndex, proxyState.row.getIndex(), true);
      } else {
        proxyState.row.getTable().setString(columnInfo.artistIndex, proxyState.row.getIndex(), value, true);
      }
      return;
    }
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
    // Same three-way pattern as realmSet$artist: values are dropped during construction when
    // defaults are refused, written through the Table during construction otherwise, and written
    // through the checked row afterwards.
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      if (value == null) {
        proxyState.row.getTable().setNull(columnInfo.imageUrlIndex, proxyState.row.getIndex(), true);
      } else {
        proxyState.row.getTable().setString(columnInfo.imageUrlIndex, proxyState.row.getIndex(), value, true);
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
    if (proxyState.underConstruction) {
      // This is the primary key and it has already been set.
      return;
    }
    // After construction every call throws RealmException once the realm passes checkIfValid, even
    // when the value equals the current key.
    proxyState.realm.checkIfValid();
    throw new RealmException("Primary key field 'mediaId' cannot be changed after object was created.");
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
      if (value == null) {
        proxyState.row.getTable().setNull(columnInfo.titleIndex, proxyState.row.getIndex(), true);
      } else {
        proxyState.row.getTable().setString(columnInfo.titleIndex, proxyState.row.getIndex(), value, true);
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
      if (value == null) {
        proxyState.row.getTable().setNull(columnInfo.trackUrlIndex, proxyState.row.getIndex(), true);
      } else {
        proxyState.row.getTable().setString(columnInfo.trackUrlIndex, proxyState.row.getIndex(), value, true);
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
    // Read as a primitive with no null check, unlike realmGet$recentlyPlayed, because the column
    // is required.
    proxyState.realm.checkIfValid();
    return proxyState.row.getBoolean(columnInfo.isFastDlIndex);
  }

  @Override
  public void realmSet$isFastDl(boolean value) {
    // Unlike the String setters there is no null branch, since a primitive boolean cannot be null.
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      proxyState.row.getTable().setBoolean(columnInfo.isFastDlIndex, proxyState.row.getIndex(), value, true);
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
      if (value == null) {
        proxyState.row.getTable().setNull(columnInfo.downloadLinkFastIndex, proxyState.row.getIndex(), true);
      } else {
        proxyState.row.getTable().setString(columnInfo.downloadLinkFastIndex, proxyState.row.getIndex(), value, true);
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
  public Date realmGet$recentlyPlayed() {
    proxyState.realm.checkIfValid();
    // The null check comes first, so a cleared column returns null instead of reaching getDate.
    if (proxyState.row.isNull(columnInfo.recentlyPlayedIndex)) {
      return null;
    }
    return proxyState.row.getDate(columnInfo.recentlyPlayedIndex);
  }

  @Override
  public void realmSet$recentlyPlayed(Date value) {
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      if (value == null) {
        proxyState.row.getTable().setNull(columnInfo.recentlyPlayedIndex, proxyState.row.getIndex(), true);
      } else {
        proxyState.row.getTable().setDate(columnInfo.recentlyPlayedIndex, proxyState.row.getIndex(), value, true);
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

  /**
   * Resolves fresh indices against the given schema info each time it is called.
   */
  public static PlaylistItemColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
    return new PlaylistItemColumnInfo(schemaInfo);
  }

  /**
   * With update true, a row whose mediaId matches the JSON key is reused; otherwise, or when no
   * row matches, a new object is created with that key. Only keys present in the JSON are then
   * written, so absent keys leave the row's existing or default values in place.
   */
  public static PlaylistItem createOrUpdateUsingJsonObject(Realm realm, JSONObject json,
      boolean update) throws JSONException {
    final List<String> excludeFields = Collections.<String> emptyList();
    PlaylistItem obj = null;
    if (update) {
      Table table = realm.schema.getTable(PlaylistItem.class);
      RealmSchema realmSchema = realm.schema;
      realmSchema.checkColumnIndices();
      long pkColumnIndex = ((PlaylistItemColumnInfo) realmSchema.columnIndices.getColumnInfo(PlaylistItem.class)).mediaIdIndex;
      long rowIndex;
      // JSONObject.isNull is also true when the key is absent, so a JSON without mediaId searches
      // for the row whose key is null; if such a row exists it is reused and no exception is
      // thrown.
      if (json.isNull("mediaId")) {
        rowIndex = table.findFirstNull(pkColumnIndex);
      } else {
        rowIndex = table.findFirstString(pkColumnIndex, json.getString("mediaId"));
      }
      // -1 means no row matched; obj stays null and the creation branch below runs.
      if (rowIndex != -1L) {
        final BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
        try {
          UncheckedRow row = table.getUncheckedRow(rowIndex);
          RealmSchema rowSchema = realm.schema;
          rowSchema.checkColumnIndices();
          ColumnInfo rowColumnInfo = rowSchema.columnIndices.getColumnInfo(PlaylistItem.class);
          objectContext.realm = realm;
          objectContext.row = row;
          objectContext.columnInfo = rowColumnInfo;
          objectContext.acceptDefaultValue = false;
          objectContext.excludeFields = Collections.<String> emptyList();
          obj = new com_lanlevan_musicdownloader_app_model_PlaylistItemRealmProxy();
        } finally {
          // clear runs in finally, so a failing construction cannot leave this row in the
          // thread-local context for the next proxy built on this thread.
          objectContext.clear();
        }
      }
    }
    if (obj == null) {
      // Here has() separates the two cases that isNull merged above: a missing key throws, while
      // an explicit null creates an object with a null key.
      if (json.has("mediaId")) {
        if (json.isNull("mediaId")) {
          obj = (com_lanlevan_musicdownloader_app_model_PlaylistItemRealmProxy) realm.createObjectInternal(PlaylistItem.class, null, true, excludeFields);
        } else {
          obj = (com_lanlevan_musicdownloader_app_model_PlaylistItemRealmProxy) realm.createObjectInternal(PlaylistItem.class, json.getString("mediaId"), true, excludeFields);
        }
      } else {
        throw new IllegalArgumentException("JSON object doesn't have the primary key field 'mediaId'.");
      }
    }
    // Each remaining field is set only when its key is present; obj is a managed proxy by now, so
    // each setter writes straight to the row.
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
    if (json.has("isFastDl")) {
      if (json.isNull("isFastDl")) {
        // A null isFastDl throws at this point, but artist, imageUrl, title and trackUrl have
        // already been written to the row.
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
    if (json.has("recentlyPlayed")) {
      if (json.isNull("recentlyPlayed")) {
        obj.realmSet$recentlyPlayed(null);
      } else {
        Object timestamp = json.get("recentlyPlayed");
        // A date may come as a formatted string or as epoch milliseconds, e.imageUrlIndex. 1000 gives one
        // second after the epoch.
        if (timestamp instanceof String) {
          obj.realmSet$recentlyPlayed(JsonUtils.stringToDate((String) timestamp));
        } else {
          // Any value that is not a string goes through getLong, so a JSON boolean or object here
          // makes getLong throw JSONException.
          obj.realmSet$recentlyPlayed(new Date(json.getLong("recentlyPlayed")));
        }
      }
    }
    return obj;
  }

  /**
   * Reads one JSON object into an unmanaged PlaylistItem, skipping names it does not know, then
   * copies it into the realm. A missing mediaId is detected only after the whole object has been
   * read. An explicit {"mediaId": null} still counts as present and passes the check.
   */
  @TargetApi(Build.VERSION_CODES.HONEYCOMB)
  public static PlaylistItem createUsingJsonStream(Realm realm, JsonReader reader)
      throws IOException {
    boolean jsonHasPrimaryKey = false;
    // obj is a plain PlaylistItem, so the realmSet$ calls below go to its own fields rather than
    // to this proxy class's row logic, and setting mediaId does not throw here.
    PlaylistItem obj = new PlaylistItem();
    reader.beginObject();
    while (reader.hasNext()) {
      String name = reader.nextName();
      if (name.equals("artist")) {
        if (reader.peek() != JsonToken.NULL) {
          obj.realmSet$artist(reader.nextString());
        } else {
          // The null token must still be consumed, otherwise the next nextName call would find a
          // value where it expects a name.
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
          obj.realmSet$mediaId(reader.nextString());
        } else {
          reader.skipValue();
          obj.realmSet$mediaId(null);
        }
        jsonHasPrimaryKey = true;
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
        if (reader.peek() != JsonToken.NULL) {
          obj.realmSet$isFastDl(reader.nextBoolean());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'isFastDl' to null.");
        }
      } else if (name.equals("downloadLinkFast")) {
        if (reader.peek() != JsonToken.NULL) {
          obj.realmSet$downloadLinkFast(reader.nextString());
        } else {
          reader.skipValue();
          obj.realmSet$downloadLinkFast(null);
        }
      } else if (name.equals("recentlyPlayed")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          obj.realmSet$recentlyPlayed(null);
        } else if (reader.peek() == JsonToken.NUMBER) {
          // Only values from 0 upward are stored: 0 becomes the epoch, while -1 or -5 are read and
          // dropped, leaving recentlyPlayed at its unmanaged value.
          long timestamp = reader.nextLong();
          if (timestamp > -1) {
            obj.realmSet$recentlyPlayed(new Date(timestamp));
          }
        } else {
          // Any token other than null or a number is read with nextString, so a boolean or a
          // nested value makes the reader throw.
          obj.realmSet$recentlyPlayed(JsonUtils.stringToDate(reader.nextString()));
        }
      } else {
        reader.skipValue();
      }
    }
    reader.endObject();
    if (!jsonHasPrimaryKey) {
      throw new IllegalArgumentException("JSON object doesn't have the primary key field 'mediaId'.");
    }
    // Called with no import flags; the managed copy is returned, not obj.
    return realm.copyToRealm(obj, new ImportFlag[0]);
  }

  /**
   * Returns object unchanged when it is already a proxy in a realm with the same canonical path,
   * and rejects proxies whose realm is on another thread. Otherwise the cache maps source objects
   * to their proxies, so a source already copied yields the same proxy. With update true, a row
   * whose mediaId matches is overwritten; without a match, or with update false, a new row is
   * built.
   */
  public static PlaylistItem copyOrUpdate(Realm realm, PlaylistItemColumnInfo columnInfo, PlaylistItem object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
    if (object instanceof RealmObjectProxy) {
      RealmObjectProxy proxy = (RealmObjectProxy) object;
      if (proxy.realmGet$proxyState().realm != null) {
        BaseRealm otherRealm = proxy.realmGet$proxyState().realm;
        // The thread check comes before the path check, so a proxy from another thread throws even
        // when it points at the same file.
        if (otherRealm.threadId != realm.threadId) {
          throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        if (otherRealm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
          return object;
        }
      }
    }
    final BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
    RealmObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (PlaylistItem) cachedRealmObject;
    }

    PlaylistItem realmObject = null;
    boolean canUpdate = update;
    if (canUpdate) {
      Table table = realm.schema.getTable(PlaylistItem.class);
      long pkColumnIndex = columnInfo.mediaIdIndex;
      long rowIndex;
      String value = object.realmGet$mediaId();
      if (value == null) {
        rowIndex = table.findFirstNull(pkColumnIndex);
      } else {
        rowIndex = table.findFirstString(pkColumnIndex, value);
      }
      // No matching key turns the update into an insert in the else branch below.
      if (rowIndex == -1L) {
        canUpdate = false;
      } else {
        try {
          UncheckedRow row = table.getUncheckedRow(rowIndex);
          objectContext.realm = realm;
          objectContext.row = row;
          objectContext.columnInfo = columnInfo;
          objectContext.acceptDefaultValue = false;
          objectContext.excludeFields = Collections.<String> emptyList();
          realmObject = new com_lanlevan_musicdownloader_app_model_PlaylistItemRealmProxy();
          ((Map) cache).put(object, realmObject);
        } finally {
          objectContext.clear();
        }
      }
    }

    if (canUpdate) {
      // Write the new values over the existing row.
      Table table = realm.schema.getTable(PlaylistItem.class);
      // All eight columns, the key included, are queued on the builder from the source object's
      // getters and then written together.
      OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndex, flags);
      builder.addString(columnInfo.artistIndex, object.realmGet$artist());
      builder.addString(columnInfo.imageUrlIndex, object.realmGet$imageUrl());
      builder.addString(columnInfo.mediaIdIndex, object.realmGet$mediaId());
      builder.addString(columnInfo.titleIndex, object.realmGet$title());
      builder.addString(columnInfo.trackUrlIndex, object.realmGet$trackUrl());
      builder.addBoolean(columnInfo.isFastDlIndex, Boolean.valueOf(object.realmGet$isFastDl()));
      builder.addString(columnInfo.downloadLinkFastIndex, object.realmGet$downloadLinkFast());
      builder.addDate(columnInfo.recentlyPlayedIndex, object.realmGet$recentlyPlayed());
      // updateExistingObject writes over the existing row; with an existing key only the values change, not which row
      // it is.
      builder.updateExistingObject();
    } else {
      cachedRealmObject = cache.get(object);
      if (cachedRealmObject != null) {
        realmObject = (PlaylistItem) cachedRealmObject;
      } else {
        // Create a new row and wrap it in a proxy.
        Table table = realm.schema.getTable(PlaylistItem.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndex, flags);
        builder.addString(columnInfo.artistIndex, object.realmGet$artist());
        builder.addString(columnInfo.imageUrlIndex, object.realmGet$imageUrl());
        builder.addString(columnInfo.mediaIdIndex, object.realmGet$mediaId());
        builder.addString(columnInfo.titleIndex, object.realmGet$title());
        builder.addString(columnInfo.trackUrlIndex, object.realmGet$trackUrl());
        builder.addBoolean(columnInfo.isFastDlIndex, Boolean.valueOf(object.realmGet$isFastDl()));
        builder.addString(columnInfo.downloadLinkFastIndex, object.realmGet$downloadLinkFast());
        builder.addDate(columnInfo.recentlyPlayedIndex, object.realmGet$recentlyPlayed());
        // The row is inserted with all its values before any proxy exists, so the proxy below is
        // built over a filled row.
        UncheckedRow row = builder.createNewObject();
        final BaseRealm.RealmObjectContext newObjectContext = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
        RealmSchema realmSchema = realm.getSchema();
        realmSchema.checkColumnIndices();
        ColumnInfo rowColumnInfo = realmSchema.columnIndices.getColumnInfo(PlaylistItem.class);
        newObjectContext.realm = realm;
        newObjectContext.row = row;
        newObjectContext.columnInfo = rowColumnInfo;
        newObjectContext.acceptDefaultValue = false;
        newObjectContext.excludeFields = Collections.<String> emptyList();
        com_lanlevan_musicdownloader_app_model_PlaylistItemRealmProxy newProxy = new com_lanlevan_musicdownloader_app_model_PlaylistItemRealmProxy();
        newObjectContext.clear();
        // Recording newProxy lets a later lookup of the same source in this cache return it
        // instead of inserting a second row.
        cache.put(object, newProxy);
        realmObject = newProxy;
      }
    }
    return realmObject;
  }

  @Override
  public ProxyState<?> realmGet$proxyState() {
    return proxyState;
  }

  @Override
  public int hashCode() {
    // Uses the same three values that equals compares, so equal proxies hash alike; field values
    // play no part, so editing a field leaves the hash unchanged.
    String realmName = proxyState.realm.configuration.canonicalPath;
    String tableName = proxyState.row.getTable().getName();
    long rowIndex = proxyState.row.getIndex();

    // Each part is added after multiplying by 31; with both names null the result before the last
    // step is 31 × (31 × 17) = 16337, and row index 4 then gives 31 × 16337 + 4 = 506451.
    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    // Folds the 64-bit row index into 32 bits, e.imageUrlIndex. 2^32 + 5 gives 1 ^ 5 = 4.
    result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    return result;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // Compares exact classes, so a plain PlaylistItem holding the same values is never equal to a
    // proxy.
    if (o == null || com_lanlevan_musicdownloader_app_model_PlaylistItemRealmProxy.class != o.getClass()) return false;

    com_lanlevan_musicdownloader_app_model_PlaylistItemRealmProxy aPlaylistItem = (com_lanlevan_musicdownloader_app_model_PlaylistItemRealmProxy)o;

    String path = proxyState.realm.configuration.canonicalPath;
    String otherPath = aPlaylistItem.proxyState.realm.configuration.canonicalPath;
    // Paths are compared null-safely, so two null paths count as equal.
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

    String tableName = proxyState.row.getTable().getName();
    String otherTableName = aPlaylistItem.proxyState.row.getTable().getName();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    // The row index is compared last, after the file and the table are known to match.
    if (proxyState.row.getIndex() != aPlaylistItem.proxyState.row.getIndex()) return false;

    return true;
  }
}
