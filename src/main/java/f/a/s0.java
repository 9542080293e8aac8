package f.a;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.lanlevan.musicdownloader.app.api.IpResponse;

import io.realm.RealmFieldType;
import io.realm.exceptions.RealmException;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated-style proxy for IpResponse; every field access goes through proxyState and the row,
 * never through fields inherited from IpResponse.
 */
public class s0 extends IpResponse implements f.a.q1.m, t0 {
    public a columnInfo;
    public x<IpResponse> proxyState;
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo;

    static {
        // The field count 15 must equal the number of builder.a calls below and the count passed
        // to super in class a; adding a column means changing all three.
        OsObjectSchemaInfo.b builder = new OsObjectSchemaInfo.b("IpResponse", 15, 0);
        builder.a("country", RealmFieldType.STRING, false, false, false);
        builder.a("loc", RealmFieldType.STRING, false, false, false);
        builder.a("name", RealmFieldType.STRING, false, false, false);
        builder.a("hostname", RealmFieldType.STRING, false, false, false);
        builder.a("city", RealmFieldType.STRING, false, false, false);
        builder.a("org", RealmFieldType.STRING, false, false, false);
        builder.a("timezone", RealmFieldType.STRING, false, false, false);
        builder.a("ip", RealmFieldType.STRING, false, false, false);
        builder.a("postal", RealmFieldType.STRING, false, false, false);
        builder.a("readme", RealmFieldType.STRING, false, false, false);
        builder.a("region", RealmFieldType.STRING, false, false, false);
        // uniqueId is the only column declared with different flags; the setter below treats it as
        // the primary key that cannot change once the object exists.
        builder.a("uniqueId", RealmFieldType.STRING, true, true, false);
        builder.a("packageName", RealmFieldType.STRING, false, false, false);
        builder.a("appVersion", RealmFieldType.STRING, false, false, false);
        builder.a("jkey", RealmFieldType.STRING, false, false, false);
        expectedObjectSchemaInfo = builder.a();
    }

    // Column indices of the IpResponse table.
    public static final class a extends f.a.q1.c_2 {
        public long countryIndex;
        public long locIndex;
        public long nameIndex;
        public long hostnameIndex;
        public long cityIndex;
        public long orgIndex;
        public long timezoneIndex;
        public long ipIndex;
        public long postalIndex;
        public long readmeIndex;
        public long regionIndex;
        public long uniqueIdIndex;
        public long packageNameIndex;
        public long appVersionIndex;
        public long jkeyIndex;
        public long maxColumnIndex;

        public a(OsSchemaInfo schemaInfo) {
            // 15 must match the number of index fields assigned below.
            super(15, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("IpResponse");
            this.countryIndex = a("country", "country", objectSchemaInfo);
            this.locIndex = a("loc", "loc", objectSchemaInfo);
            this.nameIndex = a("name", "name", objectSchemaInfo);
            this.hostnameIndex = a("hostname", "hostname", objectSchemaInfo);
            this.cityIndex = a("city", "city", objectSchemaInfo);
            this.orgIndex = a("org", "org", objectSchemaInfo);
            this.timezoneIndex = a("timezone", "timezone", objectSchemaInfo);
            this.ipIndex = a("ip", "ip", objectSchemaInfo);
            this.postalIndex = a("postal", "postal", objectSchemaInfo);
            this.readmeIndex = a("readme", "readme", objectSchemaInfo);
            this.regionIndex = a("region", "region", objectSchemaInfo);
            this.uniqueIdIndex = a("uniqueId", "uniqueId", objectSchemaInfo);
            this.packageNameIndex = a("packageName", "packageName", objectSchemaInfo);
            this.appVersionIndex = a("appVersion", "appVersion", objectSchemaInfo);
            this.jkeyIndex = a("jkey", "jkey", objectSchemaInfo);
            // Taken from the schema rather than counted here; copyOrUpdate passes it to
            // OsObjectBuilder to size the row being built.
            this.maxColumnIndex = objectSchemaInfo.a();
        }

        @Override
        public final void a(f.a.q1.c_2 rawSrc, f.a.q1.c_2 rawDst) {
            a src = (a) rawSrc;
            a dst = (a) rawDst;
            dst.countryIndex = src.countryIndex;
            dst.locIndex = src.locIndex;
            dst.nameIndex = src.nameIndex;
            dst.hostnameIndex = src.hostnameIndex;
            dst.cityIndex = src.cityIndex;
            dst.orgIndex = src.orgIndex;
            dst.timezoneIndex = src.timezoneIndex;
            dst.ipIndex = src.ipIndex;
            dst.postalIndex = src.postalIndex;
            dst.readmeIndex = src.readmeIndex;
            dst.regionIndex = src.regionIndex;
            dst.uniqueIdIndex = src.uniqueIdIndex;
            dst.packageNameIndex = src.packageNameIndex;
            dst.appVersionIndex = src.appVersionIndex;
            dst.jkeyIndex = src.jkeyIndex;
            dst.maxColumnIndex = src.maxColumnIndex;
        }
    }

    public s0() {
        this.proxyState.b();
    }

    // Binds this proxy to the object context prepared by the realm.
    @Override
    public void a() {
        // Binds only once; later calls keep the row and column info from the first binding.
        if (this.proxyState == null) {
            // The thread-local context must be filled in by the caller just before constructing
            // the proxy and cleared right after, as the create and copy methods below do in their
            // finally blocks.
            f.a.a.c_2 context = (f.a.a.c_2) f.a.a.h.get();
            this.columnInfo = (a) context.c;
            this.proxyState = new x<>(this);
            this.proxyState.e = context.a;
            this.proxyState.c = context.b;
            this.proxyState.f_4 = context.d;
            this.proxyState.g = context.e;
        }
    }

    @Override
    public x<?> b() {
        return this.proxyState;
    }

    @Override
    public String realmGet$country() {
        this.proxyState.e.a();
        return this.proxyState.c.l(this.columnInfo.countryIndex);
    }

    @Override
    public void realmSet$country(String value) {
        // When proxyState.b is set, the write goes to the row's table with a final true argument,
        // and is dropped entirely unless f_4 is also set.
        if (this.proxyState.b) {
            if (this.proxyState.f_4) {
                f.a.q1.o row = this.proxyState.c;
                if (value == null) {
                    row.a().a(this.columnInfo.countryIndex, row.c(), true);
                } else {
                    row.a().a(this.columnInfo.countryIndex, row.c(), value, true);
                }
            }
            return;
        }
        // Called before touching the row; the getters make the same call before every read.
        this.proxyState.e.a();
        // A null value clears the column through h instead of storing a string.
        if (value == null) {
            this.proxyState.c.h(this.columnInfo.countryIndex);
        } else {
            this.proxyState.c.a(this.columnInfo.countryIndex, value);
        }
    }

    @Override
    public String realmGet$loc() {
        this.proxyState.e.a();
        return this.proxyState.c.l(this.columnInfo.locIndex);
    }

    @Override
    public void realmSet$loc(String value) {
        if (this.proxyState.b) {
            if (this.proxyState.f_4) {
                f.a.q1.o row = this.proxyState.c;
                if (value == null) {
                    row.a().a(this.columnInfo.locIndex, row.c(), true);
                } else {
                    row.a().a(this.columnInfo.locIndex, row.c(), value, true);
                }
            }
            return;
        }
        this.proxyState.e.a();
        if (value == null) {
            this.proxyState.c.h(this.columnInfo.locIndex);
        } else {
            this.proxyState.c.a(this.columnInfo.locIndex, value);
        }
    }

    @Override
    public String realmGet$name() {
        this.proxyState.e.a();
        return this.proxyState.c.l(this.columnInfo.nameIndex);
    }

    @Override
    public void realmSet$name(String value) {
        if (this.proxyState.b) {
            if (this.proxyState.f_4) {
                f.a.q1.o row = this.proxyState.c;
                if (value == null) {
                    row.a().a(this.columnInfo.nameIndex, row.c(), true);
                } else {
                    row.a().a(this.columnInfo.nameIndex, row.c(), value, true);
                }
            }
            return;
        }
        this.proxyState.e.a();
        if (value == null) {
            this.proxyState.c.h(this.columnInfo.nameIndex);
        } else {
            this.proxyState.c.a(this.columnInfo.nameIndex, value);
        }
    }

    @Override
    public String realmGet$hostname() {
        this.proxyState.e.a();
        return this.proxyState.c.l(this.columnInfo.hostnameIndex);
    }

    @Override
    public void realmSet$hostname(String value) {
        if (this.proxyState.b) {
            if (this.proxyState.f_4) {
                f.a.q1.o row = this.proxyState.c;
                if (value == null) {
                    row.a().a(this.columnInfo.hostnameIndex, row.c(), true);
                } else {
                    row.a().a(this.columnInfo.hostnameIndex, row.c(), value, true);
                }
            }
            return;
        }
        this.proxyState.e.a();
        if (value == null) {
            this.proxyState.c.h(this.columnInfo.hostnameIndex);
        } else {
            this.proxyState.c.a(this.columnInfo.hostnameIndex, value);
        }
    }

    @Override
    public String realmGet$city() {
        this.proxyState.e.a();
        return this.proxyState.c.l(this.columnInfo.cityIndex);
    }

    @Override
    public void realmSet$city(String value) {
        if (this.proxyState.b) {
            if (this.proxyState.f_4) {
                f.a.q1.o row = this.proxyState.c;
                if (value == null) {
                    row.a().a(this.columnInfo.cityIndex, row.c(), true);
                } else {
                    row.a().a(this.columnInfo.cityIndex, row.c(), value, true);
                }
            }
            return;
        }
        this.proxyState.e.a();
        if (value == null) {
            this.proxyState.c.h(this.columnInfo.cityIndex);
        } else {
            this.proxyState.c.a(this.columnInfo.cityIndex, value);
        }
    }

    @Override
    public String realmGet$org() {
        this.proxyState.e.a();
        return this.proxyState.c.l(this.columnInfo.orgIndex);
    }

    @Override
    public void realmSet$org(String value) {
        if (this.proxyState.b) {
            if (this.proxyState.f_4) {
                f.a.q1.o row = this.proxyState.c;
                if (value == null) {
                    row.a().a(this.columnInfo.orgIndex, row.c(), true);
                } else {
                    row.a().a(this.columnInfo.orgIndex, row.c(), value, true);
                }
            }
            return;
        }
        this.proxyState.e.a();
        if (value == null) {
            this.proxyState.c.h(this.columnInfo.orgIndex);
        } else {
            this.proxyState.c.a(this.columnInfo.orgIndex, value);
        }
    }

    @Override
    public String realmGet$timezone() {
        this.proxyState.e.a();
        return this.proxyState.c.l(this.columnInfo.timezoneIndex);
    }

    @Override
    public void realmSet$timezone(String value) {
        if (this.proxyState.b) {
            if (this.proxyState.f_4) {
                f.a.q1.o row = this.proxyState.c;
                if (value == null) {
                    row.a().a(this.columnInfo.timezoneIndex, row.c(), true);
                } else {
                    row.a().a(this.columnInfo.timezoneIndex, row.c(), value, true);
                }
            }
            return;
        }
        this.proxyState.e.a();
        if (value == null) {
            this.proxyState.c.h(this.columnInfo.timezoneIndex);
        } else {
            this.proxyState.c.a(this.columnInfo.timezoneIndex, value);
        }
    }

    @Override
    public String realmGet$ip() {
        this.proxyState.e.a();
        return this.proxyState.c.l(this.columnInfo.ipIndex);
    }

    @Override
    public void realmSet$ip(String value) {
        if (this.proxyState.b) {
            if (this.proxyState.f_4) {
                f.a.q1.o row = this.proxyState.c;
                if (value == null) {
                    row.a().a(this.columnInfo.ipIndex, row.c(), true);
                } else {
                    row.a().a(this.columnInfo.ipIndex, row.c(), value, true);
                }
            }
            return;
        }
        this.proxyState.e.a();
        if (value == null) {
            this.proxyState.c.h(this.columnInfo.ipIndex);
        } else {
            this.proxyState.c.a(this.columnInfo.ipIndex, value);
        }
    }

    @Override
    public String realmGet$postal() {
        this.proxyState.e.a();
        return this.proxyState.c.l(this.columnInfo.postalIndex);
    }

    @Override
    public void realmSet$postal(String value) {
        if (this.proxyState.b) {
            if (this.proxyState.f_4) {
                f.a.q1.o row = this.proxyState.c;
                if (value == null) {
                    row.a().a(this.columnInfo.postalIndex, row.c(), true);
                } else {
                    row.a().a(this.columnInfo.postalIndex, row.c(), value, true);
                }
            }
            return;
        }
        this.proxyState.e.a();
        if (value == null) {
            this.proxyState.c.h(this.columnInfo.postalIndex);
        } else {
            this.proxyState.c.a(this.columnInfo.postalIndex, value);
        }
    }

    @Override
    public String realmGet$readme() {
        this.proxyState.e.a();
        return this.proxyState.c.l(this.columnInfo.readmeIndex);
    }

    @Override
    public void realmSet$readme(String value) {
        if (this.proxyState.b) {
            if (this.proxyState.f_4) {
                f.a.q1.o row = this.proxyState.c;
                if (value == null) {
                    row.a().a(this.columnInfo.readmeIndex, row.c(), true);
                } else {
                    row.a().a(this.columnInfo.readmeIndex, row.c(), value, true);
                }
            }
            return;
        }
        this.proxyState.e.a();
        if (value == null) {
            this.proxyState.c.h(this.columnInfo.readmeIndex);
        } else {
            this.proxyState.c.a(this.columnInfo.readmeIndex, value);
        }
    }

    @Override
    public String realmGet$region() {
        this.proxyState.e.a();
        return this.proxyState.c.l(this.columnInfo.regionIndex);
    }

    @Override
    public void realmSet$region(String value) {
        if (this.proxyState.b) {
            if (this.proxyState.f_4) {
                f.a.q1.o row = this.proxyState.c;
                if (value == null) {
                    row.a().a(this.columnInfo.regionIndex, row.c(), true);
                } else {
                    row.a().a(this.columnInfo.regionIndex, row.c(), value, true);
                }
            }
            return;
        }
        this.proxyState.e.a();
        if (value == null) {
            this.proxyState.c.h(this.columnInfo.regionIndex);
        } else {
            this.proxyState.c.a(this.columnInfo.regionIndex, value);
        }
    }

    @Override
    public String realmGet$uniqueId() {
        this.proxyState.e.a();
        return this.proxyState.c.l(this.columnInfo.uniqueIdIndex);
    }

    @Override
    public void realmSet$uniqueId(String value) {
        // Changing the key is refused only outside the proxyState.b branch; inside it the call
        // returns without writing the value.
        if (!this.proxyState.b) {
            this.proxyState.e.a();
            throw new RealmException("Primary key field 'uniqueId' cannot be changed after object was created.");
        }
    }

    @Override
    public String realmGet$packageName() {
        this.proxyState.e.a();
        return this.proxyState.c.l(this.columnInfo.packageNameIndex);
    }

    @Override
    public void realmSet$packageName(String value) {
        if (this.proxyState.b) {
            if (this.proxyState.f_4) {
                f.a.q1.o row = this.proxyState.c;
                if (value == null) {
                    row.a().a(this.columnInfo.packageNameIndex, row.c(), true);
                } else {
                    row.a().a(this.columnInfo.packageNameIndex, row.c(), value, true);
                }
            }
            return;
        }
        this.proxyState.e.a();
        if (value == null) {
            this.proxyState.c.h(this.columnInfo.packageNameIndex);
        } else {
            this.proxyState.c.a(this.columnInfo.packageNameIndex, value);
        }
    }

    @Override
    public String realmGet$appVersion() {
        this.proxyState.e.a();
        return this.proxyState.c.l(this.columnInfo.appVersionIndex);
    }

    @Override
    public void realmSet$appVersion(String value) {
        if (this.proxyState.b) {
            if (this.proxyState.f_4) {
                f.a.q1.o row = this.proxyState.c;
                if (value == null) {
                    row.a().a(this.columnInfo.appVersionIndex, row.c(), true);
                } else {
                    row.a().a(this.columnInfo.appVersionIndex, row.c(), value, true);
                }
            }
            return;
        }
        this.proxyState.e.a();
        if (value == null) {
            this.proxyState.c.h(this.columnInfo.appVersionIndex);
        } else {
            this.proxyState.c.a(this.columnInfo.appVersionIndex, value);
        }
    }

    @Override
    public String realmGet$jkey() {
        this.proxyState.e.a();
        return this.proxyState.c.l(this.columnInfo.jkeyIndex);
    }

    @Override
    public void realmSet$jkey(String value) {
        if (this.proxyState.b) {
            if (this.proxyState.f_4) {
                f.a.q1.o row = this.proxyState.c;
                if (value == null) {
                    row.a().a(this.columnInfo.jkeyIndex, row.c(), true);
                } else {
                    row.a().a(this.columnInfo.jkeyIndex, row.c(), value, true);
                }
            }
            return;
        }
        this.proxyState.e.a();
        if (value == null) {
            this.proxyState.c.h(this.columnInfo.jkeyIndex);
        } else {
            this.proxyState.c.a(this.columnInfo.jkeyIndex, value);
        }
    }

    public static a createColumnInfo(OsSchemaInfo schemaInfo) {
        return new a(schemaInfo);
    }

    public static IpResponse createOrUpdateUsingJsonObject(y realm, JSONObject json, boolean update) throws JSONException {
        // An empty list: no fields are excluded when a new object is created from JSON.
        List<String> list = Collections.emptyList();
        s0 obj2;
        if (update) {
            Table table = realm.i.b(IpResponse.class);
            l0 schema = realm.i;
            schema.a();
            a columnInfo = (a) schema.f.a(IpResponse.class);
            long colIndex = columnInfo.uniqueIdIndex;
            long rowIndex;
            // A null key in JSON is still a key: the lookup then searches for the row whose
            // uniqueId is null.
            if (json.isNull("uniqueId")) {
                rowIndex = table.a(colIndex);
            } else {
                rowIndex = table.a(colIndex, json.getString("uniqueId"));
            }
            // -1 means no row has this key, so a new object is created further down instead of
            // updating.
            if (rowIndex != -1) {
                f.a.a.c_2 context = (f.a.a.c_2) f.a.a.h.get();
                try {
                    UncheckedRow row = table.e(rowIndex);
                    l0 rowSchema = realm.i;
                    rowSchema.a();
                    f.a.q1.c_2 rowColumnInfo = rowSchema.f.a(IpResponse.class);
                    List<String> excludeFields = Collections.emptyList();
                    context.a = realm;
                    context.b = row;
                    context.c = rowColumnInfo;
                    context.d = false;
                    context.e = excludeFields;
                    obj2 = new s0();
                } finally {
                    // Clears the thread-local context even if building the proxy throws, so a
                    // later proxy cannot pick up this realm or row.
                    context.a();
                }
            } else {
                obj2 = null;
            }
        } else {
            obj2 = null;
        }
        if (obj2 == null) {
            // The key is required only when no existing row was found; when updating, a missing
            // key has already led to the null-key lookup.
            if (!json.has("uniqueId")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'uniqueId'.");
            } else if (json.isNull("uniqueId")) {
                // The key is set when the object is created, because its setter refuses later
                // changes; that is why the field loop below skips uniqueId.
                obj2 = (s0) realm.a(IpResponse.class, null, true, list);
            } else {
                obj2 = (s0) realm.a(IpResponse.class, json.getString("uniqueId"), true, list);
            }
        }
        // An absent field leaves the stored value untouched, while an explicit JSON null clears
        // it.
        if (json.has("country")) {
            if (json.isNull("country")) {
                obj2.realmSet$country(null);
            } else {
                obj2.realmSet$country(json.getString("country"));
            }
        }
        if (json.has("loc")) {
            if (json.isNull("loc")) {
                obj2.realmSet$loc(null);
            } else {
                obj2.realmSet$loc(json.getString("loc"));
            }
        }
        if (json.has("name")) {
            if (json.isNull("name")) {
                obj2.realmSet$name(null);
            } else {
                obj2.realmSet$name(json.getString("name"));
            }
        }
        if (json.has("hostname")) {
            if (json.isNull("hostname")) {
                obj2.realmSet$hostname(null);
            } else {
                obj2.realmSet$hostname(json.getString("hostname"));
            }
        }
        if (json.has("city")) {
            if (json.isNull("city")) {
                obj2.realmSet$city(null);
            } else {
                obj2.realmSet$city(json.getString("city"));
            }
        }
        if (json.has("org")) {
            if (json.isNull("org")) {
                obj2.realmSet$org(null);
            } else {
                obj2.realmSet$org(json.getString("org"));
            }
        }
        if (json.has("timezone")) {
            if (json.isNull("timezone")) {
                obj2.realmSet$timezone(null);
            } else {
                obj2.realmSet$timezone(json.getString("timezone"));
            }
        }
        if (json.has("ip")) {
            if (json.isNull("ip")) {
                obj2.realmSet$ip(null);
            } else {
                obj2.realmSet$ip(json.getString("ip"));
            }
        }
        if (json.has("postal")) {
            if (json.isNull("postal")) {
                obj2.realmSet$postal(null);
            } else {
                obj2.realmSet$postal(json.getString("postal"));
            }
        }
        if (json.has("readme")) {
            if (json.isNull("readme")) {
                obj2.realmSet$readme(null);
            } else {
                obj2.realmSet$readme(json.getString("readme"));
            }
        }
        if (json.has("region")) {
            if (json.isNull("region")) {
                obj2.realmSet$region(null);
            } else {
                obj2.realmSet$region(json.getString("region"));
            }
        }
        if (json.has("packageName")) {
            if (json.isNull("packageName")) {
                obj2.realmSet$packageName(null);
            } else {
                obj2.realmSet$packageName(json.getString("packageName"));
            }
        }
        if (json.has("appVersion")) {
            if (json.isNull("appVersion")) {
                obj2.realmSet$appVersion(null);
            } else {
                obj2.realmSet$appVersion(json.getString("appVersion"));
            }
        }
        if (json.has("jkey")) {
            if (json.isNull("jkey")) {
                obj2.realmSet$jkey(null);
            } else {
                obj2.realmSet$jkey(json.getString("jkey"));
            }
        }
        return obj2;
    }

    @TargetApi(11)
    public static IpResponse createUsingJsonStream(y realm, JsonReader reader) throws IOException {
        // A plain unmanaged IpResponse collects the values; it becomes stored only through realm.a
        // at the end.
        IpResponse obj = new IpResponse();
        reader.beginObject();
        boolean foundPrimaryKey = false;
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("country")) {
                // A JSON null must still be consumed with skipValue, or the reader would stay on
                // the null token and the next nextName would fail.
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$country(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$country(null);
                }
            } else if (name.equals("loc")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$loc(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$loc(null);
                }
            } else if (name.equals("name")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$name(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$name(null);
                }
            } else if (name.equals("hostname")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$hostname(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$hostname(null);
                }
            } else if (name.equals("city")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$city(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$city(null);
                }
            } else if (name.equals("org")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$org(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$org(null);
                }
            } else if (name.equals("timezone")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$timezone(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$timezone(null);
                }
            } else if (name.equals("ip")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$ip(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$ip(null);
                }
            } else if (name.equals("postal")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$postal(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$postal(null);
                }
            } else if (name.equals("readme")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$readme(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$readme(null);
                }
            } else if (name.equals("region")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$region(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$region(null);
                }
            } else if (name.equals("uniqueId")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$uniqueId(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$uniqueId(null);
                }
                // Set even for a null key; only a missing uniqueId name rejects the object.
                foundPrimaryKey = true;
            } else if (name.equals("packageName")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$packageName(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$packageName(null);
                }
            } else if (name.equals("appVersion")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$appVersion(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$appVersion(null);
                }
            } else if (name.equals("jkey")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$jkey(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$jkey(null);
                }
            } else {
                // Unknown names are skipped, so extra JSON fields are ignored rather than
                // rejected.
                reader.skipValue();
            }
        }
        reader.endObject();
        // The object is checked for a key only after the whole JSON object is read, so a bad
        // object still consumes its input.
        if (foundPrimaryKey) {
            return realm.a(obj, new o[0]);
        }
        throw new IllegalArgumentException("JSON object doesn't have the primary key field 'uniqueId'.");
    }

    public static IpResponse copyOrUpdate(y realm, a columnInfo, IpResponse object, boolean update, Map<f0, f.a.q1.m> cache, Set<o> flags) {
        // An object already bound to a realm needs no copy, as long as it belongs to the same
        // thread and the same file path.
        if ((object instanceof f.a.q1.m) && ((f.a.q1.m) object).b().e != null) {
            f.a.a baseRealm = ((f.a.q1.m) object).b().e;
            // Realms are compared by a_4 first; a mismatch throws instead of copying across
            // threads.
            if (baseRealm.a_4 != realm.a_4) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            } else if (baseRealm.b_3.c.equals(realm.b_3.c)) {
                return object;
            }
        }
        f.a.a.c_2 objectContext = (f.a.a.c_2) f.a.a.h.get();
        // The cache maps source objects to their copies, so an object reached twice in one call is
        // copied only once.
        f.a.q1.m realmModel = cache.get(object);
        if (realmModel != null) {
            return (IpResponse) realmModel;
        }
        IpResponse realmObject = null;
        if (update) {
            Table table = realm.i.b(IpResponse.class);
            String primaryKeyValue = object.realmGet$uniqueId();
            // A null key is looked up as a null entry in the key column, matching how the JSON
            // paths handle a null uniqueId.
            long rowIndex = primaryKeyValue == null ? table.a(columnInfo.uniqueIdIndex) : table.a(columnInfo.uniqueIdIndex, primaryKeyValue);
            if (rowIndex == -1) {
                // With no matching row, the call falls back to inserting a new one even though an
                // update was asked for.
                update = false;
            } else {
                try {
                    UncheckedRow row = table.e(rowIndex);
                    List<String> excludeFields = Collections.emptyList();
                    objectContext.a = realm;
                    objectContext.b = row;
                    objectContext.c = columnInfo;
                    objectContext.d = false;
                    objectContext.e = excludeFields;
                    realmObject = new s0();
                    ((Map) cache).put(object, realmObject);
                } finally {
                    // Clears the thread-local context whatever happens while the proxy is bound.
                    objectContext.a();
                }
            }
        }
        if (update) {
            // Overwrite the existing row with the values of the given object.
            Table table = realm.i.b(IpResponse.class);
            // All 15 columns are written, including the key, so fields that are null on the source
            // object overwrite stored values with null.
            OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndex, flags);
            builder.a(columnInfo.countryIndex, object.realmGet$country());
            builder.a(columnInfo.locIndex, object.realmGet$loc());
            builder.a(columnInfo.nameIndex, object.realmGet$name());
            builder.a(columnInfo.hostnameIndex, object.realmGet$hostname());
            builder.a(columnInfo.cityIndex, object.realmGet$city());
            builder.a(columnInfo.orgIndex, object.realmGet$org());
            builder.a(columnInfo.timezoneIndex, object.realmGet$timezone());
            builder.a(columnInfo.ipIndex, object.realmGet$ip());
            builder.a(columnInfo.postalIndex, object.realmGet$postal());
            builder.a(columnInfo.readmeIndex, object.realmGet$readme());
            builder.a(columnInfo.regionIndex, object.realmGet$region());
            builder.a(columnInfo.uniqueIdIndex, object.realmGet$uniqueId());
            builder.a(columnInfo.packageNameIndex, object.realmGet$packageName());
            builder.a(columnInfo.appVersionIndex, object.realmGet$appVersion());
            builder.a(columnInfo.jkeyIndex, object.realmGet$jkey());
            // Writes onto the existing row found above; the returned proxy is the one bound to
            // that row.
            builder.f();
        } else {
            // Checked again here; an entry could only have come from the update path above, which
            // never reaches this branch.
            f.a.q1.m cachedRealmObject = cache.get(object);
            if (cachedRealmObject != null) {
                realmObject = (IpResponse) cachedRealmObject;
            } else {
                Table table = realm.i.b(IpResponse.class);
                OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndex, flags);
                builder.a(columnInfo.countryIndex, object.realmGet$country());
                builder.a(columnInfo.locIndex, object.realmGet$loc());
                builder.a(columnInfo.nameIndex, object.realmGet$name());
                builder.a(columnInfo.hostnameIndex, object.realmGet$hostname());
                builder.a(columnInfo.cityIndex, object.realmGet$city());
                builder.a(columnInfo.orgIndex, object.realmGet$org());
                builder.a(columnInfo.timezoneIndex, object.realmGet$timezone());
                builder.a(columnInfo.ipIndex, object.realmGet$ip());
                builder.a(columnInfo.postalIndex, object.realmGet$postal());
                builder.a(columnInfo.readmeIndex, object.realmGet$readme());
                builder.a(columnInfo.regionIndex, object.realmGet$region());
                builder.a(columnInfo.uniqueIdIndex, object.realmGet$uniqueId());
                builder.a(columnInfo.packageNameIndex, object.realmGet$packageName());
                builder.a(columnInfo.appVersionIndex, object.realmGet$appVersion());
                builder.a(columnInfo.jkeyIndex, object.realmGet$jkey());
                // The row is inserted first; a proxy is bound to it afterwards using the column
                // info from the realm's own schema.
                UncheckedRow row = builder.a();
                f.a.a.c_2 copyContext = (f.a.a.c_2) f.a.a.h.get();
                l0 schema = realm.f();
                schema.a();
                f.a.q1.c_2 copyColumnInfo = schema.f.a(IpResponse.class);
                List<String> excludeFields = Collections.emptyList();
                copyContext.a = realm;
                copyContext.b = row;
                copyContext.c = copyColumnInfo;
                copyContext.d = false;
                copyContext.e = excludeFields;
                s0 realmObjectCopy = new s0();
                // Clears the context right after the proxy is built; unlike the other paths this
                // is not in a finally block.
                copyContext.a();
                // Caches the new copy so a later reference to the same source object returns it
                // instead of inserting a second row.
                cache.put(object, realmObjectCopy);
                realmObject = realmObjectCopy;
            }
        }
        return realmObject;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Exact class match, so a plain IpResponse is never equal to a proxy even with identical
        // values.
        if (o == null || s0.class != o.getClass()) {
            return false;
        }
        s0 aPost = (s0) o;
        String path = this.proxyState.e.b_3.c;
        String otherPath = aPost.proxyState.e.b_3.c;
        if (path == null ? otherPath != null : !path.equals(otherPath)) {
            return false;
        }
        String tableName = this.proxyState.c.a().c();
        String otherTableName = aPost.proxyState.c.a().c();
        if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) {
            return false;
        }
        return this.proxyState.c.c() == aPost.proxyState.c.c();
    }

    @Override
    public int hashCode() {
        int i;
        String path = this.proxyState.e.b_3.c;
        String tableName = this.proxyState.c.a().c();
        long rowIndex = this.proxyState.c.c();
        // 527 is 17 * 31, the usual seed; a null path or table name adds 0.
        int i3 = ((path != null ? path.hashCode() : 0) + 527) * 31;
        if (tableName != null) {
            i = tableName.hashCode();
        } else {
            i = 0;
        }
        // Folds the 64-bit row index into 32 bits by XOR-ing its high half with its low half. For
        // example, row index 5 gives (0 ^ 5) = 5.
        return (i3 + i) * 31 + (int) ((rowIndex >>> 32) ^ rowIndex);
    }
}
