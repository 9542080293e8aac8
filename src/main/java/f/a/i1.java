package f.a;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.lanlevan.musicdownloader.app.model.PlaylistItem;

import io.realm.RealmFieldType;
import io.realm.exceptions.RealmException;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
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
 * Realm proxy for PlaylistItem: every accessor reads or writes the row held in b, not the fields
 * inherited from PlaylistItem.
 */
public class i1 extends com.lanlevan.musicdownloader.app.model.PlaylistItem
    implements f.a.q1.m, j1 {
  public static final OsObjectSchemaInfo c;

  // Schema expected for the PlaylistItem table.
  static {
    // Eight persisted properties and no computed ones; the count must match the eight builder.a
    // calls below.
    OsObjectSchemaInfo.b builder = new OsObjectSchemaInfo.b("PlaylistItem", 8, 0);
    builder.a("artist", RealmFieldType.STRING, false, false, false);
    builder.a("imageUrl", RealmFieldType.STRING, false, false, false);
    // mediaId is the primary key and is indexed; changing these flags changes how rows are found
    // by key in the copy and JSON paths.
    builder.a("mediaId", RealmFieldType.STRING, true, true, false);
    builder.a("title", RealmFieldType.STRING, false, false, false);
    builder.a("trackUrl", RealmFieldType.STRING, false, false, false);
    // isFastDl is the only required column, which is why null for it is rejected in both JSON
    // readers.
    builder.a("isFastDl", RealmFieldType.BOOLEAN, false, false, true);
    builder.a("downloadLinkFast", RealmFieldType.STRING, false, false, false);
    builder.a("recentlyPlayed", RealmFieldType.DATE, false, false, false);
    c = builder.a();
  }

  // Column indices of the PlaylistItem table.
  public static final class a extends f.a.q1.c_2 {
    public long f;
    public long g;
    public long h;
    public long i;
    public long j;
    public long k;
    public long l;
    public long m;
    public long e;

    /**
     * The 8 passed to super must match the number of columns looked up below; adding a property
     * means changing both.
     */
    public a(OsSchemaInfo schemaInfo) {
      super(8, true);
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("PlaylistItem");
      this.f = a("artist", "artist", objectSchemaInfo);
      this.g = a("imageUrl", "imageUrl", objectSchemaInfo);
      this.h = a("mediaId", "mediaId", objectSchemaInfo);
      this.i = a("title", "title", objectSchemaInfo);
      this.j = a("trackUrl", "trackUrl", objectSchemaInfo);
      this.k = a("isFastDl", "isFastDl", objectSchemaInfo);
      this.l = a("downloadLinkFast", "downloadLinkFast", objectSchemaInfo);
      this.m = a("recentlyPlayed", "recentlyPlayed", objectSchemaInfo);
      // Kept in e and passed to OsObjectBuilder so a builder writes into the right table.
      this.e = objectSchemaInfo.a();
    }

    @Override
    public final void a(f.a.q1.c_2 src, f.a.q1.c_2 dst) {
      final a src_ = (a) src;
      final a dst_ = (a) dst;
      dst_.f = src_.f;
      dst_.g = src_.g;
      dst_.h = src_.h;
      dst_.i = src_.i;
      dst_.j = src_.j;
      dst_.k = src_.k;
      dst_.l = src_.l;
      dst_.m = src_.m;
      dst_.e = src_.e;
    }
  }

  public a a_4;
  public x<PlaylistItem> b;

  /**
   * b is still null here, so this call only works if an initializer in the proxy framework has
   * already filled b.
   */
  public i1() {
    b.b();
  }

  @Override
  @SuppressWarnings("cast")
  public void a() {
    // Runs once per proxy: the context fields are read only the first time, while they still
    // describe this object.
    if (b != null) {
      return;
    }

    // Reads the thread-local context that the creator filled just before calling new i1();
    // creators clear it in a finally block afterwards.
    final f.a.a.c_2 context = (f.a.a.c_2) f.a.a.h.get();
    this.a_4 = (a) context.c;
    this.b = new x<PlaylistItem>(this);
    b.e = context.a;
    b.c = context.b;
    b.f_4 = context.d;
    b.g = context.e;
  }

  @Override
  public String realmGet$artist() {
    // Checked before every read and write, so a getter or setter on the wrong thread or on a
    // closed realm fails before touching the row.
    b.e.a();
    return b.c.l(a_4.f);
  }

  @Override
  public void realmSet$artist(String value) {
    // While the object is being created, values go straight into the table.
    if (b.b) {
      // With f_4 false nothing is written, so values set while an object is being created are
      // dropped.
      if (!b.f_4) {
        return;
      }
      if (value == null) {
        // The trailing true writes the value as a default, so it is not recorded as a change from
        // the caller.
        b.c.a().a(a_4.f, b.c.c(), true);
      } else {
        b.c.a().a(a_4.f, b.c.c(), value, true);
      }
      return;
    }
    b.e.a();
    if (value == null) {
      // A null value clears the cell instead of storing a string.
      b.c.h(a_4.f);
      return;
    }
    b.c.a(a_4.f, value);
  }

  @Override
  public String realmGet$imageUrl() {
    b.e.a();
    return b.c.l(a_4.g);
  }

  @Override
  public void realmSet$imageUrl(String value) {
    if (b.b) {
      if (!b.f_4) {
        return;
      }
      if (value == null) {
        b.c.a().a(a_4.g, b.c.c(), true);
      } else {
        b.c.a().a(a_4.g, b.c.c(), value, true);
      }
      return;
    }
    b.e.a();
    if (value == null) {
      b.c.h(a_4.g);
      return;
    }
    b.c.a(a_4.g, value);
  }

  @Override
  public String realmGet$mediaId() {
    b.e.a();
    return b.c.l(a_4.h);
  }

  @Override
  public void realmSet$mediaId(String value) {
    // During creation the key was already given to the row builder, so a second write is ignored.
    if (b.b) {
      // This is the primary key and it has already been set.
      return;
    }
    b.e.a();
    // Outside creation any write to the key fails, even with the same value, because rows are
    // located by it.
    throw new RealmException("Primary key field 'mediaId' cannot be changed after object was created.");
  }

  @Override
  public String realmGet$title() {
    b.e.a();
    return b.c.l(a_4.i);
  }

  @Override
  public void realmSet$title(String value) {
    if (b.b) {
      if (!b.f_4) {
        return;
      }
      if (value == null) {
        b.c.a().a(a_4.i, b.c.c(), true);
      } else {
        b.c.a().a(a_4.i, b.c.c(), value, true);
      }
      return;
    }
    b.e.a();
    if (value == null) {
      b.c.h(a_4.i);
      return;
    }
    b.c.a(a_4.i, value);
  }

  @Override
  public String realmGet$trackUrl() {
    b.e.a();
    return b.c.l(a_4.j);
  }

  @Override
  public void realmSet$trackUrl(String value) {
    if (b.b) {
      if (!b.f_4) {
        return;
      }
      if (value == null) {
        b.c.a().a(a_4.j, b.c.c(), true);
      } else {
        b.c.a().a(a_4.j, b.c.c(), value, true);
      }
      return;
    }
    b.e.a();
    if (value == null) {
      b.c.h(a_4.j);
      return;
    }
    b.c.a(a_4.j, value);
  }

  @Override
  public boolean realmGet$isFastDl() {
    b.e.a();
    return b.c.a(a_4.k);
  }

  @Override
  public void realmSet$isFastDl(boolean value) {
    if (b.b) {
      if (!b.f_4) {
        return;
      }
      // No null branch here because the column is a primitive boolean.
      b.c.a().a(a_4.k, b.c.c(), value, true);
      return;
    }
    b.e.a();
    b.c.a(a_4.k, value);
  }

  @Override
  public String realmGet$downloadLinkFast() {
    b.e.a();
    return b.c.l(a_4.l);
  }

  @Override
  public void realmSet$downloadLinkFast(String value) {
    if (b.b) {
      if (!b.f_4) {
        return;
      }
      if (value == null) {
        b.c.a().a(a_4.l, b.c.c(), true);
      } else {
        b.c.a().a(a_4.l, b.c.c(), value, true);
      }
      return;
    }
    b.e.a();
    if (value == null) {
      b.c.h(a_4.l);
      return;
    }
    b.c.a(a_4.l, value);
  }

  @Override
  public Date realmGet$recentlyPlayed() {
    b.e.a();
    // The null check comes first so an empty date column returns null rather than a value read
    // from an empty cell.
    if (b.c.e(a_4.m)) {
      return null;
    }
    return b.c.d(a_4.m);
  }

  @Override
  public void realmSet$recentlyPlayed(Date value) {
    if (b.b) {
      if (!b.f_4) {
        return;
      }
      if (value == null) {
        b.c.a().a(a_4.m, b.c.c(), true);
      } else {
        b.c.a().a(a_4.m, b.c.c(), value, true);
      }
      return;
    }
    b.e.a();
    if (value == null) {
      b.c.h(a_4.m);
      return;
    }
    b.c.a(a_4.m, value);
  }

  public static a a(OsSchemaInfo schemaInfo) {
    return new a(schemaInfo);
  }

  /**
   * With update true an existing row with the same mediaId is reused and only the keys present in
   * json are overwritten; absent keys leave columns unchanged.
   */
  public static PlaylistItem a(y realm, JSONObject json,
      boolean update) throws JSONException {
    final List<String> excludeFields = Collections.<String> emptyList();
    PlaylistItem obj = null;
    if (update) {
      Table table = realm.i.b(PlaylistItem.class);
      l0 realmSchema = realm.i;
      realmSchema.a();
      long pkColumnIndex = ((a) realmSchema.f.a(PlaylistItem.class)).h;
      long rowIndex;
      // A JSON null key looks up the row whose key is null, through the single-argument overload.
      if (json.isNull("mediaId")) {
        rowIndex = table.a(pkColumnIndex);
      } else {
        rowIndex = table.a(pkColumnIndex, json.getString("mediaId"));
      }
      // -1 means no row has this key; the code then falls through to creating one.
      if (rowIndex != -1L) {
        final f.a.a.c_2 objectContext = (f.a.a.c_2) f.a.a.h.get();
        try {
          UncheckedRow row = table.e(rowIndex);
          l0 rowSchema = realm.i;
          rowSchema.a();
          f.a.q1.c_2 rowColumnInfo = rowSchema.f.a(PlaylistItem.class);
          objectContext.a = realm;
          objectContext.b = row;
          objectContext.c = rowColumnInfo;
          objectContext.d = false;
          objectContext.e = Collections.<String> emptyList();
          obj = new i1();
        } finally {
          // Clears the thread-local context even if proxy construction throws, so the next object
          // does not reuse this row.
          objectContext.a();
        }
      }
    }
    if (obj == null) {
      // Creating a row needs the key, so a missing mediaId fails here; with update true and a
      // matching row this check is skipped.
      if (json.has("mediaId")) {
        if (json.isNull("mediaId")) {
          obj = (i1) realm.a(PlaylistItem.class, null, true, excludeFields);
        } else {
          obj = (i1) realm.a(PlaylistItem.class, json.getString("mediaId"), true, excludeFields);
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
    if (json.has("isFastDl")) {
      if (json.isNull("isFastDl")) {
        // A JSON null for the required flag throws rather than storing false.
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
        // A date may come as a formatted string or as epoch milliseconds, e.g. 1000 gives one
        // second after the epoch.
        if (timestamp instanceof String) {
          obj.realmSet$recentlyPlayed(f.a.q1.r.c_2.a((String) timestamp));
        } else {
          obj.realmSet$recentlyPlayed(new Date(json.getLong("recentlyPlayed")));
        }
      }
    }
    return obj;
  }

  /**
   * Builds an unmanaged object from the stream and then copies it in; the JSON object must be read
   * to its end before anything is written.
   */
  @TargetApi(Build.VERSION_CODES.HONEYCOMB)
  public static PlaylistItem a(y realm, JsonReader reader)
      throws IOException {
    boolean jsonHasPrimaryKey = false;
    PlaylistItem obj = new PlaylistItem();
    reader.beginObject();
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
          obj.realmSet$mediaId(reader.nextString());
        } else {
          reader.skipValue();
          obj.realmSet$mediaId(null);
        }
        // Set even for a null key, because null is an allowed key value; only an absent field is
        // an error.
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
          // The null is consumed before throwing so the reader is not left in front of an unread
          // value.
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
          long timestamp = reader.nextLong();
          // Negative numbers are ignored and leave the date unset, so -1 cannot stand for a date
          // before the epoch.
          if (timestamp > -1) {
            obj.realmSet$recentlyPlayed(new Date(timestamp));
          }
        } else {
          obj.realmSet$recentlyPlayed(f.a.q1.r.c_2.a(reader.nextString()));
        }
      } else {
        // Unknown names are skipped so extra JSON fields do not break parsing.
        reader.skipValue();
      }
    }
    reader.endObject();
    if (!jsonHasPrimaryKey) {
      throw new IllegalArgumentException("JSON object doesn't have the primary key field 'mediaId'.");
    }
    // Uses the default copy with no flags, so an object whose key already exists is not updated
    // through this path.
    return realm.a(obj, new o[0]);
  }

  /**
   * Copies object into realm, or updates the row with the same key when update is true; cache maps
   * each source object to its managed copy so an object reached twice is copied once.
   */
  public static PlaylistItem a(y realm, a columnInfo, PlaylistItem object, boolean update, Map<f0, f.a.q1.m> cache, Set<o> flags) {
    if (object instanceof f.a.q1.m) {
      f.a.q1.m proxy = (f.a.q1.m) object;
      if (proxy.b().e != null) {
        f.a.a otherRealm = proxy.b().e;
        // Objects managed by a realm on another thread cannot be read here, so copying them is
        // refused.
        if (otherRealm.a_4 != realm.a_4) {
          throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // Same realm file: the object is already managed there and is returned as is.
        if (otherRealm.b_3.c.equals(realm.b_3.c)) {
          return object;
        }
      }
    }
    final f.a.a.c_2 objectContext = (f.a.a.c_2) f.a.a.h.get();
    f.a.q1.m cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (PlaylistItem) cachedRealmObject;
    }

    PlaylistItem realmObject = null;
    boolean canUpdate = update;
    if (canUpdate) {
      Table table = realm.i.b(PlaylistItem.class);
      long pkColumnIndex = columnInfo.h;
      long rowIndex;
      String value = object.realmGet$mediaId();
      if (value == null) {
        rowIndex = table.a(pkColumnIndex);
      } else {
        rowIndex = table.a(pkColumnIndex, value);
      }
      // No row has this key, so the object is created below instead of updated.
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
          realmObject = new i1();
          ((Map) cache).put(object, realmObject);
        } finally {
          objectContext.a();
        }
      }
    }

    if (canUpdate) {
      // Write the new values over the existing row.
      Table table = realm.i.b(PlaylistItem.class);
      OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.e, flags);
      builder.a(columnInfo.f, object.realmGet$artist());
      builder.a(columnInfo.g, object.realmGet$imageUrl());
      builder.a(columnInfo.h, object.realmGet$mediaId());
      builder.a(columnInfo.i, object.realmGet$title());
      builder.a(columnInfo.j, object.realmGet$trackUrl());
      builder.a(columnInfo.k, Boolean.valueOf(object.realmGet$isFastDl()));
      builder.a(columnInfo.l, object.realmGet$downloadLinkFast());
      builder.a(columnInfo.m, object.realmGet$recentlyPlayed());
      // f writes over the existing row; with an existing key only the values change, not which row
      // it is.
      builder.f();
    } else {
      cachedRealmObject = cache.get(object);
      if (cachedRealmObject != null) {
        realmObject = (PlaylistItem) cachedRealmObject;
      } else {
        // Create a new row and wrap it in a proxy.
        Table table = realm.i.b(PlaylistItem.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.e, flags);
        builder.a(columnInfo.f, object.realmGet$artist());
        builder.a(columnInfo.g, object.realmGet$imageUrl());
        builder.a(columnInfo.h, object.realmGet$mediaId());
        builder.a(columnInfo.i, object.realmGet$title());
        builder.a(columnInfo.j, object.realmGet$trackUrl());
        builder.a(columnInfo.k, Boolean.valueOf(object.realmGet$isFastDl()));
        builder.a(columnInfo.l, object.realmGet$downloadLinkFast());
        builder.a(columnInfo.m, object.realmGet$recentlyPlayed());
        // a inserts a new row; it fails if a row with the same mediaId already exists, since that
        // case is only handled when update is true.
        UncheckedRow row = builder.a();
        final f.a.a.c_2 newObjectContext = (f.a.a.c_2) f.a.a.h.get();
        l0 realmSchema = realm.f();
        realmSchema.a();
        f.a.q1.c_2 rowColumnInfo = realmSchema.f.a(PlaylistItem.class);
        newObjectContext.a = realm;
        newObjectContext.b = row;
        newObjectContext.c = rowColumnInfo;
        newObjectContext.d = false;
        newObjectContext.e = Collections.<String> emptyList();
        i1 newProxy = new i1();
        // Cleared straight after construction; this path has no finally, so an exception while
        // constructing would leave the context set.
        newObjectContext.a();
        cache.put(object, newProxy);
        realmObject = newProxy;
      }
    }
    return realmObject;
  }

  @Override
  public x<?> b() {
    return b;
  }

  /**
   * Built from realm path, table name and row index, the same three values equals compares, so
   * equal proxies hash alike.
   */
  @Override
  public int hashCode() {
    String realmName = b.e.b_3.c;
    String tableName = b.c.a().c();
    long rowIndex = b.c.c();

    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    // Folds the 64-bit row index into 32 bits, e.g. 2^32 + 5 gives 1 ^ 5 = 4.
    result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    return result;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // Exact class match: a plain PlaylistItem never equals a proxy, even with the same values.
    if (o == null || i1.class != o.getClass()) return false;

    i1 aPlaylistItem = (i1)o;

    String path = b.e.b_3.c;
    String otherPath = aPlaylistItem.b.e.b_3.c;
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

    String tableName = b.c.a().c();
    String otherTableName = aPlaylistItem.b.c.a().c();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    // Two proxies of the same row are equal even when their field values were read at different
    // times.
    if (b.c.c() != aPlaylistItem.b.c.c()) return false;

    return true;
  }
}
