/*
 * Maps a RadioItem model onto a persisted table row, so that each property read or write goes
 * straight to the row through column indices resolved once from the schema. RadioItemColumnInfo
 * holds those indices, and every accessor reads them together with the ProxyState. A proxy gets
 * its realm, row and column info from the shared BaseRealm object context: callers set that
 * context, construct the proxy, then clear it. The static helpers copyOrUpdate, copy, update and
 * the two JSON loaders all funnel into that construction step, keyed by the primary key mediaId. A
 * cache map stops the same source object from being copied twice.
 */
package app.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.lanlevan.musicdownloader.app.model.RadioItem;

import io.realm.BaseRealm;
import io.realm.ImportFlag;
import io.realm.ProxyState;
import io.realm.Realm;
import io.realm.RealmFieldType;
import io.realm.RealmModel;
import io.realm.RealmSchema;
import io.realm.com_lanlevan_musicdownloader_app_model_RadioItemRealmProxyInterface;
import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.android.JsonUtils;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.shared.text.util.ImageLoader;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends RadioItem, so a managed instance can be used wherever the model is expected, while every
 * overridden accessor reads from or writes to the backing row instead of Java fields.
 */
public class RadioItemRealmProxy extends RadioItem
    implements RealmObjectProxy, com_lanlevan_musicdownloader_app_model_RadioItemRealmProxyInterface {

  /**
   * Built once when the class loads; it describes the twelve persisted properties that the stored
   * table is expected to have.
   */
  public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

  /**
   * Assigned only in realm$injectObjectContext from the object context; every accessor needs it to
   * turn a property into a column index.
   */
  public RadioItemColumnInfo columnInfo;
  /**
   * Stays null until realm$injectObjectContext runs; that method uses the null check to know
   * whether the proxy is already bound.
   */
  public ProxyState<RadioItem> proxyState;

  /**
   * Caches one column index per property, so that the accessors avoid name lookups; maxColumnIndex
   * sizes the OsObjectBuilder used by copy and update.
   */
  public static final class RadioItemColumnInfo extends ColumnInfo {
    public long addedIndex;
    public long artistIndex;
    public long downloadIdIndex;
    public long downloadLinkFastIndex;
    public long imageUrlIndex;
    public long typeIndex;
    public long isFastDlIndex;
    public long isSelectedIndex;
    public long lyricIndex;
    public long mediaIdIndex;
    public long titleIndex;
    public long trackUrlIndex;
    public long maxColumnIndex;

    public RadioItemColumnInfo(OsSchemaInfo schemaInfo) {
      // Passes the count of 12 columns registered below; the true flag is handed to ColumnInfo
      // unchanged.
      super(12, true);
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("RadioItem");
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
      this.typeIndex = addColumnDetails("type", "type", objectSchemaInfo);
      // Recorded after all columns are added so it covers every one of them; it is later passed as
      // the builder capacity.
      this.maxColumnIndex = objectSchemaInfo.getMaxColumnIndex();
    }

    @Override
    public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
      final RadioItemColumnInfo src = (RadioItemColumnInfo) rawSrc;
      final RadioItemColumnInfo dst = (RadioItemColumnInfo) rawDst;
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
      dst.typeIndex = src.typeIndex;
      dst.maxColumnIndex = src.maxColumnIndex;
    }
  }

  public RadioItemRealmProxy() {
    // From this point on, setters no longer take the underConstruction branch: they validate the
    // realm and write through the row.
    proxyState.setConstructionFinished();
  }

  @Override
  public void realm$injectObjectContext() {
    // Guards against rebinding: a proxy that already has a ProxyState keeps its original row and
    // realm.
    if (this.proxyState != null) {
      return;
    }

    // Reads the context that the caller set just before the constructor ran; copy, copyOrUpdate
    // and createOrUpdateUsingJsonObject all set it first and clear it afterwards.
    final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
    this.columnInfo = (RadioItemColumnInfo) context.getColumnInfo();
    this.proxyState = new ProxyState<>(this);
    proxyState.realm = context.getRealm();
    proxyState.row = context.getRow();
    // Tells the setters whether values assigned during construction may be written as defaults;
    // copy and copyOrUpdate pass false, so those writes are dropped.
    proxyState.acceptDefaultValue = context.getAcceptDefaultValue();
    proxyState.excludeFields = context.getExcludedFields();
  }

  /**
   * Every getter follows this pattern: it checks that the realm is still valid, so that reads on a
   * closed instance fail early, then reads the column straight from the row.
   */
  @SuppressWarnings("cast")
  @Override
  public String realmGet$artist() {
    proxyState.realm.checkIfValid();
    return (java.lang.String) proxyState.row.getString(columnInfo.artistIndex);
  }

  @Override
  public void realmSet$artist(java.lang.String value) {
    // While the object is still being built, writes come from field initializers. They are stored
    // with the default flag only when acceptDefaultValue is set and are otherwise ignored, so they
    // cannot overwrite the row's real data.
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      final Row row = proxyState.row;
      if (value == null) {
        // Writes through the table by row index with the trailing true, marking the value as a
        // default rather than a normal row write.
        row.getTable().setNull(columnInfo.artistIndex, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.artistIndex, row.getIndex(), value, true);
      }
      return;
    }

    // Outside construction, a null clears the column and any other value is stored as given;
    // artist, imageUrl, title, trackUrl, downloadLinkFast, lyric and type all use this same
    // pattern.
    proxyState.realm.checkIfValid();
    if (value == null) {
      proxyState.row.setNull(columnInfo.artistIndex);
      return;
    }
    proxyState.row.setString(columnInfo.artistIndex, value);
  }

  @SuppressWarnings("cast")
  @Override
  public String realmGet$imageUrl() {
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

  @SuppressWarnings("cast")
  @Override
  public String realmGet$mediaId() {
    proxyState.realm.checkIfValid();
    return (java.lang.String) proxyState.row.getString(columnInfo.mediaIdIndex);
  }

  @Override
  public void realmSet$mediaId(java.lang.String value) {
    // The primary key is set when the row is created, so a write during construction is ignored
    // here.
    if (proxyState.underConstruction) {
      return;
    }
    proxyState.realm.checkIfValid();
    // After construction, any write to mediaId fails, even after checkIfValid succeeds, so the key
    // of a stored row cannot change.
    throw new RealmException("Primary key field 'mediaId' cannot be changed after object was created.");
  }

  @SuppressWarnings("cast")
  @Override
  public String realmGet$title() {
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

  @SuppressWarnings("cast")
  @Override
  public String realmGet$trackUrl() {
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

  /**
   * The boolean and integer columns are required, so their getters and setters have no null
   * branch.
   */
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
      return;
    }

    proxyState.realm.checkIfValid();
    proxyState.row.setBoolean(columnInfo.isFastDlIndex, value);
  }

  @SuppressWarnings("cast")
  @Override
  public String realmGet$downloadLinkFast() {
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

  @Override
  public int realmGet$downloadId() {
    proxyState.realm.checkIfValid();
    // The column stores a long; the result is narrowed to int, so only the low 32 bits come back.
    return (int) proxyState.row.getLong(columnInfo.downloadIdIndex);
  }

  /**
   * Being a primitive, the value is never null, so the construction branch writes it directly as a
   * default.
   */
  @Override
  public void realmSet$downloadId(int value) {
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      final Row row = proxyState.row;
      row.getTable().setLong(columnInfo.downloadIdIndex, row.getIndex(), value, true);
      return;
    }

    proxyState.realm.checkIfValid();
    proxyState.row.setLong(columnInfo.downloadIdIndex, value);
  }

  @Override
  public boolean realmGet$isSelected() {
    proxyState.realm.checkIfValid();
    return (boolean) proxyState.row.getBoolean(columnInfo.isSelectedIndex);
  }

  @Override
  public void realmSet$isSelected(boolean value) {
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      final Row row = proxyState.row;
      row.getTable().setBoolean(columnInfo.isSelectedIndex, row.getIndex(), value, true);
      return;
    }

    proxyState.realm.checkIfValid();
    proxyState.row.setBoolean(columnInfo.isSelectedIndex, value);
  }

  @SuppressWarnings("cast")
  @Override
  public String realmGet$lyric() {
    proxyState.realm.checkIfValid();
    return (java.lang.String) proxyState.row.getString(columnInfo.lyricIndex);
  }

  @Override
  public void realmSet$lyric(java.lang.String value) {
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      final Row row = proxyState.row;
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
  public java.util.Date realmGet$added() {
    proxyState.realm.checkIfValid();
    // Checks for null first, so that an unset date returns null instead of being read as a date.
    if (proxyState.row.isNull(columnInfo.addedIndex)) {
      return null;
    }
    return (java.util.Date) proxyState.row.getDate(columnInfo.addedIndex);
  }

  /**
   * Same construction and null handling as the string setters, but stores the value as a date
   * column.
   */
  @Override
  public void realmSet$added(java.util.Date value) {
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      final Row row = proxyState.row;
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

  @SuppressWarnings("cast")
  @Override
  public String realmGet$type() {
    proxyState.realm.checkIfValid();
    return (java.lang.String) proxyState.row.getString(columnInfo.typeIndex);
  }

  @Override
  public void realmSet$type(java.lang.String value) {
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      final Row row = proxyState.row;
      if (value == null) {
        row.getTable().setNull(columnInfo.typeIndex, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.typeIndex, row.getIndex(), value, true);
      }
      return;
    }

    proxyState.realm.checkIfValid();
    if (value == null) {
      proxyState.row.setNull(columnInfo.typeIndex);
      return;
    }
    proxyState.row.setString(columnInfo.typeIndex, value);
  }

  private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
    // Declares the RadioItem class with 12 persisted properties, one for each addPersistedProperty
    // call below.
    final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("RadioItem", 12, 0);
    builder.addPersistedProperty("artist", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("imageUrl", RealmFieldType.STRING, false, false, false);
    // mediaId is the only property flagged as primary key and indexed; it is not required, so null
    // is a valid key, which is why lookups use findFirstNull.
    builder.addPersistedProperty("mediaId", RealmFieldType.STRING, true, true, false);
    builder.addPersistedProperty("title", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("trackUrl", RealmFieldType.STRING, false, false, false);
    // isFastDl, downloadId and isSelected are the only required properties, which is why the JSON
    // loaders reject null for them.
    builder.addPersistedProperty("isFastDl", RealmFieldType.BOOLEAN, false, false, true);
    builder.addPersistedProperty("downloadLinkFast", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("downloadId", RealmFieldType.INTEGER, false, false, true);
    builder.addPersistedProperty("isSelected", RealmFieldType.BOOLEAN, false, false, true);
    builder.addPersistedProperty("lyric", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("added", RealmFieldType.DATE, false, false, false);
    builder.addPersistedProperty("type", RealmFieldType.STRING, false, false, false);
    return builder.build();
  }

  @Override
  public ProxyState<?> realmGet$proxyState() {
    return proxyState;
  }

  /**
   * Two proxies are equal only when they are the same class and point to the same realm file, the
   * same table and the same row index, so two proxies on one row compare equal.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o != null) {
      Class clazz = o.getClass();
      if (RadioItemRealmProxy.class == clazz) {
        RadioItemRealmProxy other = (RadioItemRealmProxy) o;
        String path = proxyState.realm.configuration.canonicalPath;
        String otherPath = other.proxyState.realm.configuration.canonicalPath;
        // Compares paths in a null-safe way: both null counts as a match, one null does not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        String tableName = proxyState.row.getTable().getName();
        String otherTableName = other.proxyState.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;
        // Row identity is decided by index alone, once path and table have matched.
        if (proxyState.row.getIndex() != other.proxyState.row.getIndex()) return false;
        return true;
      }
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Combines the same three values used by equals, so equal proxies hash alike; for row index 5
    // the last term adds 5 ^ (5 >>> 32) = 5.
    int result = 17;
    final String path = proxyState.realm.configuration.canonicalPath;
    result = 31 * result + ((path != null) ? path.hashCode() : 0);
    final String tableName = proxyState.row.getTable().getName();
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    final long rowIndex = proxyState.row.getIndex();
    // Folds the high 32 bits of the long row index into the low 32 bits before the int cast, so
    // rows that differ only in their high bits still hash differently.
    result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    return result;
  }

  /**
   * Builds a fresh index cache from the given schema info through the RadioItemColumnInfo
   * constructor.
   */
  public static RadioItemColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
    return new RadioItemColumnInfo(schemaInfo);
  }

  /**
   * Returns a managed RadioItem for the given object. Managed objects from the same file come back
   * as they are, cached copies are reused, and otherwise an existing row with the same mediaId is
   * updated when update is true, or a new row is created.
   */
  public static RadioItem copyOrUpdate(Realm realm, RadioItemColumnInfo columnInfo, RadioItem object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
    if (object instanceof RealmObjectProxy) {
      RealmObjectProxy proxy = (RealmObjectProxy) object;
      if (proxy.realmGet$proxyState().realm != null) {
        BaseRealm baseReaml = proxy.realmGet$proxyState().realm;
        // An object managed on another thread is rejected before anything is written.
        if (baseReaml.threadId != realm.threadId) {
          throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // Already managed by the same realm file, so no copy is needed and the object itself is
        // returned.
        if (baseReaml.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
          return object;
        }
      }
    }

    final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();

    // Checks whether the object is in the cache
    RealmObjectProxy cachedProxy = cache.get(object);
    // A hit means this source object was already copied during the current operation, so the
    // earlier proxy is returned instead of making a second row.
    if (cachedProxy != null) {
      return (RadioItem) cachedProxy;
    }

    RadioItem realmObject = null;
    // Starts as the caller's update flag; it is cleared below when no row carries the same key,
    // which sends the object to copy instead.
    boolean canUpdate = update;
    if (canUpdate) {
      Table table = realm.schema.getTable(RadioItem.class);
      long pkColumnIndex = columnInfo.mediaIdIndex;
      String primaryKeyValue = ((com_lanlevan_musicdownloader_app_model_RadioItemRealmProxyInterface) object).realmGet$mediaId();
      long rowIndex = Table.NO_MATCH;
      // A null key matches the first row whose mediaId is null; otherwise the first row holding
      // that exact string is used.
      if (primaryKeyValue == null) {
        rowIndex = table.findFirstNull(pkColumnIndex);
      } else {
        rowIndex = table.findFirstString(pkColumnIndex, primaryKeyValue);
      }
      if (rowIndex != Table.NO_MATCH) {
        try {
          // Binds a proxy to the found row with defaults off, so construction cannot disturb the
          // row; it is cached before update runs.
          objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String>emptyList());
          realmObject = new RadioItemRealmProxy();
          cache.put(object, (RealmObjectProxy) realmObject);
        } finally {
          // Runs in finally so the shared context is cleared even if construction throws, keeping
          // it from leaking into the next proxy.
          objectContext.clear();
        }
      } else {
        // No row carries this key, so the object is inserted as new.
        canUpdate = false;
      }
    }

    // At this point canUpdate is true only if an existing row was found and a proxy was built for
    // it.
    if (canUpdate) {
      realmObject = update(realm, columnInfo, realmObject, object, cache, flags);
    } else {
      realmObject = copy(realm, columnInfo, object, update, cache, flags);
    }
    return realmObject;
  }

  /**
   * Inserts newObject as a new row by reading all twelve properties through the proxy interface,
   * then wraps that row in a cached managed proxy; a cached source returns its earlier copy.
   */
  public static RadioItem copy(Realm realm, RadioItemColumnInfo columnInfo, RadioItem newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
    // Check for the object in the cache
    RealmObjectProxy cachedObject = cache.get(newObject);
    if (cachedObject != null) {
      return (RadioItem) cachedObject;
    }

    // Create the object
    Table table = realm.schema.getTable(RadioItem.class);
    // The builder gathers every column value first, so the row is created in one step by
    // createNewObject below.
    OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndex, flags);

    // Add all non-"object reference" fields
    builder.addString(columnInfo.artistIndex, ((com_lanlevan_musicdownloader_app_model_RadioItemRealmProxyInterface) newObject).realmGet$artist());
    builder.addString(columnInfo.imageUrlIndex, ((com_lanlevan_musicdownloader_app_model_RadioItemRealmProxyInterface) newObject).realmGet$imageUrl());
    builder.addString(columnInfo.mediaIdIndex, ((com_lanlevan_musicdownloader_app_model_RadioItemRealmProxyInterface) newObject).realmGet$mediaId());
    builder.addString(columnInfo.titleIndex, ((com_lanlevan_musicdownloader_app_model_RadioItemRealmProxyInterface) newObject).realmGet$title());
    builder.addString(columnInfo.trackUrlIndex, ((com_lanlevan_musicdownloader_app_model_RadioItemRealmProxyInterface) newObject).realmGet$trackUrl());
    builder.addBoolean(columnInfo.isFastDlIndex, ((com_lanlevan_musicdownloader_app_model_RadioItemRealmProxyInterface) newObject).realmGet$isFastDl());
    builder.addString(columnInfo.downloadLinkFastIndex, ((com_lanlevan_musicdownloader_app_model_RadioItemRealmProxyInterface) newObject).realmGet$downloadLinkFast());
    builder.addInteger(columnInfo.downloadIdIndex, ((com_lanlevan_musicdownloader_app_model_RadioItemRealmProxyInterface) newObject).realmGet$downloadId());
    builder.addBoolean(columnInfo.isSelectedIndex, ((com_lanlevan_musicdownloader_app_model_RadioItemRealmProxyInterface) newObject).realmGet$isSelected());
    builder.addString(columnInfo.lyricIndex, ((com_lanlevan_musicdownloader_app_model_RadioItemRealmProxyInterface) newObject).realmGet$lyric());
    builder.addDate(columnInfo.addedIndex, ((com_lanlevan_musicdownloader_app_model_RadioItemRealmProxyInterface) newObject).realmGet$added());
    builder.addString(columnInfo.typeIndex, ((com_lanlevan_musicdownloader_app_model_RadioItemRealmProxyInterface) newObject).realmGet$type());

    // Create the underlying row and wrap it in a managed proxy
    Row row = builder.createNewObject();
    // Wraps the new row the same way copyOrUpdate does: set the context, construct the proxy,
    // clear the context; here there is no finally around it.
    BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
    RealmObjectProxy realmObjectCopy;
    {
      RealmSchema schema = realm.getSchema();
      // Makes sure the schema's column index cache is populated before the column info for
      // RadioItem is read from it.
      schema.checkColumnIndices();
      ColumnInfo radioItemColumnInfo = schema.columnIndices.getColumnInfo(RadioItem.class);
      objectContext.set(realm, row, radioItemColumnInfo, false, Collections.<String>emptyList());
      realmObjectCopy = new RadioItemRealmProxy();
      objectContext.clear();
    }
    // Keyed by the unmanaged source, so later calls for the same source during this operation
    // return this proxy.
    cache.put(newObject, realmObjectCopy);

    return (RadioItem) realmObjectCopy;
  }

  /**
   * Overwrites every column of the row behind realmObject with newObject's values, primary key
   * included, then returns realmObject itself.
   */
  private static RadioItem update(Realm realm, RadioItemColumnInfo columnInfo, RadioItem realmObject, RadioItem newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
    com_lanlevan_musicdownloader_app_model_RadioItemRealmProxyInterface realmObjectSource = (com_lanlevan_musicdownloader_app_model_RadioItemRealmProxyInterface) newObject;
    Table table = realm.schema.getTable(RadioItem.class);
    OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndex, flags);
    builder.addString(columnInfo.artistIndex, realmObjectSource.realmGet$artist());
    builder.addString(columnInfo.imageUrlIndex, realmObjectSource.realmGet$imageUrl());
    builder.addString(columnInfo.mediaIdIndex, realmObjectSource.realmGet$mediaId());
    builder.addString(columnInfo.titleIndex, realmObjectSource.realmGet$title());
    builder.addString(columnInfo.trackUrlIndex, realmObjectSource.realmGet$trackUrl());
    builder.addBoolean(columnInfo.isFastDlIndex, realmObjectSource.realmGet$isFastDl());
    builder.addString(columnInfo.downloadLinkFastIndex, realmObjectSource.realmGet$downloadLinkFast());
    builder.addInteger(columnInfo.downloadIdIndex, realmObjectSource.realmGet$downloadId());
    builder.addBoolean(columnInfo.isSelectedIndex, realmObjectSource.realmGet$isSelected());
    builder.addString(columnInfo.lyricIndex, realmObjectSource.realmGet$lyric());
    builder.addDate(columnInfo.addedIndex, realmObjectSource.realmGet$added());
    builder.addString(columnInfo.typeIndex, realmObjectSource.realmGet$type());
    // Applies all gathered values to the existing row that matches the primary key, rather than
    // creating a new one.
    builder.updateExistingObject();
    // The proxy was already bound to the updated row in copyOrUpdate, so no new wrapper is needed.
    return realmObject;
  }

  /**
   * Finds or creates the row keyed by the JSON mediaId, then copies each property that is present
   * in the JSON onto it; keys that are missing leave the row's values as they are.
   */
  public static RadioItem createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
      throws JSONException {
    final List<String> excludeFields = Collections.emptyList();
    RadioItem obj = null;
    // With update set, an existing row is looked up by mediaId; since JSONObject.isNull is also
    // true for a missing key, a missing mediaId searches for a null key.
    if (update) {
      Table table = realm.schema.getTable(RadioItem.class);
      RealmSchema schema = realm.schema;
      schema.checkColumnIndices();
      long pkColumnIndex = ((RadioItemColumnInfo) schema.columnIndices.getColumnInfo(RadioItem.class)).mediaIdIndex;
      long rowIndex = Table.NO_MATCH;
      if (json.isNull("mediaId")) {
        rowIndex = table.findFirstNull(pkColumnIndex);
      } else {
        rowIndex = table.findFirstString(pkColumnIndex, json.getString("mediaId"));
      }
      // A match is bound to a proxy with defaults off, and the finally block clears the context
      // even if construction fails.
      if (rowIndex != Table.NO_MATCH) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
          RealmSchema schema2 = realm.schema;
          schema2.checkColumnIndices();
          objectContext.set(realm, table.getUncheckedRow(rowIndex), schema2.columnIndices.getColumnInfo(RadioItem.class), false, Collections.<String> emptyList());
          obj = new RadioItemRealmProxy();
        } finally {
          objectContext.clear();
        }
      }
    }
    // Reached when update is false or no row matched; a new row is created with the key, and a
    // JSON null gives a null key.
    if (obj == null) {
      if (json.has("mediaId")) {
        if (json.isNull("mediaId")) {
          obj = realm.createObjectInternal(RadioItem.class, null, true, excludeFields);
        } else {
          obj = realm.createObjectInternal(RadioItem.class, json.getString("mediaId"), true, excludeFields);
        }
      } else {
        // Thrown only when no existing row was reused and the JSON has no mediaId key at all.
        throw new IllegalArgumentException("JSON object doesn't have the primary key field 'mediaId'.");
      }
    }
    final com_lanlevan_musicdownloader_app_model_RadioItemRealmProxyInterface objProxy = (com_lanlevan_musicdownloader_app_model_RadioItemRealmProxyInterface) obj;
    // Each property follows this pattern: skip it if the key is absent, set null on JSON null,
    // otherwise convert and store it through the managed setter.
    if (json.has("artist")) {
      if (json.isNull("artist")) {
        objProxy.realmSet$artist(null);
      } else {
        objProxy.realmSet$artist((String) json.getString("artist"));
      }
    }
    if (json.has("imageUrl")) {
      if (json.isNull("imageUrl")) {
        objProxy.realmSet$imageUrl(null);
      } else {
        objProxy.realmSet$imageUrl((String) json.getString("imageUrl"));
      }
    }
    if (json.has("title")) {
      if (json.isNull("title")) {
        objProxy.realmSet$title(null);
      } else {
        objProxy.realmSet$title((String) json.getString("title"));
      }
    }
    if (json.has("trackUrl")) {
      if (json.isNull("trackUrl")) {
        objProxy.realmSet$trackUrl(null);
      } else {
        objProxy.realmSet$trackUrl((String) json.getString("trackUrl"));
      }
    }
    // The required fields reject JSON null with an exception instead of storing a value; a
    // property set before this point stays written.
    if (json.has("isFastDl")) {
      if (json.isNull("isFastDl")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'isFastDl' to null.");
      } else {
        objProxy.realmSet$isFastDl((boolean) json.getBoolean("isFastDl"));
      }
    }
    if (json.has("downloadLinkFast")) {
      if (json.isNull("downloadLinkFast")) {
        objProxy.realmSet$downloadLinkFast(null);
      } else {
        objProxy.realmSet$downloadLinkFast((String) json.getString("downloadLinkFast"));
      }
    }
    if (json.has("downloadId")) {
      if (json.isNull("downloadId")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'downloadId' to null.");
      } else {
        objProxy.realmSet$downloadId((int) json.getInt("downloadId"));
      }
    }
    if (json.has("isSelected")) {
      if (json.isNull("isSelected")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'isSelected' to null.");
      } else {
        objProxy.realmSet$isSelected((boolean) json.getBoolean("isSelected"));
      }
    }
    if (json.has("lyric")) {
      if (json.isNull("lyric")) {
        objProxy.realmSet$lyric(null);
      } else {
        objProxy.realmSet$lyric((String) json.getString("lyric"));
      }
    }
    // added accepts either a date string parsed by JsonUtils.stringToDate or a number read as
    // epoch milliseconds, for example 0 giving the epoch start.
    if (json.has("added")) {
      if (json.isNull("added")) {
        objProxy.realmSet$added(null);
      } else {
        // The raw value is inspected so that strings and numbers are parsed differently.
        Object timestamp = json.get("added");
        if (timestamp instanceof String) {
          objProxy.realmSet$added(JsonUtils.stringToDate((String) timestamp));
        } else {
          objProxy.realmSet$added(new Date(json.getLong("added")));
        }
      }
    }
    if (json.has("type")) {
      if (json.isNull("type")) {
        objProxy.realmSet$type(null);
      } else {
        objProxy.realmSet$type((String) json.getString("type"));
      }
    }
    return obj;
  }

  /**
   * Reads one JSON object from the stream into an unmanaged RadioItem, checks that mediaId was
   * present, and only then copies the item into the realm with copyToRealm.
   */
  @TargetApi(Build.VERSION_CODES.HONEYCOMB)
  public static RadioItem createUsingJsonStream(Realm realm, JsonReader reader)
      throws IOException {
    // A plain model object, not a proxy, so these setters fill Java fields and nothing touches the
    // database until copyToRealm.
    RadioItem obj = new RadioItem();
    final com_lanlevan_musicdownloader_app_model_RadioItemRealmProxyInterface objProxy = (com_lanlevan_musicdownloader_app_model_RadioItemRealmProxyInterface) obj;
    reader.beginObject();
    boolean hasMediaId = false;
    // Reads fields in whatever order they appear; a repeated key overwrites the earlier value.
    while (reader.hasNext()) {
      String name = reader.nextName();
      if (name.equals("artist")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$artist((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$artist(null);
        }
      } else if (name.equals("imageUrl")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$imageUrl((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$imageUrl(null);
        }
      } else if (name.equals("mediaId")) {
        // On the unmanaged object this calls RadioItem's own setter, so the primary key may be
        // assigned here.
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$mediaId((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$mediaId(null);
        }
        // Set even for a JSON null, so an explicit null key passes the presence check below.
        hasMediaId = true;
      } else if (name.equals("title")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$title((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$title(null);
        }
      } else if (name.equals("trackUrl")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$trackUrl((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$trackUrl(null);
        }
      } else if (name.equals("isFastDl")) {
        // The exception comes from ImageLoader.createException, built from the reader and the
        // message, and is thrown as soon as a required field holds null.
        if (reader.peek() == JsonToken.NULL) {
          throw ImageLoader.createException(reader, "Trying to set non-nullable field 'isFastDl' to null.");
        } else {
          objProxy.realmSet$isFastDl((boolean) reader.nextBoolean());
        }
      } else if (name.equals("downloadLinkFast")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$downloadLinkFast((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$downloadLinkFast(null);
        }
      } else if (name.equals("downloadId")) {
        if (reader.peek() == JsonToken.NULL) {
          throw ImageLoader.createException(reader, "Trying to set non-nullable field 'downloadId' to null.");
        } else {
          objProxy.realmSet$downloadId((int) reader.nextInt());
        }
      } else if (name.equals("isSelected")) {
        if (reader.peek() == JsonToken.NULL) {
          throw ImageLoader.createException(reader, "Trying to set non-nullable field 'isSelected' to null.");
        } else {
          objProxy.realmSet$isSelected((boolean) reader.nextBoolean());
        }
      } else if (name.equals("lyric")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$lyric((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$lyric(null);
        }
      } else if (name.equals("added")) {
        // A date can arrive as null, as a number of epoch milliseconds, or as a string parsed by
        // JsonUtils.stringToDate.
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          objProxy.realmSet$added(null);
        } else if (reader.peek() == JsonToken.NUMBER) {
          long timestamp = reader.nextLong();
          // Only timestamps of 0 or more are stored; a value such as -5 is consumed but ignored,
          // so the field keeps its earlier value.
          if (timestamp > -1) {
            objProxy.realmSet$added(new Date(timestamp));
          }
        } else {
          // Any token that is neither null nor a number is read as a string and parsed as a date.
          objProxy.realmSet$added(JsonUtils.stringToDate(reader.nextString()));
        }
      } else if (name.equals("type")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$type((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$type(null);
        }
      } else {
        // Unknown names have their values skipped, so extra JSON fields do not break parsing.
        reader.skipValue();
      }
    }
    reader.endObject();
    // Checked only after the whole object is read, so a stream without mediaId fails without
    // writing anything to the realm.
    if (!hasMediaId) {
      throw new IllegalArgumentException("JSON object doesn't have the primary key field 'mediaId'.");
    }
    // Creates the row from the filled unmanaged object and returns the managed copy in place of
    // the plain one.
    obj = realm.copyToRealm(obj);
    return obj;
  }
}
