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

public class com_lanlevan_musicdownloader_app_model_NotificationItemRealmProxy extends NotificationItem
    implements RealmObjectProxy, com_lanlevan_musicdownloader_app_model_NotificationItemRealmProxyInterface {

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
    public long maxColumnIndexValue;

    public NotificationItemColumnInfo(OsSchemaInfo schemaInfo) {
      // Nine is the number of persisted fields, matching the nine columns declared in the schema
      // block below.
      super(9, true);
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("NotificationItem");
      idIndex = a("id", "id", objectSchemaInfo);
      titleIndex = a("title", "title", objectSchemaInfo);
      messageIndex = a("message", "message", objectSchemaInfo);
      dataIndex = a("data", "data", objectSchemaInfo);
      typeIndex = a("type", "type", objectSchemaInfo);
      triggerCountIndex = a("triggerCount", "triggerCount", objectSchemaInfo);
      isOpenedIndex = a("isOpened", "isOpened", objectSchemaInfo);
      hourIndex = a("hour", "hour", objectSchemaInfo);
      recentlyOpenedIndex = a("recentlyOpened", "recentlyOpened", objectSchemaInfo);
      // Kept for the builders in copyOrUpdate, which size their column arrays from it.
      maxColumnIndexValue = objectSchemaInfo.a();
    }

    /**
     * Copies every index, including maxColumnIndexValue; a new column must be added here too or
     * the copy keeps a stale index.
     */
    @Override
    public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
      final NotificationItemColumnInfo src = (NotificationItemColumnInfo) rawSrc;
      final NotificationItemColumnInfo dst = (NotificationItemColumnInfo) rawDst;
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

  public static final OsObjectSchemaInfo schemaInfo;

  static {
    // Nine fields and zero computed properties; the count must match the number of field lines
    // below.
    OsObjectSchemaInfo.b builder = new OsObjectSchemaInfo.b("NotificationItem", 9, 0);
    // id is the only primary-key field and, like the other strings, is nullable; the integer,
    // boolean fields are required.
    builder.a("id", RealmFieldType.STRING, true, true, false);
    builder.a("title", RealmFieldType.STRING, false, false, false);
    builder.a("message", RealmFieldType.STRING, false, false, false);
    builder.a("data", RealmFieldType.STRING, false, false, false);
    builder.a("type", RealmFieldType.STRING, false, false, false);
    builder.a("triggerCount", RealmFieldType.INTEGER, false, false, true);
    builder.a("isOpened", RealmFieldType.BOOLEAN, false, false, true);
    builder.a("hour", RealmFieldType.INTEGER, false, false, true);
    builder.a("recentlyOpened", RealmFieldType.DATE, false, false, false);
    schemaInfo = builder.a();
  }

  public NotificationItemColumnInfo columnInfo;
  public ProxyState<NotificationItem> proxyState;

  public com_lanlevan_musicdownloader_app_model_NotificationItemRealmProxy() {
    proxyState.b();
  }

  @Override
  @SuppressWarnings("cast")
  public void realm$injectObjectContext() {
    
    // Runs once; later calls keep the first context.
    if (proxyState != null) {
      return;
    }

    // Reads the per-thread context that the creating code filled in just before calling the
    // constructor.
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.h.get();
    columnInfo = (NotificationItemColumnInfo) objectContext.c;
    proxyState = new ProxyState<NotificationItem>(this);
    
    proxyState.e = objectContext.a;
    proxyState.c = objectContext.b;
    proxyState.f_4 = objectContext.d;
    proxyState.g = objectContext.e;
    
  }

  @Override
  public ProxyState<?> realmGet$proxyState() {
    return proxyState;
  }

  @Override
  public String realmGet$id() {
    
    proxyState.e.a();
    return proxyState.c.l(columnInfo.idIndex);
  }

  @Override
  public void realmSet$id(String value) {
    // This is the primary key, check that it's not changed.
    if (proxyState.b) {
      // Don't do anything;
    } else {
      proxyState.e.a();
      throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }
  }

  @Override
  public String realmGet$title() {
    
    proxyState.e.a();
    return proxyState.c.l(columnInfo.titleIndex);
  }

  @Override
  public void realmSet$title(String value) {
    
    if (proxyState.b) {
      // In this branch writes are dropped unless proxyState.f_4 is set.
      if (!proxyState.f_4) {
        return;
      }
      final Row row = proxyState.c;
      // Null and non-null values go through different overloads; the null form clears the column.
      if (value == null) {
        row.a().a(columnInfo.titleIndex, row.c(), true);
      } else {
        row.a().a(columnInfo.titleIndex, row.c(), value, true);
      }
    } else {
      proxyState.e.a();
      // Null clears the column; title, message, data, type and recentlyOpened are the nullable
      // ones, so only their setters have this case.
      if (value == null) {
        proxyState.c.h(columnInfo.titleIndex);
        return;
      }
      proxyState.c.a(columnInfo.titleIndex, value);
    }
  }

  @Override
  public String realmGet$message() {
    
    proxyState.e.a();
    return proxyState.c.l(columnInfo.messageIndex);
  }

  @Override
  public void realmSet$message(String value) {
    
    if (proxyState.b) {
      if (!proxyState.f_4) {
        return;
      }
      final Row row = proxyState.c;
      if (value == null) {
        row.a().a(columnInfo.messageIndex, row.c(), true);
      } else {
        row.a().a(columnInfo.messageIndex, row.c(), value, true);
      }
    } else {
      proxyState.e.a();
      if (value == null) {
        proxyState.c.h(columnInfo.messageIndex);
        return;
      }
      proxyState.c.a(columnInfo.messageIndex, value);
    }
  }

  @Override
  public String realmGet$data() {
    
    proxyState.e.a();
    return proxyState.c.l(columnInfo.dataIndex);
  }

  @Override
  public void realmSet$data(String value) {
    
    if (proxyState.b) {
      if (!proxyState.f_4) {
        return;
      }
      final Row row = proxyState.c;
      if (value == null) {
        row.a().a(columnInfo.dataIndex, row.c(), true);
      } else {
        row.a().a(columnInfo.dataIndex, row.c(), value, true);
      }
    } else {
      proxyState.e.a();
      if (value == null) {
        proxyState.c.h(columnInfo.dataIndex);
        return;
      }
      proxyState.c.a(columnInfo.dataIndex, value);
    }
  }

  @Override
  public String realmGet$type() {
    
    proxyState.e.a();
    return proxyState.c.l(columnInfo.typeIndex);
  }

  @Override
  public void realmSet$type(String value) {
    
    if (proxyState.b) {
      if (!proxyState.f_4) {
        return;
      }
      final Row row = proxyState.c;
      if (value == null) {
        row.a().a(columnInfo.typeIndex, row.c(), true);
      } else {
        row.a().a(columnInfo.typeIndex, row.c(), value, true);
      }
    } else {
      proxyState.e.a();
      if (value == null) {
        proxyState.c.h(columnInfo.typeIndex);
        return;
      }
      proxyState.c.a(columnInfo.typeIndex, value);
    }
  }

  @Override
  public int realmGet$triggerCount() {
    
    proxyState.e.a();
    // The column is stored as a long and cast down, so a stored value outside the int range would
    // wrap.
    return (int) proxyState.c.b(columnInfo.triggerCountIndex);
  }

  @Override
  public void realmSet$triggerCount(int value) {
    
    if (proxyState.b) {
      if (!proxyState.f_4) {
        return;
      }
      final Row row = proxyState.c;
      row.a().a(columnInfo.triggerCountIndex, row.c(), value, true);
    } else {
      proxyState.e.a();
      proxyState.c.a(columnInfo.triggerCountIndex, value);
    }
  }

  @Override
  public boolean realmGet$isOpened() {
    
    proxyState.e.a();
    return proxyState.c.a(columnInfo.isOpenedIndex);
  }

  @Override
  public void realmSet$isOpened(boolean value) {
    
    if (proxyState.b) {
      if (!proxyState.f_4) {
        return;
      }
      final Row row = proxyState.c;
      row.a().a(columnInfo.isOpenedIndex, row.c(), value, true);
    } else {
      proxyState.e.a();
      proxyState.c.a(columnInfo.isOpenedIndex, value);
    }
  }

  @Override
  public int realmGet$hour() {
    
    proxyState.e.a();
    return (int) proxyState.c.b(columnInfo.hourIndex);
  }

  @Override
  public void realmSet$hour(int value) {
    
    if (proxyState.b) {
      if (!proxyState.f_4) {
        return;
      }
      final Row row = proxyState.c;
      row.a().a(columnInfo.hourIndex, row.c(), value, true);
    } else {
      proxyState.e.a();
      proxyState.c.a(columnInfo.hourIndex, value);
    }
  }

  @Override
  public Date realmGet$recentlyOpened() {
    
    proxyState.e.a();
    // The null check runs first so an unset date returns null rather than a value read from an
    // empty column.
    if (proxyState.c.e(columnInfo.recentlyOpenedIndex)) {
      return null;
    }
    return proxyState.c.d(columnInfo.recentlyOpenedIndex);
  }

  @Override
  public void realmSet$recentlyOpened(Date value) {
    
    if (proxyState.b) {
      if (!proxyState.f_4) {
        return;
      }
      final Row row = proxyState.c;
      if (value == null) {
        row.a().a(columnInfo.recentlyOpenedIndex, row.c(), true);
      } else {
        row.a().a(columnInfo.recentlyOpenedIndex, row.c(), value, true);
      }
    } else {
      proxyState.e.a();
      if (value == null) {
        proxyState.c.h(columnInfo.recentlyOpenedIndex);
        return;
      }
      proxyState.c.a(columnInfo.recentlyOpenedIndex, value);
    }
  }

  public static NotificationItemColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
    return new NotificationItemColumnInfo(schemaInfo);
  }

  @SuppressWarnings("cast")
  public static NotificationItem createOrUpdateUsingJsonObject(Realm realm, JSONObject json,
      boolean update) throws JSONException {
    final List<String> excludeFields = Collections.<String> emptyList();
    NotificationItem obj = null;
    // With update set, an existing row found by id is wrapped and its fields overwritten below;
    // otherwise a new row is created with the JSON id.
    if (update) {
      Table table = realm.i.b(NotificationItem.class);
      RealmSchema realmSchema = realm.i;
      realmSchema.a();
      long pkColumnIndex = ((NotificationItemColumnInfo) realmSchema.f.a(NotificationItem.class)).idIndex;
      long rowIndex;
      // A JSON null id looks up the row whose id is null, through the single-argument lookup.
      if (json.isNull("id")) {
          rowIndex = table.a(pkColumnIndex);
      } else {
        rowIndex = table.a(pkColumnIndex, json.getString("id"));
      }
      if (rowIndex != -1L) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.h.get();
        try {
          UncheckedRow row = table.e(rowIndex);
          RealmSchema rowSchema = realm.i;
          rowSchema.a();
          ColumnInfo rowColumnInfo = rowSchema.f.a(NotificationItem.class);
          objectContext.a = realm;
          objectContext.b = row;
          objectContext.c = rowColumnInfo;
          objectContext.d = false;
          objectContext.e = Collections.<String> emptyList();
           obj = new com_lanlevan_musicdownloader_app_model_NotificationItemRealmProxy();
        } finally {
          objectContext.a();
        }
      }
    }
    // Reached when update is false or no row matched; the id must be present in the JSON, though
    // it may be null.
    if (obj == null) {
      if (json.has("id")) {
        if (json.isNull("id")) {
          // The null id is passed on to the create call; id is the primary key and is declared
          // nullable in the schema.
          obj = realm.a(NotificationItem.class, null, true, excludeFields);
        } else {
          obj = realm.a(NotificationItem.class, json.getString("id"), true, excludeFields);
        }
      } else {
        throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
      }
    }
    // Fields absent from the JSON are left untouched; only an explicit null clears a nullable
    // field.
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
    // triggerCount, isOpened and hour are declared non-nullable, so a JSON null throws instead of
    // storing a default; fields already written stay set.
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
        // recentlyOpened accepts either a date string or a number of milliseconds since the epoch;
        // any non-string goes through getLong.
        Object timestamp = json.get("recentlyOpened");
        if (timestamp instanceof String) {
          ((com_lanlevan_musicdownloader_app_model_NotificationItemRealmProxyInterface) obj).realmSet$recentlyOpened(JsonUtils.a((String) timestamp));
        } else {
          ((com_lanlevan_musicdownloader_app_model_NotificationItemRealmProxyInterface) obj).realmSet$recentlyOpened(new Date(json.getLong("recentlyOpened")));
        }
      }
    }
    return obj;
  }

  @SuppressWarnings("cast")
  @TargetApi(Build.VERSION_CODES.HONEYCOMB)
  public static NotificationItem createUsingJsonStream(Realm realm, JsonReader reader)
      throws IOException {
    boolean jsonHasPrimaryKey = false;
    // Values are gathered into a plain NotificationItem first and only copied into the Realm once
    // the whole object is read and the id has been seen.
    final NotificationItem obj = new NotificationItem();
    reader.beginObject();
    while (reader.hasNext()) {
      String name = reader.nextName();
      if (name.equals("id")) {
        if (reader.peek() != JsonToken.NULL) {
          ((com_lanlevan_musicdownloader_app_model_NotificationItemRealmProxyInterface) obj).realmSet$id(reader.nextString());
        } else {
          // The null token must be consumed before the next name is read, or the reader is left
          // out of step.
          reader.skipValue();
          ((com_lanlevan_musicdownloader_app_model_NotificationItemRealmProxyInterface) obj).realmSet$id(null);
        }
        // Set even for a null id, since only a missing id key is an error.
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
        if (reader.peek() != JsonToken.NULL) {
          ((com_lanlevan_musicdownloader_app_model_NotificationItemRealmProxyInterface) obj).realmSet$triggerCount(reader.nextInt());
        } else {
          // The value is skipped before throwing so the reader sits past the null token.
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
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          ((com_lanlevan_musicdownloader_app_model_NotificationItemRealmProxyInterface) obj).realmSet$recentlyOpened(null);
        } else if (reader.peek() == JsonToken.NUMBER) {
          long timestamp = reader.nextLong();
          // A negative number timestamp is read and dropped, so recentlyOpened keeps whatever the
          // new object already holds; a null token instead sets it to null.
          if (timestamp > -1) {
            ((com_lanlevan_musicdownloader_app_model_NotificationItemRealmProxyInterface) obj).realmSet$recentlyOpened(new Date(timestamp));
          }
        } else {
          ((com_lanlevan_musicdownloader_app_model_NotificationItemRealmProxyInterface) obj).realmSet$recentlyOpened(JsonUtils.a(reader.nextString()));
        }
      } else {
        // Unknown names are skipped, so extra JSON keys are ignored rather than rejected.
        reader.skipValue();
      }
    }
    reader.endObject();
    // Checked only after the whole object is read, so the id may appear in any position.
    if (!jsonHasPrimaryKey) {
      throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
    }
    return realm.a(obj);
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  public static NotificationItem copyOrUpdate(Realm realm, NotificationItemColumnInfo columnInfo, NotificationItem object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
    if (object instanceof RealmObjectProxy) {
      RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
      if (cachedRealmObject.realmGet$proxyState().e != null) {
        final BaseRealm otherRealm = cachedRealmObject.realmGet$proxyState().e;
        // Objects owned by a Realm instance with a different value of this field are rejected
        // rather than copied, so the caller gets an exception instead of a row from another
        // instance.
        if (otherRealm.a_4 != realm.a_4) {
          throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // When both instances share the same configuration value the object is returned as is,
        // with no copy and no cache entry.
        if (otherRealm.b_3.c.equals(realm.b_3.c)) {
          return object;
        }
      }
    }
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.h.get();
    // The cache maps each source object to the proxy already made for it in this call, so an
    // object reached twice yields one row and one proxy.
    RealmObjectProxy cachedProxy = cache.get(object);
    if (cachedProxy != null) {
      return (NotificationItem) cachedProxy;
    }
    NotificationItem realmObject = null;
    boolean canUpdate = update;
    if (canUpdate) {
      Table table = realm.i.b(NotificationItem.class);
      long pkColumnIndex = columnInfo.idIndex;
      long rowIndex;
      String value = ((com_lanlevan_musicdownloader_app_model_NotificationItemRealmProxyInterface) object).realmGet$id();
      if (value == null) {
        rowIndex = table.a(pkColumnIndex);
      } else {
        rowIndex = table.a(pkColumnIndex, value);
      }
      // No row has this id, so the update request falls through to the create branch below.
      if (rowIndex == -1L) {
        canUpdate = false;
      } else {
        try {
          UncheckedRow row = table.e(rowIndex);
          objectContext.a = realm;
          objectContext.b = row;
          objectContext.c = columnInfo;
          objectContext.d = false;
          objectContext.e = Collections.<String> emptyList();
          realmObject = new com_lanlevan_musicdownloader_app_model_NotificationItemRealmProxy();
          ((Map) cache).put(object, realmObject);
        } finally {
          // The shared object context is cleared in finally so a failed row lookup does not leave
          // stale values for the next proxy built on this thread.
          objectContext.a();
        }
      }
    }
    if (canUpdate) {
      // Overwrite the existing row with the values of the given object.
      com_lanlevan_musicdownloader_app_model_NotificationItemRealmProxyInterface realmObjectSource = (com_lanlevan_musicdownloader_app_model_NotificationItemRealmProxyInterface) object;
      Table table = realm.i.b(NotificationItem.class);
      // The same nine columns are written in both branches; a new field must be added to both
      // builder blocks, to the schema block and to the column info.
      OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
      builder.a(columnInfo.idIndex, realmObjectSource.realmGet$id());
      builder.a(columnInfo.titleIndex, realmObjectSource.realmGet$title());
      builder.a(columnInfo.messageIndex, realmObjectSource.realmGet$message());
      builder.a(columnInfo.dataIndex, realmObjectSource.realmGet$data());
      builder.a(columnInfo.typeIndex, realmObjectSource.realmGet$type());
      builder.a(columnInfo.triggerCountIndex, Integer.valueOf(realmObjectSource.realmGet$triggerCount()));
      builder.a(columnInfo.isOpenedIndex, Boolean.valueOf(realmObjectSource.realmGet$isOpened()));
      builder.a(columnInfo.hourIndex, Integer.valueOf(realmObjectSource.realmGet$hour()));
      builder.a(columnInfo.recentlyOpenedIndex, realmObjectSource.realmGet$recentlyOpened());
      // This finishes the write into the existing row; no new proxy is made here, since
      // realmObject was already set above.
      builder.f();
    } else {
      RealmObjectProxy cachedRealmObject = cache.get(object);
      if (cachedRealmObject != null) {
        realmObject = (NotificationItem) cachedRealmObject;
      } else {
        // Create a new row and wrap it in a proxy.
        com_lanlevan_musicdownloader_app_model_NotificationItemRealmProxyInterface realmObjectSource = (com_lanlevan_musicdownloader_app_model_NotificationItemRealmProxyInterface) object;
        Table table = realm.i.b(NotificationItem.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        builder.a(columnInfo.idIndex, realmObjectSource.realmGet$id());
        builder.a(columnInfo.titleIndex, realmObjectSource.realmGet$title());
        builder.a(columnInfo.messageIndex, realmObjectSource.realmGet$message());
        builder.a(columnInfo.dataIndex, realmObjectSource.realmGet$data());
        builder.a(columnInfo.typeIndex, realmObjectSource.realmGet$type());
        builder.a(columnInfo.triggerCountIndex, Integer.valueOf(realmObjectSource.realmGet$triggerCount()));
        builder.a(columnInfo.isOpenedIndex, Boolean.valueOf(realmObjectSource.realmGet$isOpened()));
        builder.a(columnInfo.hourIndex, Integer.valueOf(realmObjectSource.realmGet$hour()));
        builder.a(columnInfo.recentlyOpenedIndex, realmObjectSource.realmGet$recentlyOpened());
        UncheckedRow row = builder.a();
        final BaseRealm.RealmObjectContext newObjectContext = BaseRealm.h.get();
        RealmSchema realmSchema = realm.f();
        realmSchema.a();
        ColumnInfo rowColumnInfo = realmSchema.f.a(NotificationItem.class);
        newObjectContext.a = realm;
        newObjectContext.b = row;
        newObjectContext.c = rowColumnInfo;
        newObjectContext.d = false;
        newObjectContext.e = Collections.<String> emptyList();
        com_lanlevan_musicdownloader_app_model_NotificationItemRealmProxy proxy = new com_lanlevan_musicdownloader_app_model_NotificationItemRealmProxy();
        // Cleared right after the proxy constructor, which reads the context through
        // realm$injectObjectContext.
        newObjectContext.a();
        cache.put(object, proxy);
        realmObject = proxy;
      }
    }
    return realmObject;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // Equality is by the configuration value, table name and row index, not by field values, so
    // two proxies on the same row are equal.
    if (o == null || com_lanlevan_musicdownloader_app_model_NotificationItemRealmProxy.class != o.getClass()) return false;
    com_lanlevan_musicdownloader_app_model_NotificationItemRealmProxy aNotificationItem = (com_lanlevan_musicdownloader_app_model_NotificationItemRealmProxy)o;
    String path = proxyState.e.b_3.c;
    String otherPath = aNotificationItem.proxyState.e.b_3.c;
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
    String tableName = proxyState.c.a().c();
    String otherTableName = aNotificationItem.proxyState.c.a().c();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;
    // Rows are compared by index only after path and table agree.
    if (proxyState.c.c() != aNotificationItem.proxyState.c.c()) return false;

    return true;
  }

  @Override
  public int hashCode() {
    String realmName = proxyState.e.b_3.c;
    String tableName = proxyState.c.a().c();
    long rowIndex = proxyState.c.c();

    // Combines the same three parts that equals compares, so equal proxies hash alike.
    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    // Folds the 64-bit row index into 32 bits; for example index 5 contributes 5.
    result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    return result;
  }

  @Override
  public String toString() {
    // An invalid object cannot be read, so a fixed text is returned instead of touching its
    // fields.
    if (!RealmObject.isValid(this)) {
      return "Invalid object";
    }
    StringBuilder stringBuilder = new StringBuilder("NotificationItem = proxy[");
    stringBuilder.append("{id:");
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
    // Each getter is called twice here; a null date prints as the text null.
    stringBuilder.append(realmGet$recentlyOpened() != null ? realmGet$recentlyOpened() : "null");
    stringBuilder.append("}");
    stringBuilder.append("]");
    return stringBuilder.toString();
  }
}
