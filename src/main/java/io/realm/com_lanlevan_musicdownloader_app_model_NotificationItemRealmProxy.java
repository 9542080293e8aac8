/*
 * Binds the NotificationItem model to a Realm table named "NotificationItem" with nine columns,
 * and moves data between that table, Java objects and JSON. The static block describes the schema,
 * and NotificationItemColumnInfo resolves each property name to a column index. Every accessor
 * then reads or writes the current row through proxyState using those indices. Proxies get their
 * state from the thread-local BaseRealm.objectContext: each creation path fills it with realm, row
 * and column info, builds the proxy, then clears it. The JSON readers and copyOrUpdate all end by
 * either reusing a row found by its "id" key or creating a new row, and they write values through
 * the setters or an OsObjectBuilder.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.lanlevan.musicdownloader.app.model.NotificationItem;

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
 * Extends the model class so a managed instance can be used wherever a NotificationItem is
 * expected, while its realmGet$ and realmSet$ accessors go to the row held in proxyState instead
 * of to Java fields.
 */
public class com_lanlevan_musicdownloader_app_model_NotificationItemRealmProxy extends NotificationItem
    implements RealmObjectProxy, com_lanlevan_musicdownloader_app_model_NotificationItemRealmProxyInterface {

  /**
   * Holds the column index of each persisted property, looked up by name in the schema, so the
   * accessors can address row cells by number instead of by name.
   */
  public static final class NotificationItemColumnInfo extends ColumnInfo {
    public long idIndex;
    public long titleIndex;
    public long messageIndex;
    public long dataIndex;
    public long typeIndex;
    public long triggerCountIndex;
    public long isOpenedIndex;
    public long hourIndex;
    public long recentlyOpenedIndex;
    /**
     * Highest column index in the table's schema; copyOrUpdate passes it to each OsObjectBuilder
     * it creates.
     */
    public long maxColumnIndexValue;

    public NotificationItemColumnInfo(OsSchemaInfo schemaInfo) {
      // Nine is kept equal to the number of addColumnDetails calls below. A new property needs a
      // field, a lookup here and a line in copy.
      super(9, true);
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("NotificationItem");
      // Both name arguments are the same, so the stored column name equals the model field name.
      idIndex = addColumnDetails("id", "id", objectSchemaInfo);
      titleIndex = addColumnDetails("title", "title", objectSchemaInfo);
      messageIndex = addColumnDetails("message", "message", objectSchemaInfo);
      dataIndex = addColumnDetails("data", "data", objectSchemaInfo);
      typeIndex = addColumnDetails("type", "type", objectSchemaInfo);
      triggerCountIndex = addColumnDetails("triggerCount", "triggerCount", objectSchemaInfo);
      isOpenedIndex = addColumnDetails("isOpened", "isOpened", objectSchemaInfo);
      hourIndex = addColumnDetails("hour", "hour", objectSchemaInfo);
      recentlyOpenedIndex = addColumnDetails("recentlyOpened", "recentlyOpened", objectSchemaInfo);
      maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
    }

    @Override
    public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
      // Both arguments must be NotificationItemColumnInfo instances; any other ColumnInfo makes
      // these casts throw ClassCastException.
      final NotificationItemColumnInfo src = (NotificationItemColumnInfo) rawSrc;
      final NotificationItemColumnInfo dst = (NotificationItemColumnInfo) rawDst;
      // Every index field, maxColumnIndexValue included, must be copied here, or dst keeps stale
      // indices and accessors would hit the wrong cells.
      dst.idIndex = src.idIndex;
      dst.titleIndex = src.titleIndex;
      dst.messageIndex = src.messageIndex;
      dst.dataIndex = src.dataIndex;
      dst.typeIndex = src.typeIndex;
      dst.triggerCountIndex = src.triggerCountIndex;
      dst.isOpenedIndex = src.isOpenedIndex;
      dst.hourIndex = src.hourIndex;
      dst.recentlyOpenedIndex = src.recentlyOpenedIndex;
      dst.maxColumnIndexValue = src.maxColumnIndexValue;
    }
  }

  /**
   * Built once when the class loads and shared by all instances; it describes the table, not any
   * row.
   */
  public static final OsObjectSchemaInfo schemaInfo;

  static {
    // Nine persisted properties are declared below, one for each index field in
    // NotificationItemColumnInfo.
    OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("NotificationItem", 9, 0);
    // For id the primary-key and indexed flags are set and the required flag is clear, so a null
    // id is allowed. The JSON and copy paths therefore search with findFirstNull when the id is
    // null.
    builder.addPersistedProperty("id", RealmFieldType.STRING, true, true, false);
    builder.addPersistedProperty("title", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("message", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("data", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("type", RealmFieldType.STRING, false, false, false);
    // The last flag is set only for triggerCount, isOpened and hour, the three primitive columns,
    // and these are the fields the JSON readers refuse to set to null.
    builder.addPersistedProperty("triggerCount", RealmFieldType.INTEGER, false, false, true);
    builder.addPersistedProperty("isOpened", RealmFieldType.BOOLEAN, false, false, true);
    builder.addPersistedProperty("hour", RealmFieldType.INTEGER, false, false, true);
    builder.addPersistedProperty("recentlyOpened", RealmFieldType.DATE, false, false, false);
    schemaInfo = builder.build();
  }

  /**
   * Index lookup for this row's table; it is assigned together with proxyState in
   * realm$injectObjectContext.
   */
  public NotificationItemColumnInfo columnInfo;
  /**
   * Holds the realm, the row and the construction flags; it is null until
   * realm$injectObjectContext runs, and every accessor dereferences it.
   */
  public ProxyState<NotificationItem> proxyState;

  public com_lanlevan_musicdownloader_app_model_NotificationItemRealmProxy() {
    // Requires proxyState to be set already. After this call the setters take their
    // non-construction branch, and realmSet$id throws instead of passing silently.
    proxyState.setConstructionFinished();
  }

  /**
   * Copies the creation context into this proxy; it is the only place in this class that assigns
   * columnInfo and proxyState.
   */
  @Override
  @SuppressWarnings("cast")
  public void realm$injectObjectContext() {
    
    // Returns at once if state is already present, so a second call never repoints this proxy at
    // another row.
    if (proxyState != null) {
      return;
    }

    // Reads the thread-local context that the creating code filled just before construction. Each
    // creator in this class clears it right after building the proxy, so it must be captured here.
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
    columnInfo = (NotificationItemColumnInfo) objectContext.columnInfo;
    proxyState = new ProxyState<NotificationItem>(this);
    
    proxyState.realm = objectContext.realm;
    proxyState.row = objectContext.row;
    // acceptDefaultValue decides whether setter calls made during construction are stored or
    // dropped; every creator in this class sets it to false.
    proxyState.acceptDefaultValue = objectContext.acceptDefaultValue;
    proxyState.excludeFields = objectContext.excludeFields;
    
  }

  /**
   * Exposes the shared state so copyOrUpdate can find which realm and thread a proxy belongs to.
   */
  @Override
  public ProxyState<?> realmGet$proxyState() {
    return proxyState;
  }

  @Override
  public String realmGet$id() {
    
    // Validates the realm before touching the row, so a realm that is no longer usable fails here
    // instead of inside the row read.
    proxyState.realm.checkIfValid();
    return proxyState.row.getString(columnInfo.idIndex);
  }

  /**
   * During construction the key has already been fixed by the row-creation call, so the passed
   * value is ignored instead of written.
   */
  @Override
  public void realmSet$id(String value) {
    // This is the primary key, check that it's not changed.
    if (proxyState.underConstruction) {
      // Don't do anything;
    } else {
      // Outside construction any change to the key throws, even to the same value; the validity
      // check runs first, so an unusable realm reports that error instead.
      proxyState.realm.checkIfValid();
      throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }
  }

  @Override
  public String realmGet$title() {
    
    proxyState.realm.checkIfValid();
    return proxyState.row.getString(columnInfo.titleIndex);
  }

  @Override
  public void realmSet$title(String value) {
    
    // During construction the write goes through the Table with a trailing true flag instead of
    // through the row. After construction the realm is checked and the row is written directly.
    if (proxyState.underConstruction) {
      // In this branch writes are dropped unless proxyState.acceptDefaultValue is set.
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      final Row row = proxyState.row;
      // title is nullable, so null is stored as a null cell, not as an empty string.
      if (value == null) {
        row.getTable().setNull(columnInfo.titleIndex, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.titleIndex, row.getIndex(), value, true);
      }
    } else {
      proxyState.realm.checkIfValid();
      if (value == null) {
        // Returns after writing null so that setString is never called with a null value.
        proxyState.row.setNull(columnInfo.titleIndex);
        return;
      }
      proxyState.row.setString(columnInfo.titleIndex, value);
    }
  }

  @Override
  public String realmGet$message() {
    
    proxyState.realm.checkIfValid();
    return proxyState.row.getString(columnInfo.messageIndex);
  }

  @Override
  public void realmSet$message(String value) {
    
    // Same two-mode pattern as realmSet$title; message is nullable too.
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      final Row row = proxyState.row;
      if (value == null) {
        row.getTable().setNull(columnInfo.messageIndex, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.messageIndex, row.getIndex(), value, true);
      }
    } else {
      proxyState.realm.checkIfValid();
      if (value == null) {
        proxyState.row.setNull(columnInfo.messageIndex);
        return;
      }
      proxyState.row.setString(columnInfo.messageIndex, value);
    }
  }

  @Override
  public String realmGet$data() {
    
    proxyState.realm.checkIfValid();
    return proxyState.row.getString(columnInfo.dataIndex);
  }

  @Override
  public void realmSet$data(String value) {
    
    // Same two-mode pattern; data is a nullable string column.
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      final Row row = proxyState.row;
      if (value == null) {
        row.getTable().setNull(columnInfo.dataIndex, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.dataIndex, row.getIndex(), value, true);
      }
    } else {
      proxyState.realm.checkIfValid();
      if (value == null) {
        proxyState.row.setNull(columnInfo.dataIndex);
        return;
      }
      proxyState.row.setString(columnInfo.dataIndex, value);
    }
  }

  @Override
  public String realmGet$type() {
    
    proxyState.realm.checkIfValid();
    return proxyState.row.getString(columnInfo.typeIndex);
  }

  @Override
  public void realmSet$type(String value) {
    
    // Same two-mode pattern; type is a nullable string column.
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
    } else {
      proxyState.realm.checkIfValid();
      if (value == null) {
        proxyState.row.setNull(columnInfo.typeIndex);
        return;
      }
      proxyState.row.setString(columnInfo.typeIndex, value);
    }
  }

  @Override
  public int realmGet$triggerCount() {
    
    proxyState.realm.checkIfValid();
    // The value is stored as a 64-bit integer and narrowed to int. A stored value outside int
    // range wraps, e.g. 4294967297 reads back as 1.
    return (int) proxyState.row.getLong(columnInfo.triggerCountIndex);
  }

  @Override
  public void realmSet$triggerCount(int value) {
    
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      final Row row = proxyState.row;
      // An int widens to long without loss, so writes need no range check. There is no null branch
      // because the column is non-nullable.
      row.getTable().setLong(columnInfo.triggerCountIndex, row.getIndex(), value, true);
    } else {
      proxyState.realm.checkIfValid();
      proxyState.row.setLong(columnInfo.triggerCountIndex, value);
    }
  }

  @Override
  public boolean realmGet$isOpened() {
    
    proxyState.realm.checkIfValid();
    return proxyState.row.getBoolean(columnInfo.isOpenedIndex);
  }

  @Override
  public void realmSet$isOpened(boolean value) {
    
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      final Row row = proxyState.row;
      // Primitive boolean, so there is no null case in either mode.
      row.getTable().setBoolean(columnInfo.isOpenedIndex, row.getIndex(), value, true);
    } else {
      proxyState.realm.checkIfValid();
      proxyState.row.setBoolean(columnInfo.isOpenedIndex, value);
    }
  }

  @Override
  public int realmGet$hour() {
    
    proxyState.realm.checkIfValid();
    // Same narrowing as triggerCount; neither getter nor setter limits the range of hour.
    return (int) proxyState.row.getLong(columnInfo.hourIndex);
  }

  @Override
  public void realmSet$hour(int value) {
    
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      final Row row = proxyState.row;
      row.getTable().setLong(columnInfo.hourIndex, row.getIndex(), value, true);
    } else {
      proxyState.realm.checkIfValid();
      proxyState.row.setLong(columnInfo.hourIndex, value);
    }
  }

  @Override
  public Date realmGet$recentlyOpened() {
    
    proxyState.realm.checkIfValid();
    // The null test comes first so that an empty date cell returns null instead of being read as a
    // value.
    if (proxyState.row.isNull(columnInfo.recentlyOpenedIndex)) {
      return null;
    }
    return proxyState.row.getDate(columnInfo.recentlyOpenedIndex);
  }

  @Override
  public void realmSet$recentlyOpened(Date value) {
    
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      final Row row = proxyState.row;
      if (value == null) {
        row.getTable().setNull(columnInfo.recentlyOpenedIndex, row.getIndex(), true);
      } else {
        // Unlike the primitive columns, the date column has a null branch in both modes because it
        // is nullable.
        row.getTable().setDate(columnInfo.recentlyOpenedIndex, row.getIndex(), value, true);
      }
    } else {
      proxyState.realm.checkIfValid();
      if (value == null) {
        proxyState.row.setNull(columnInfo.recentlyOpenedIndex);
        return;
      }
      proxyState.row.setDate(columnInfo.recentlyOpenedIndex, value);
    }
  }

  /**
   * Builds fresh indices from the given schema; each call returns a new object.
   */
  public static NotificationItemColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
    return new NotificationItemColumnInfo(schemaInfo);
  }

  /**
   * Applies a JSON object to the realm. With update set it reuses the row whose id matches;
   * otherwise it creates a row keyed by the JSON id. It then copies each present key through the
   * setters, and absent keys leave the row's values as they were.
   */
  @SuppressWarnings("cast")
  public static NotificationItem createOrUpdateUsingJsonObject(Realm realm, JSONObject json,
      boolean update) throws JSONException {
    final List<String> excludeFields = Collections.<String> emptyList();
    NotificationItem obj = null;
    if (update) {
      Table table = realm.schema.getTable(NotificationItem.class);
      RealmSchema realmSchema = realm.schema;
      // Refreshes the column indices before idIndex is read, so the key lookup uses the current
      // schema.
      realmSchema.checkColumnIndices();
      long pkColumnIndex = ((NotificationItemColumnInfo) realmSchema.columnIndices.getColumnInfo(NotificationItem.class)).idIndex;
      long rowIndex;
      // JSONObject.isNull is also true when the key is absent, so with update set and no id key
      // this searches for the row whose id is null.
      if (json.isNull("id")) {
          rowIndex = table.findFirstNull(pkColumnIndex);
      } else {
        rowIndex = table.findFirstString(pkColumnIndex, json.getString("id"));
      }
      // -1 means no match; obj then stays null and a new row is created below.
      if (rowIndex != -1L) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
          UncheckedRow row = table.getUncheckedRow(rowIndex);
          RealmSchema rowSchema = realm.schema;
          rowSchema.checkColumnIndices();
          ColumnInfo rowColumnInfo = rowSchema.columnIndices.getColumnInfo(NotificationItem.class);
          objectContext.realm = realm;
          objectContext.row = row;
          objectContext.columnInfo = rowColumnInfo;
          // The setters below run after construction has finished, so this flag does not stop
          // them; it only affects writes made while the proxy is being built.
          objectContext.acceptDefaultValue = false;
          objectContext.excludeFields = Collections.<String> emptyList();
           obj = new com_lanlevan_musicdownloader_app_model_NotificationItemRealmProxy();
        } finally {
          // Cleared in finally so that a failed construction does not leave this row in the
          // thread-local context for the next creation.
          objectContext.clear();
        }
      }
    }
    if (obj == null) {
      // Reached when update is false or no row matched. A missing id key throws here, while an
      // explicit JSON null creates a row with a null key.
      if (json.has("id")) {
        if (json.isNull("id")) {
          obj = realm.createObjectInternal(NotificationItem.class, null, true, excludeFields);
        } else {
          obj = realm.createObjectInternal(NotificationItem.class, json.getString("id"), true, excludeFields);
        }
      } else {
        throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
      }
    }
    // Each optional field is touched only if its key is present. JSON null writes a null cell, and
    // any other value goes through getString, which turns numbers into their text.
    if (json.has("title")) {
      if (json.isNull("title")) {
        ((com_lanlevan_musicdownloader_app_model_NotificationItemRealmProxyInterface) obj).realmSet$title(null);
      } else {
        ((com_lanlevan_musicdownloader_app_model_NotificationItemRealmProxyInterface) obj).realmSet$title(json.getString("title"));
      }
    }
    if (json.has("message")) {
      if (json.isNull("message")) {
        ((com_lanlevan_musicdownloader_app_model_NotificationItemRealmProxyInterface) obj).realmSet$message(null);
      } else {
        ((com_lanlevan_musicdownloader_app_model_NotificationItemRealmProxyInterface) obj).realmSet$message(json.getString("message"));
      }
    }
    if (json.has("data")) {
      if (json.isNull("data")) {
        ((com_lanlevan_musicdownloader_app_model_NotificationItemRealmProxyInterface) obj).realmSet$data(null);
      } else {
        ((com_lanlevan_musicdownloader_app_model_NotificationItemRealmProxyInterface) obj).realmSet$data(json.getString("data"));
      }
    }
    if (json.has("type")) {
      if (json.isNull("type")) {
        ((com_lanlevan_musicdownloader_app_model_NotificationItemRealmProxyInterface) obj).realmSet$type(null);
      } else {
        ((com_lanlevan_musicdownloader_app_model_NotificationItemRealmProxyInterface) obj).realmSet$type(json.getString("type"));
      }
    }
    // Non-nullable columns reject JSON null with IllegalArgumentException; any fields handled
    // above have already been set on obj by then.
    if (json.has("triggerCount")) {
      if (json.isNull("triggerCount")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'triggerCount' to null.");
      } else {
        ((com_lanlevan_musicdownloader_app_model_NotificationItemRealmProxyInterface) obj).realmSet$triggerCount(json.getInt("triggerCount"));
      }
    }
    if (json.has("isOpened")) {
      if (json.isNull("isOpened")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'isOpened' to null.");
      } else {
        ((com_lanlevan_musicdownloader_app_model_NotificationItemRealmProxyInterface) obj).realmSet$isOpened(json.getBoolean("isOpened"));
      }
    }
    if (json.has("hour")) {
      if (json.isNull("hour")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'hour' to null.");
      } else {
        ((com_lanlevan_musicdownloader_app_model_NotificationItemRealmProxyInterface) obj).realmSet$hour(json.getInt("hour"));
      }
    }
    if (json.has("recentlyOpened")) {
      if (json.isNull("recentlyOpened")) {
        ((com_lanlevan_musicdownloader_app_model_NotificationItemRealmProxyInterface) obj).realmSet$recentlyOpened(null);
      } else {
        // A string is parsed by JsonUtils.stringToDate; any other value is read with getLong as
        // milliseconds since the epoch, e.g. 1000 is one second after it.
        Object timestamp = json.get("recentlyOpened");
        if (timestamp instanceof String) {
          ((com_lanlevan_musicdownloader_app_model_NotificationItemRealmProxyInterface) obj).realmSet$recentlyOpened(JsonUtils.stringToDate((String) timestamp));
        } else {
          ((com_lanlevan_musicdownloader_app_model_NotificationItemRealmProxyInterface) obj).realmSet$recentlyOpened(new Date(json.getLong("recentlyOpened")));
        }
      }
    }
    // Returns the managed object, whether it was reused or newly created.
    return obj;
  }

  /**
   * Reads one JSON object from a stream into an unmanaged NotificationItem, then copies it in with
   * realm.copyToRealm, so no row is created until the whole object has been read and checked.
   */
  @SuppressWarnings("cast")
  @TargetApi(Build.VERSION_CODES.HONEYCOMB)
  public static NotificationItem createUsingJsonStream(Realm realm, JsonReader reader)
      throws IOException {
    // Records whether an id key appeared at all; an explicit null id still counts as present.
    boolean jsonHasPrimaryKey = false;
    final NotificationItem obj = new NotificationItem();
    reader.beginObject();
    while (reader.hasNext()) {
      String name = reader.nextName();
      if (name.equals("id")) {
        // peek chooses the branch without consuming anything. A null must still be consumed with
        // skipValue so that the reader moves on to the next name.
        if (reader.peek() != JsonToken.NULL) {
          ((com_lanlevan_musicdownloader_app_model_NotificationItemRealmProxyInterface) obj).realmSet$id(reader.nextString());
        } else {
          reader.skipValue();
          ((com_lanlevan_musicdownloader_app_model_NotificationItemRealmProxyInterface) obj).realmSet$id(null);
        }
        jsonHasPrimaryKey = true;
      } else if (name.equals("title")) {
        if (reader.peek() != JsonToken.NULL) {
          ((com_lanlevan_musicdownloader_app_model_NotificationItemRealmProxyInterface) obj).realmSet$title(reader.nextString());
        } else {
          reader.skipValue();
          ((com_lanlevan_musicdownloader_app_model_NotificationItemRealmProxyInterface) obj).realmSet$title(null);
        }
      } else if (name.equals("message")) {
        if (reader.peek() != JsonToken.NULL) {
          ((com_lanlevan_musicdownloader_app_model_NotificationItemRealmProxyInterface) obj).realmSet$message(reader.nextString());
        } else {
          reader.skipValue();
          ((com_lanlevan_musicdownloader_app_model_NotificationItemRealmProxyInterface) obj).realmSet$message(null);
        }
      } else if (name.equals("data")) {
        if (reader.peek() != JsonToken.NULL) {
          ((com_lanlevan_musicdownloader_app_model_NotificationItemRealmProxyInterface) obj).realmSet$data(reader.nextString());
        } else {
          reader.skipValue();
          ((com_lanlevan_musicdownloader_app_model_NotificationItemRealmProxyInterface) obj).realmSet$data(null);
        }
      } else if (name.equals("type")) {
        if (reader.peek() != JsonToken.NULL) {
          ((com_lanlevan_musicdownloader_app_model_NotificationItemRealmProxyInterface) obj).realmSet$type(reader.nextString());
        } else {
          reader.skipValue();
          ((com_lanlevan_musicdownloader_app_model_NotificationItemRealmProxyInterface) obj).realmSet$type(null);
        }
      } else if (name.equals("triggerCount")) {
        // The null token is consumed before the throw, but the exception ends the read with the
        // reader still inside the object.
        if (reader.peek() != JsonToken.NULL) {
          ((com_lanlevan_musicdownloader_app_model_NotificationItemRealmProxyInterface) obj).realmSet$triggerCount(reader.nextInt());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'triggerCount' to null.");
        }
      } else if (name.equals("isOpened")) {
        if (reader.peek() != JsonToken.NULL) {
          ((com_lanlevan_musicdownloader_app_model_NotificationItemRealmProxyInterface) obj).realmSet$isOpened(reader.nextBoolean());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'isOpened' to null.");
        }
      } else if (name.equals("hour")) {
        if (reader.peek() != JsonToken.NULL) {
          ((com_lanlevan_musicdownloader_app_model_NotificationItemRealmProxyInterface) obj).realmSet$hour(reader.nextInt());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'hour' to null.");
        }
      } else if (name.equals("recentlyOpened")) {
        // Three forms are accepted: null, a number of milliseconds since the epoch, or a string
        // parsed by JsonUtils.stringToDate.
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          ((com_lanlevan_musicdownloader_app_model_NotificationItemRealmProxyInterface) obj).realmSet$recentlyOpened(null);
        } else if (reader.peek() == JsonToken.NUMBER) {
          long timestamp = reader.nextLong();
          // Only timestamps of 0 or more are stored. -1 or any smaller number is consumed and
          // ignored, so e.g. -5 leaves recentlyOpened at whatever the new object already holds.
          if (timestamp > -1) {
            ((com_lanlevan_musicdownloader_app_model_NotificationItemRealmProxyInterface) obj).realmSet$recentlyOpened(new Date(timestamp));
          }
        } else {
          ((com_lanlevan_musicdownloader_app_model_NotificationItemRealmProxyInterface) obj).realmSet$recentlyOpened(JsonUtils.stringToDate(reader.nextString()));
        }
      } else {
        // Unknown keys are skipped along with any nested value, so extra fields in the input do
        // not fail the read.
        reader.skipValue();
      }
    }
    reader.endObject();
    // Checked only after the whole object has been consumed, so every other field is parsed before
    // a missing key is reported.
    if (!jsonHasPrimaryKey) {
      throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
    }
    // Returns the managed copy, not obj, so callers get the instance backed by a row.
    return realm.copyToRealm(obj);
  }

  /**
   * Returns a managed NotificationItem for object in this realm. That is object itself if it
   * already lives in this realm file, or the cached copy if one was made earlier in this pass.
   * With update set it is the existing row with the same id, overwritten; otherwise a new row is
   * created.
   */
  @SuppressWarnings({"unchecked", "rawtypes"})
  public static NotificationItem copyOrUpdate(Realm realm, NotificationItemColumnInfo columnInfo, NotificationItem object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
    if (object instanceof RealmObjectProxy) {
      RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
      // A proxy attached to a realm is returned unchanged when both realms have the same canonical
      // path; a proxy from a realm on another thread is rejected.
      if (cachedRealmObject.realmGet$proxyState().realm != null) {
        final BaseRealm otherRealm = cachedRealmObject.realmGet$proxyState().realm;
        if (otherRealm.threadId != realm.threadId) {
          throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        if (otherRealm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
          return object;
        }
      }
    }
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
    // cache maps source objects to their copies for the current operation, so an object reached
    // twice maps to one row.
    RealmObjectProxy cachedProxy = cache.get(object);
    if (cachedProxy != null) {
      return (NotificationItem) cachedProxy;
    }
    NotificationItem realmObject = null;
    boolean canUpdate = update;
    if (canUpdate) {
      Table table = realm.schema.getTable(NotificationItem.class);
      long pkColumnIndex = columnInfo.idIndex;
      long rowIndex;
      // The source's id selects the row; a null id matches the row whose key is null.
      String value = ((com_lanlevan_musicdownloader_app_model_NotificationItemRealmProxyInterface) object).realmGet$id();
      if (value == null) {
        rowIndex = table.findFirstNull(pkColumnIndex);
      } else {
        rowIndex = table.findFirstString(pkColumnIndex, value);
      }
      if (rowIndex == -1L) {
        // No matching row, so the method falls back to creating one as if update had not been
        // requested.
        canUpdate = false;
      } else {
        try {
          UncheckedRow row = table.getUncheckedRow(rowIndex);
          objectContext.realm = realm;
          objectContext.row = row;
          objectContext.columnInfo = columnInfo;
          objectContext.acceptDefaultValue = false;
          objectContext.excludeFields = Collections.<String> emptyList();
          // The proxy goes into cache before its fields are overwritten below.
          realmObject = new com_lanlevan_musicdownloader_app_model_NotificationItemRealmProxy();
          ((Map) cache).put(object, realmObject);
        } finally {
          objectContext.clear();
        }
      }
    }
    if (canUpdate) {
      // Overwrite the existing row with the values of the given object.
      com_lanlevan_musicdownloader_app_model_NotificationItemRealmProxyInterface realmObjectSource = (com_lanlevan_musicdownloader_app_model_NotificationItemRealmProxyInterface) object;
      Table table = realm.schema.getTable(NotificationItem.class);
      // All nine columns, id included, are handed to the builder and written by one
      // updateExistingObject call; flags are passed through unchanged.
      OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
      builder.addString(columnInfo.idIndex, realmObjectSource.realmGet$id());
      builder.addString(columnInfo.titleIndex, realmObjectSource.realmGet$title());
      builder.addString(columnInfo.messageIndex, realmObjectSource.realmGet$message());
      builder.addString(columnInfo.dataIndex, realmObjectSource.realmGet$data());
      builder.addString(columnInfo.typeIndex, realmObjectSource.realmGet$type());
      builder.addInteger(columnInfo.triggerCountIndex, Integer.valueOf(realmObjectSource.realmGet$triggerCount()));
      builder.addBoolean(columnInfo.isOpenedIndex, Boolean.valueOf(realmObjectSource.realmGet$isOpened()));
      builder.addInteger(columnInfo.hourIndex, Integer.valueOf(realmObjectSource.realmGet$hour()));
      builder.addDate(columnInfo.recentlyOpenedIndex, realmObjectSource.realmGet$recentlyOpened());
      builder.updateExistingObject();
    } else {
      RealmObjectProxy cachedRealmObject = cache.get(object);
      if (cachedRealmObject != null) {
        realmObject = (NotificationItem) cachedRealmObject;
      } else {
        // Create a new row and wrap it in a proxy.
        com_lanlevan_musicdownloader_app_model_NotificationItemRealmProxyInterface realmObjectSource = (com_lanlevan_musicdownloader_app_model_NotificationItemRealmProxyInterface) object;
        Table table = realm.schema.getTable(NotificationItem.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        builder.addString(columnInfo.idIndex, realmObjectSource.realmGet$id());
        builder.addString(columnInfo.titleIndex, realmObjectSource.realmGet$title());
        builder.addString(columnInfo.messageIndex, realmObjectSource.realmGet$message());
        builder.addString(columnInfo.dataIndex, realmObjectSource.realmGet$data());
        builder.addString(columnInfo.typeIndex, realmObjectSource.realmGet$type());
        builder.addInteger(columnInfo.triggerCountIndex, Integer.valueOf(realmObjectSource.realmGet$triggerCount()));
        builder.addBoolean(columnInfo.isOpenedIndex, Boolean.valueOf(realmObjectSource.realmGet$isOpened()));
        builder.addInteger(columnInfo.hourIndex, Integer.valueOf(realmObjectSource.realmGet$hour()));
        builder.addDate(columnInfo.recentlyOpenedIndex, realmObjectSource.realmGet$recentlyOpened());
        // createNewObject inserts the row with every column, including the primary key, set in one
        // step.
        UncheckedRow row = builder.createNewObject();
        // Same thread-local handoff as the update path; the context is cleared right after the
        // proxy is built.
        final BaseRealm.RealmObjectContext newObjectContext = BaseRealm.objectContext.get();
        RealmSchema realmSchema = realm.getSchema();
        realmSchema.checkColumnIndices();
        ColumnInfo rowColumnInfo = realmSchema.columnIndices.getColumnInfo(NotificationItem.class);
        newObjectContext.realm = realm;
        newObjectContext.row = row;
        newObjectContext.columnInfo = rowColumnInfo;
        newObjectContext.acceptDefaultValue = false;
        newObjectContext.excludeFields = Collections.<String> emptyList();
        com_lanlevan_musicdownloader_app_model_NotificationItemRealmProxy proxy = new com_lanlevan_musicdownloader_app_model_NotificationItemRealmProxy();
        newObjectContext.clear();
        // Caching the new proxy lets later references to the same source object reuse this row.
        cache.put(object, proxy);
        realmObject = proxy;
      }
    }
    return realmObject;
  }

  /**
   * Two proxies are equal when they point at the same row, meaning the same realm path, table name
   * and row index; field values are not compared. An object of any other class, such as an
   * unmanaged NotificationItem, is never equal.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || com_lanlevan_musicdownloader_app_model_NotificationItemRealmProxy.class != o.getClass()) return false;
    com_lanlevan_musicdownloader_app_model_NotificationItemRealmProxy aNotificationItem = (com_lanlevan_musicdownloader_app_model_NotificationItemRealmProxy)o;
    String path = proxyState.realm.configuration.canonicalPath;
    String otherPath = aNotificationItem.proxyState.realm.configuration.canonicalPath;
    // These null-tolerant comparisons treat two null paths, or two null names, as equal.
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
    String tableName = proxyState.row.getTable().getName();
    String otherTableName = aNotificationItem.proxyState.row.getTable().getName();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;
    if (proxyState.row.getIndex() != aNotificationItem.proxyState.row.getIndex()) return false;

    return true;
  }

  @Override
  public int hashCode() {
    // Built from the same three parts as equals, so equal proxies produce the same hash.
    String realmName = proxyState.realm.configuration.canonicalPath;
    String tableName = proxyState.row.getTable().getName();
    long rowIndex = proxyState.row.getIndex();

    // Starts at 17 and multiplies by 31 for each part. With path hash p, name hash n and row 5 the
    // result is 31*(31*(31*17+p)+n)+5 in int arithmetic.
    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    // Folds the 64-bit index into 32 bits by XOR-ing its halves. Row 5 adds 5, and row 2^32 adds
    // 1.
    result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    return result;
  }

  @Override
  public String toString() {
    // Checked first so that an object that is no longer valid prints a marker instead of having
    // its row read.
    if (!RealmObject.isValid(this)) {
      return "Invalid object";
    }
    // Output has the form NotificationItem = proxy[{id:a},{title:null},...,{recentlyOpened:null}],
    // with null values written as the text null.
    StringBuilder stringBuilder = new StringBuilder("NotificationItem = proxy[");
    stringBuilder.append("{id:");
    // Each nullable getter is called twice, once for the test and once for the value, so each such
    // field is read from the row twice.
    stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{title:");
    stringBuilder.append(realmGet$title() != null ? realmGet$title() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{message:");
    stringBuilder.append(realmGet$message() != null ? realmGet$message() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{data:");
    stringBuilder.append(realmGet$data() != null ? realmGet$data() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{type:");
    stringBuilder.append(realmGet$type() != null ? realmGet$type() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{triggerCount:");
    stringBuilder.append(realmGet$triggerCount());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{isOpened:");
    stringBuilder.append(realmGet$isOpened());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{hour:");
    stringBuilder.append(realmGet$hour());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{recentlyOpened:");
    stringBuilder.append(realmGet$recentlyOpened() != null ? realmGet$recentlyOpened() : "null");
    stringBuilder.append("}");
    stringBuilder.append("]");
    return stringBuilder.toString();
  }
}
