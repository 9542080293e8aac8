/*
 * Maps IpResponse objects onto rows of the IpResponse table, which has fifteen nullable string
 * columns with uniqueId as the primary key. The static block declares the schema this class
 * expects, and IpResponseColumnInfo resolves where each of those columns actually sits in a given
 * realm. A proxy instance is bound to one row through the shared object context: callers fill that
 * context, construct the proxy, then clear it, and realm$injectObjectContext copies the realm,
 * row, column info and flags into proxyState. Accessors then read and write the bound row, while
 * the static methods create or update rows from a JSONObject, a JsonReader stream or another
 * IpResponse. equals and hashCode identify a proxy by realm path, table name and row index.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.lanlevan.musicdownloader.app.api.IpResponse;

import io.realm.BaseRealm;
import io.realm.ImportFlag;
import io.realm.ProxyState;
import io.realm.Realm;
import io.realm.RealmFieldType;
import io.realm.RealmModel;
import io.realm.RealmSchema;
import io.realm.com_lanlevan_musicdownloader_app_api_IpResponseRealmProxyInterface;
import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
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

public class com_lanlevan_musicdownloader_app_api_IpResponseRealmProxy extends IpResponse implements RealmObjectProxy, com_lanlevan_musicdownloader_app_api_IpResponseRealmProxyInterface {
    /**
     * Column positions for this proxy's table, taken from the object context at injection; every
     * getter and setter addresses the row through these fields.
     */
    public IpResponseColumnInfo columnInfo;
    /**
     * Holds the bound realm and row plus the construction flags; it stays null until
     * realm$injectObjectContext runs, and that null test is what keeps injection from happening
     * twice.
     */
    public ProxyState<IpResponse> proxyState;
    /**
     * Schema this class expects the IpResponse table to have, built once when the class loads.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo;

    static {
        // The field count 15 must equal the number of addPersistedProperty calls below and the count passed
        // to super in class IpResponseColumnInfo; adding a column means changing all three.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("IpResponse", 15, 0);
        // The three booleans are primary key, indexed and required; all false leaves country an
        // optional, unindexed string, so its cell may hold null.
        builder.addPersistedProperty("country", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("loc", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("hostname", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("city", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("org", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("timezone", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("ip", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("postal", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("readme", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("region", RealmFieldType.STRING, false, false, false);
        // uniqueId is the primary key and is indexed, but it is not required, so null is a legal
        // key value; the key lookups in this class therefore switch to findFirstNull when the key
        // is null.
        builder.addPersistedProperty("uniqueId", RealmFieldType.STRING, true, true, false);
        builder.addPersistedProperty("packageName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("appVersion", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("jkey", RealmFieldType.STRING, false, false, false);
        expectedObjectSchemaInfo = builder.build();
    }

    // Column indices of the IpResponse table.
    public static final class IpResponseColumnInfo extends ColumnInfo {
        /**
         * Each index field is filled from the realm's actual schema, so its value depends on the
         * table layout in the opened file, not on the declaration order of these fields.
         */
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
        /**
         * Highest column index of the table, handed to OsObjectBuilder in copyOrUpdate.
         */
        public long maxColumnIndex;

        public IpResponseColumnInfo(OsSchemaInfo schemaInfo) {
            // 15 must match the number of addColumnDetails calls that follow.
            super(15, true);
            // The lookup uses the same class name as the static schema builder, so the two names
            // have to agree.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("IpResponse");
            // Both name arguments are equal because the field and the stored column share a name;
            // the returned index is what the matching getter and setter use.
            this.countryIndex = addColumnDetails("country", "country", objectSchemaInfo);
            this.locIndex = addColumnDetails("loc", "loc", objectSchemaInfo);
            this.nameIndex = addColumnDetails("name", "name", objectSchemaInfo);
            this.hostnameIndex = addColumnDetails("hostname", "hostname", objectSchemaInfo);
            this.cityIndex = addColumnDetails("city", "city", objectSchemaInfo);
            this.orgIndex = addColumnDetails("org", "org", objectSchemaInfo);
            this.timezoneIndex = addColumnDetails("timezone", "timezone", objectSchemaInfo);
            this.ipIndex = addColumnDetails("ip", "ip", objectSchemaInfo);
            this.postalIndex = addColumnDetails("postal", "postal", objectSchemaInfo);
            this.readmeIndex = addColumnDetails("readme", "readme", objectSchemaInfo);
            this.regionIndex = addColumnDetails("region", "region", objectSchemaInfo);
            this.uniqueIdIndex = addColumnDetails("uniqueId", "uniqueId", objectSchemaInfo);
            this.packageNameIndex = addColumnDetails("packageName", "packageName", objectSchemaInfo);
            this.appVersionIndex = addColumnDetails("appVersion", "appVersion", objectSchemaInfo);
            this.jkeyIndex = addColumnDetails("jkey", "jkey", objectSchemaInfo);
            this.maxColumnIndex = objectSchemaInfo.getMaxColumnIndex();
        }

        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            IpResponseColumnInfo src = (IpResponseColumnInfo) rawSrc;
            IpResponseColumnInfo dst = (IpResponseColumnInfo) rawDst;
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

    /**
     * proxyState must already be non-null when this body runs, so the object context has to be
     * filled before construction, as each construction site in this class does.
     */
    public com_lanlevan_musicdownloader_app_api_IpResponseRealmProxy() {
        // Runs after proxyState has been bound; the setters below branch on
        // proxyState.underConstruction to tell a write made during construction from a later one.
        this.proxyState.setConstructionFinished();
    }

    // Binds this proxy to the object context prepared by the realm.
    @Override
    public void realm$injectObjectContext() {
        // The null check makes injection happen only once per instance; a second call leaves the
        // existing binding unchanged.
        if (this.proxyState == null) {
            // The context is read, not consumed: callers clear it themselves after construction,
            // so at this moment it must hold this row's realm, row and column info.
            BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
            // Cast to IpResponseColumnInfo; a context prepared for another class would throw
            // ClassCastException here.
            this.columnInfo = (IpResponseColumnInfo) context.columnInfo;
            this.proxyState = new ProxyState<>(this);
            this.proxyState.realm = context.realm;
            this.proxyState.row = context.row;
            // acceptDefaultValue decides whether setter calls made during construction reach the
            // row at all.
            this.proxyState.acceptDefaultValue = context.acceptDefaultValue;
            this.proxyState.excludeFields = context.excludeFields;
        }
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        // copyOrUpdate calls this on a candidate object to find which realm, if any, it already
        // belongs to.
        return this.proxyState;
    }

    @Override
    public String realmGet$country() {
        // Each getter checks the realm before touching the row, so reading from a closed realm
        // fails here rather than inside the row access.
        this.proxyState.realm.checkIfValid();
        // A null cell comes back as null, which the nullable column declared in the schema allows.
        return this.proxyState.row.getString(this.columnInfo.countryIndex);
    }

    @Override
    public void realmSet$country(String value) {
        // While proxyState.underConstruction is set, the write goes to the row's table with a final
        // true argument, and is dropped entirely unless acceptDefaultValue is also set.
        if (this.proxyState.underConstruction) {
            if (this.proxyState.acceptDefaultValue) {
                Row row = this.proxyState.row;
                if (value == null) {
                    // The table-level call addresses the row by its index; the trailing true marks
                    // the write as a default value rather than an ordinary change.
                    row.getTable().setNull(this.columnInfo.countryIndex, row.getIndex(), true);
                } else {
                    row.getTable().setString(this.columnInfo.countryIndex, row.getIndex(), value, true);
                }
            }
            // Returning here also skips checkIfValid, so writes during construction never reach
            // the realm check below.
            return;
        }
        this.proxyState.realm.checkIfValid();
        // A null value clears the column through setNull instead of storing a string.
        if (value == null) {
            this.proxyState.row.setNull(this.columnInfo.countryIndex);
        } else {
            this.proxyState.row.setString(this.columnInfo.countryIndex, value);
        }
    }

    @Override
    public String realmGet$loc() {
        this.proxyState.realm.checkIfValid();
        return this.proxyState.row.getString(this.columnInfo.locIndex);
    }

    @Override
    public void realmSet$loc(String value) {
        // Same construction handling as country: while underConstruction, loc is written only when
        // acceptDefaultValue is set, and every construction in this class sets it false.
        if (this.proxyState.underConstruction) {
            if (this.proxyState.acceptDefaultValue) {
                Row row = this.proxyState.row;
                if (value == null) {
                    row.getTable().setNull(this.columnInfo.locIndex, row.getIndex(), true);
                } else {
                    row.getTable().setString(this.columnInfo.locIndex, row.getIndex(), value, true);
                }
            }
            return;
        }
        // Outside construction the realm is validated before the write, so setting loc on a closed
        // realm fails before the row is touched.
        this.proxyState.realm.checkIfValid();
        if (value == null) {
            this.proxyState.row.setNull(this.columnInfo.locIndex);
        } else {
            this.proxyState.row.setString(this.columnInfo.locIndex, value);
        }
    }

    @Override
    public String realmGet$name() {
        this.proxyState.realm.checkIfValid();
        return this.proxyState.row.getString(this.columnInfo.nameIndex);
    }

    @Override
    public void realmSet$name(String value) {
        if (this.proxyState.underConstruction) {
            if (this.proxyState.acceptDefaultValue) {
                Row row = this.proxyState.row;
                if (value == null) {
                    // A null name during construction is stored through the table's setNull with
                    // the default flag, mirroring the setString call for a non-null value.
                    row.getTable().setNull(this.columnInfo.nameIndex, row.getIndex(), true);
                } else {
                    row.getTable().setString(this.columnInfo.nameIndex, row.getIndex(), value, true);
                }
            }
            return;
        }
        // After construction, a write goes straight to the bound row through its own setNull or
        // setString.
        this.proxyState.realm.checkIfValid();
        if (value == null) {
            this.proxyState.row.setNull(this.columnInfo.nameIndex);
        } else {
            this.proxyState.row.setString(this.columnInfo.nameIndex, value);
        }
    }

    @Override
    public String realmGet$hostname() {
        this.proxyState.realm.checkIfValid();
        return this.proxyState.row.getString(this.columnInfo.hostnameIndex);
    }

    @Override
    public void realmSet$hostname(String value) {
        if (this.proxyState.underConstruction) {
            if (this.proxyState.acceptDefaultValue) {
                Row row = this.proxyState.row;
                if (value == null) {
                    // The hostname column is addressed by hostnameIndex together with the row's
                    // own index, because the table-level setters take both coordinates.
                    row.getTable().setNull(this.columnInfo.hostnameIndex, row.getIndex(), true);
                } else {
                    row.getTable().setString(this.columnInfo.hostnameIndex, row.getIndex(), value, true);
                }
            }
            return;
        }
        this.proxyState.realm.checkIfValid();
        // Passing null here clears the hostname cell; an empty string would instead be stored as a
        // string value.
        if (value == null) {
            this.proxyState.row.setNull(this.columnInfo.hostnameIndex);
        } else {
            this.proxyState.row.setString(this.columnInfo.hostnameIndex, value);
        }
    }

    @Override
    public String realmGet$city() {
        this.proxyState.realm.checkIfValid();
        return this.proxyState.row.getString(this.columnInfo.cityIndex);
    }

    @Override
    public void realmSet$city(String value) {
        // Writes to city during construction with acceptDefaultValue false are dropped silently,
        // not queued for later.
        if (this.proxyState.underConstruction) {
            if (this.proxyState.acceptDefaultValue) {
                Row row = this.proxyState.row;
                if (value == null) {
                    row.getTable().setNull(this.columnInfo.cityIndex, row.getIndex(), true);
                } else {
                    row.getTable().setString(this.columnInfo.cityIndex, row.getIndex(), value, true);
                }
            }
            return;
        }
        this.proxyState.realm.checkIfValid();
        // A null city is stored as a null cell, which the optional column permits.
        if (value == null) {
            this.proxyState.row.setNull(this.columnInfo.cityIndex);
        } else {
            this.proxyState.row.setString(this.columnInfo.cityIndex, value);
        }
    }

    @Override
    public String realmGet$org() {
        this.proxyState.realm.checkIfValid();
        return this.proxyState.row.getString(this.columnInfo.orgIndex);
    }

    @Override
    public void realmSet$org(String value) {
        if (this.proxyState.underConstruction) {
            if (this.proxyState.acceptDefaultValue) {
                // The Row taken from proxyState is the same row the getters read, so a value
                // written here is visible to realmGet$org at once.
                Row row = this.proxyState.row;
                if (value == null) {
                    row.getTable().setNull(this.columnInfo.orgIndex, row.getIndex(), true);
                } else {
                    row.getTable().setString(this.columnInfo.orgIndex, row.getIndex(), value, true);
                }
            }
            return;
        }
        this.proxyState.realm.checkIfValid();
        // Only this path checks the realm before writing; the construction path above returns
        // earlier.
        if (value == null) {
            this.proxyState.row.setNull(this.columnInfo.orgIndex);
        } else {
            this.proxyState.row.setString(this.columnInfo.orgIndex, value);
        }
    }

    @Override
    public String realmGet$timezone() {
        this.proxyState.realm.checkIfValid();
        return this.proxyState.row.getString(this.columnInfo.timezoneIndex);
    }

    @Override
    public void realmSet$timezone(String value) {
        // timezone follows the same two-path scheme: default-flagged table writes while under
        // construction, direct row writes afterwards.
        if (this.proxyState.underConstruction) {
            if (this.proxyState.acceptDefaultValue) {
                Row row = this.proxyState.row;
                if (value == null) {
                    row.getTable().setNull(this.columnInfo.timezoneIndex, row.getIndex(), true);
                } else {
                    row.getTable().setString(this.columnInfo.timezoneIndex, row.getIndex(), value, true);
                }
            }
            return;
        }
        this.proxyState.realm.checkIfValid();
        // The null test picks setNull over setString for the timezone cell.
        if (value == null) {
            this.proxyState.row.setNull(this.columnInfo.timezoneIndex);
        } else {
            this.proxyState.row.setString(this.columnInfo.timezoneIndex, value);
        }
    }

    @Override
    public String realmGet$ip() {
        this.proxyState.realm.checkIfValid();
        return this.proxyState.row.getString(this.columnInfo.ipIndex);
    }

    @Override
    public void realmSet$ip(String value) {
        // During construction the ip value reaches the table only with acceptDefaultValue set;
        // otherwise the call has no effect.
        if (this.proxyState.underConstruction) {
            if (this.proxyState.acceptDefaultValue) {
                Row row = this.proxyState.row;
                if (value == null) {
                    row.getTable().setNull(this.columnInfo.ipIndex, row.getIndex(), true);
                } else {
                    row.getTable().setString(this.columnInfo.ipIndex, row.getIndex(), value, true);
                }
            }
            return;
        }
        this.proxyState.realm.checkIfValid();
        // After construction a null ip clears the cell through the row's setNull.
        if (value == null) {
            this.proxyState.row.setNull(this.columnInfo.ipIndex);
        } else {
            this.proxyState.row.setString(this.columnInfo.ipIndex, value);
        }
    }

    @Override
    public String realmGet$postal() {
        this.proxyState.realm.checkIfValid();
        return this.proxyState.row.getString(this.columnInfo.postalIndex);
    }

    @Override
    public void realmSet$postal(String value) {
        if (this.proxyState.underConstruction) {
            if (this.proxyState.acceptDefaultValue) {
                Row row = this.proxyState.row;
                // A null postal during construction is written with the default flag, like any
                // other value on this path.
                if (value == null) {
                    row.getTable().setNull(this.columnInfo.postalIndex, row.getIndex(), true);
                } else {
                    row.getTable().setString(this.columnInfo.postalIndex, row.getIndex(), value, true);
                }
            }
            return;
        }
        this.proxyState.realm.checkIfValid();
        // The realm check above runs before either branch, so a closed realm stops the write
        // whether the value is null or not.
        if (value == null) {
            this.proxyState.row.setNull(this.columnInfo.postalIndex);
        } else {
            this.proxyState.row.setString(this.columnInfo.postalIndex, value);
        }
    }

    @Override
    public String realmGet$readme() {
        this.proxyState.realm.checkIfValid();
        return this.proxyState.row.getString(this.columnInfo.readmeIndex);
    }

    @Override
    public void realmSet$readme(String value) {
        // readme follows the same rule: writes during construction depend on acceptDefaultValue,
        // and later writes go to the row.
        if (this.proxyState.underConstruction) {
            if (this.proxyState.acceptDefaultValue) {
                Row row = this.proxyState.row;
                if (value == null) {
                    row.getTable().setNull(this.columnInfo.readmeIndex, row.getIndex(), true);
                } else {
                    row.getTable().setString(this.columnInfo.readmeIndex, row.getIndex(), value, true);
                }
            }
            return;
        }
        this.proxyState.realm.checkIfValid();
        // setNull and setString both address the cell by readmeIndex from the injected column
        // info.
        if (value == null) {
            this.proxyState.row.setNull(this.columnInfo.readmeIndex);
        } else {
            this.proxyState.row.setString(this.columnInfo.readmeIndex, value);
        }
    }

    @Override
    public String realmGet$region() {
        this.proxyState.realm.checkIfValid();
        return this.proxyState.row.getString(this.columnInfo.regionIndex);
    }

    @Override
    public void realmSet$region(String value) {
        // While underConstruction is set, region is written through the table with the default
        // flag, and only if acceptDefaultValue is set.
        if (this.proxyState.underConstruction) {
            if (this.proxyState.acceptDefaultValue) {
                Row row = this.proxyState.row;
                if (value == null) {
                    row.getTable().setNull(this.columnInfo.regionIndex, row.getIndex(), true);
                } else {
                    row.getTable().setString(this.columnInfo.regionIndex, row.getIndex(), value, true);
                }
            }
            return;
        }
        this.proxyState.realm.checkIfValid();
        // A null region is stored as a null cell rather than as text.
        if (value == null) {
            this.proxyState.row.setNull(this.columnInfo.regionIndex);
        } else {
            this.proxyState.row.setString(this.columnInfo.regionIndex, value);
        }
    }

    @Override
    public String realmGet$uniqueId() {
        this.proxyState.realm.checkIfValid();
        // The key is read like any other column and may be null, since the column is not required.
        return this.proxyState.row.getString(this.columnInfo.uniqueIdIndex);
    }

    @Override
    public void realmSet$uniqueId(String value) {
        // Changing the key is refused only outside the proxyState.underConstruction branch; inside it the call
        // returns without writing the value.
        if (!this.proxyState.underConstruction) {
            this.proxyState.realm.checkIfValid();
            // checkIfValid runs first, so on a closed realm its error is raised instead of this
            // RealmException.
            throw new RealmException("Primary key field 'uniqueId' cannot be changed after object was created.");
        }
    }

    @Override
    public String realmGet$packageName() {
        this.proxyState.realm.checkIfValid();
        return this.proxyState.row.getString(this.columnInfo.packageNameIndex);
    }

    @Override
    public void realmSet$packageName(String value) {
        // packageName follows the same two-path scheme as the other string setters.
        if (this.proxyState.underConstruction) {
            if (this.proxyState.acceptDefaultValue) {
                Row row = this.proxyState.row;
                if (value == null) {
                    row.getTable().setNull(this.columnInfo.packageNameIndex, row.getIndex(), true);
                } else {
                    row.getTable().setString(this.columnInfo.packageNameIndex, row.getIndex(), value, true);
                }
            }
            return;
        }
        this.proxyState.realm.checkIfValid();
        // Once construction is over, a null packageName clears the cell through the bound row.
        if (value == null) {
            this.proxyState.row.setNull(this.columnInfo.packageNameIndex);
        } else {
            this.proxyState.row.setString(this.columnInfo.packageNameIndex, value);
        }
    }

    @Override
    public String realmGet$appVersion() {
        this.proxyState.realm.checkIfValid();
        return this.proxyState.row.getString(this.columnInfo.appVersionIndex);
    }

    @Override
    public void realmSet$appVersion(String value) {
        // Writes to appVersion during construction are dropped unless acceptDefaultValue is set.
        if (this.proxyState.underConstruction) {
            if (this.proxyState.acceptDefaultValue) {
                Row row = this.proxyState.row;
                if (value == null) {
                    row.getTable().setNull(this.columnInfo.appVersionIndex, row.getIndex(), true);
                } else {
                    row.getTable().setString(this.columnInfo.appVersionIndex, row.getIndex(), value, true);
                }
            }
            return;
        }
        this.proxyState.realm.checkIfValid();
        // The null test picks setNull over setString for the appVersion cell.
        if (value == null) {
            this.proxyState.row.setNull(this.columnInfo.appVersionIndex);
        } else {
            this.proxyState.row.setString(this.columnInfo.appVersionIndex, value);
        }
    }

    @Override
    public String realmGet$jkey() {
        this.proxyState.realm.checkIfValid();
        return this.proxyState.row.getString(this.columnInfo.jkeyIndex);
    }

    @Override
    public void realmSet$jkey(String value) {
        // jkey follows the same construction handling: a default-flagged table write only when
        // acceptDefaultValue is set.
        if (this.proxyState.underConstruction) {
            if (this.proxyState.acceptDefaultValue) {
                Row row = this.proxyState.row;
                if (value == null) {
                    row.getTable().setNull(this.columnInfo.jkeyIndex, row.getIndex(), true);
                } else {
                    row.getTable().setString(this.columnInfo.jkeyIndex, row.getIndex(), value, true);
                }
            }
            return;
        }
        this.proxyState.realm.checkIfValid();
        // After construction a null jkey clears the cell, while any other value is stored through
        // setString.
        if (value == null) {
            this.proxyState.row.setNull(this.columnInfo.jkeyIndex);
        } else {
            this.proxyState.row.setString(this.columnInfo.jkeyIndex, value);
        }
    }

    /**
     * Returns a fresh IpResponseColumnInfo resolved against schemaInfo; nothing is cached here.
     */
    public static IpResponseColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new IpResponseColumnInfo(schemaInfo);
    }

    public static IpResponse createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        // Empty exclude list handed to createObjectInternal when a new row is created below.
        List<String> list = Collections.emptyList();
        com_lanlevan_musicdownloader_app_api_IpResponseRealmProxy obj2;
        // Only an update looks for an existing row; without update the method goes straight to
        // creating one.
        if (update) {
            Table table = realm.schema.getTable(IpResponse.class);
            RealmSchema schema = realm.schema;
            schema.checkColumnIndices();
            // Column info comes from the realm's index cache after checkColumnIndices, so colIndex
            // is this realm's uniqueId position.
            IpResponseColumnInfo columnInfo = (IpResponseColumnInfo) schema.columnIndices.getColumnInfo(IpResponse.class);
            long colIndex = columnInfo.uniqueIdIndex;
            long rowIndex;
            // org.json's isNull is also true when the key is absent, so with update set, a JSON
            // object lacking uniqueId searches for the row whose key is null; if none exists the
            // has check below throws.
            if (json.isNull("uniqueId")) {
                rowIndex = table.findFirstNull(colIndex);
            } else {
                rowIndex = table.findFirstString(colIndex, json.getString("uniqueId"));
            }
            // -1 means no row has this key, and the code falls through to create one.
            if (rowIndex != -1) {
                // The context is filled just before the proxy is constructed and cleared in the
                // finally block, so a failing constructor does not leave this row bound for the
                // next proxy built on the thread.
                BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
                try {
                    UncheckedRow row = table.getUncheckedRow(rowIndex);
                    RealmSchema rowSchema = realm.schema;
                    rowSchema.checkColumnIndices();
                    ColumnInfo rowColumnInfo = rowSchema.columnIndices.getColumnInfo(IpResponse.class);
                    List<String> excludeFields = Collections.emptyList();
                    context.realm = realm;
                    context.row = row;
                    context.columnInfo = rowColumnInfo;
                    // With acceptDefaultValue false, setter calls made while this proxy is under
                    // construction do not write the matched row.
                    context.acceptDefaultValue = false;
                    context.excludeFields = excludeFields;
                    obj2 = new com_lanlevan_musicdownloader_app_api_IpResponseRealmProxy();
                } finally {
                    context.clear();
                }
            } else {
                obj2 = null;
            }
        } else {
            obj2 = null;
        }
        // obj2 is null when update is false or no row matched; a new row is then created with the
        // key taken from the JSON.
        if (obj2 == null) {
            // has and isNull are checked separately: a missing key throws, while an explicit null
            // creates a row whose key is null.
            if (!json.has("uniqueId")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'uniqueId'.");
            } else if (json.isNull("uniqueId")) {
                obj2 = (com_lanlevan_musicdownloader_app_api_IpResponseRealmProxy) realm.createObjectInternal(IpResponse.class, null, true, list);
            } else {
                obj2 = (com_lanlevan_musicdownloader_app_api_IpResponseRealmProxy) realm.createObjectInternal(IpResponse.class, json.getString("uniqueId"), true, list);
            }
        }
        // Only keys present in the JSON touch their column; an absent key keeps the existing value
        // on an updated row or the new row's initial value. For {"uniqueId":"a","city":null} only
        // city is written, as null.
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
        // uniqueId is not set in this sequence: it was fixed when the row was created or matched,
        // and realmSet$uniqueId throws once underConstruction is off.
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
        // The returned proxy is bound to the stored row, whether it was matched or newly created.
        return obj2;
    }

    @TargetApi(11)
    public static IpResponse createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        // A plain unmanaged IpResponse collects the values; it becomes stored only through
        // realm.copyToRealm at the end.
        IpResponse obj = new IpResponse();
        // The reader must be positioned at an object, or beginObject throws; each loop pass
        // consumes exactly one name and its value.
        reader.beginObject();
        // Records whether uniqueId appeared at all, checked only after the whole object has been
        // read.
        boolean foundPrimaryKey = false;
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("country")) {
                // A JSON null is consumed with skipValue before the field is set to null;
                // nextString also accepts a number and returns its text, while other value types
                // throw.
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
                // Appearing at all counts as found, even with a null value, so a null key is
                // accepted and stored.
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
                // Unknown names are skipped along with their whole value, nested objects included.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Without uniqueId the values read so far are discarded and nothing is written to the
        // realm.
        if (foundPrimaryKey) {
            // The collected values are inserted through copyToRealm with no import flags rather
            // than merged into an existing row.
            return realm.copyToRealm(obj, new ImportFlag[0]);
        }
        throw new IllegalArgumentException("JSON object doesn't have the primary key field 'uniqueId'.");
    }

    /**
     * Returns a proxy bound to a stored row holding object's values, creating the row or
     * overwriting the one with the same uniqueId when update is set. cache maps source objects to
     * proxies already produced, so the same source object is copied only once per cache.
     */
    public static IpResponse copyOrUpdate(Realm realm, IpResponseColumnInfo columnInfo, IpResponse object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Only a managed object has a realm in its proxyState; unmanaged IpResponse instances skip
        // this block.
        if ((object instanceof RealmObjectProxy) && ((RealmObjectProxy) object).realmGet$proxyState().realm != null) {
            BaseRealm baseRealm = ((RealmObjectProxy) object).realmGet$proxyState().realm;
            // Realms are compared by threadId first; a mismatch throws instead of copying across
            // threads.
            if (baseRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            } else if (baseRealm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                // An object already in this realm file is returned unchanged, even when update is
                // requested, so its values are not rewritten.
                return object;
            }
        }
        BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
        // A cache hit returns the proxy produced earlier for this same source object, with no
        // lookup or write.
        RealmObjectProxy realmModel = cache.get(object);
        if (realmModel != null) {
            return (IpResponse) realmModel;
        }
        IpResponse realmObject = null;
        if (update) {
            Table table = realm.schema.getTable(IpResponse.class);
            String primaryKeyValue = object.realmGet$uniqueId();
            // Example: uniqueId "abc" searches findFirstString for "abc"; a null uniqueId searches
            // findFirstNull, matching the single row stored with a null key, if any.
            long rowIndex = primaryKeyValue == null ? table.findFirstNull(columnInfo.uniqueIdIndex) : table.findFirstString(columnInfo.uniqueIdIndex, primaryKeyValue);
            if (rowIndex == -1) {
                // No match turns the call into an insert in the else branch below.
                update = false;
            } else {
                try {
                    UncheckedRow row = table.getUncheckedRow(rowIndex);
                    List<String> excludeFields = Collections.emptyList();
                    objectContext.realm = realm;
                    objectContext.row = row;
                    objectContext.columnInfo = columnInfo;
                    objectContext.acceptDefaultValue = false;
                    objectContext.excludeFields = excludeFields;
                    realmObject = new com_lanlevan_musicdownloader_app_api_IpResponseRealmProxy();
                    ((Map) cache).put(object, realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (update) {
            // Overwrite the existing row with the values of the given object.
            Table table = realm.schema.getTable(IpResponse.class);
            // The builder gathers all fifteen values, uniqueId included, and updateExistingObject
            // writes them onto the stored row; flags are passed through as given.
            OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndex, flags);
            builder.addString(columnInfo.countryIndex, object.realmGet$country());
            builder.addString(columnInfo.locIndex, object.realmGet$loc());
            builder.addString(columnInfo.nameIndex, object.realmGet$name());
            builder.addString(columnInfo.hostnameIndex, object.realmGet$hostname());
            builder.addString(columnInfo.cityIndex, object.realmGet$city());
            builder.addString(columnInfo.orgIndex, object.realmGet$org());
            builder.addString(columnInfo.timezoneIndex, object.realmGet$timezone());
            builder.addString(columnInfo.ipIndex, object.realmGet$ip());
            builder.addString(columnInfo.postalIndex, object.realmGet$postal());
            builder.addString(columnInfo.readmeIndex, object.realmGet$readme());
            builder.addString(columnInfo.regionIndex, object.realmGet$region());
            builder.addString(columnInfo.uniqueIdIndex, object.realmGet$uniqueId());
            builder.addString(columnInfo.packageNameIndex, object.realmGet$packageName());
            builder.addString(columnInfo.appVersionIndex, object.realmGet$appVersion());
            builder.addString(columnInfo.jkeyIndex, object.realmGet$jkey());
            builder.updateExistingObject();
        } else {
            RealmObjectProxy cachedRealmObject = cache.get(object);
            if (cachedRealmObject != null) {
                realmObject = (IpResponse) cachedRealmObject;
            } else {
                Table table = realm.schema.getTable(IpResponse.class);
                OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndex, flags);
                builder.addString(columnInfo.countryIndex, object.realmGet$country());
                builder.addString(columnInfo.locIndex, object.realmGet$loc());
                builder.addString(columnInfo.nameIndex, object.realmGet$name());
                builder.addString(columnInfo.hostnameIndex, object.realmGet$hostname());
                builder.addString(columnInfo.cityIndex, object.realmGet$city());
                builder.addString(columnInfo.orgIndex, object.realmGet$org());
                builder.addString(columnInfo.timezoneIndex, object.realmGet$timezone());
                builder.addString(columnInfo.ipIndex, object.realmGet$ip());
                builder.addString(columnInfo.postalIndex, object.realmGet$postal());
                builder.addString(columnInfo.readmeIndex, object.realmGet$readme());
                builder.addString(columnInfo.regionIndex, object.realmGet$region());
                builder.addString(columnInfo.uniqueIdIndex, object.realmGet$uniqueId());
                builder.addString(columnInfo.packageNameIndex, object.realmGet$packageName());
                builder.addString(columnInfo.appVersionIndex, object.realmGet$appVersion());
                builder.addString(columnInfo.jkeyIndex, object.realmGet$jkey());
                // createNewObject inserts the row with every collected value and returns it, so
                // the proxy built next is bound to a row that already holds the data.
                UncheckedRow row = builder.createNewObject();
                // The context is filled with the new row and this realm's column info, the proxy
                // is constructed, and the context is cleared at once so no later construction on
                // the thread picks up this row.
                BaseRealm.RealmObjectContext copyContext = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
                RealmSchema schema = realm.getSchema();
                schema.checkColumnIndices();
                ColumnInfo copyColumnInfo = schema.columnIndices.getColumnInfo(IpResponse.class);
                List<String> excludeFields = Collections.emptyList();
                copyContext.realm = realm;
                copyContext.row = row;
                copyContext.columnInfo = copyColumnInfo;
                copyContext.acceptDefaultValue = false;
                copyContext.excludeFields = excludeFields;
                com_lanlevan_musicdownloader_app_api_IpResponseRealmProxy realmObjectCopy = new com_lanlevan_musicdownloader_app_api_IpResponseRealmProxy();
                copyContext.clear();
                // The new proxy is cached under the source object, so a later copy with the same
                // cache returns it instead of inserting again.
                cache.put(object, realmObjectCopy);
                realmObject = realmObjectCopy;
            }
        }
        // Returns the proxy for the updated or new row; for an update it is the one built at the
        // lookup above.
        return realmObject;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Exact class match: an unmanaged IpResponse is never equal to a proxy, even with the same
        // values.
        if (o == null || com_lanlevan_musicdownloader_app_api_IpResponseRealmProxy.class != o.getClass()) {
            return false;
        }
        com_lanlevan_musicdownloader_app_api_IpResponseRealmProxy aPost = (com_lanlevan_musicdownloader_app_api_IpResponseRealmProxy) o;
        // Equality is identity of the stored row: same realm file, same table, same row index;
        // column values are never compared.
        String path = this.proxyState.realm.configuration.canonicalPath;
        String otherPath = aPost.proxyState.realm.configuration.canonicalPath;
        if (path == null ? otherPath != null : !path.equals(otherPath)) {
            return false;
        }
        String tableName = this.proxyState.row.getTable().getName();
        String otherTableName = aPost.proxyState.row.getTable().getName();
        if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) {
            return false;
        }
        // Two distinct proxy instances bound to the same row compare equal.
        return this.proxyState.row.getIndex() == aPost.proxyState.row.getIndex();
    }

    @Override
    public int hashCode() {
        int i;
        String path = this.proxyState.realm.configuration.canonicalPath;
        String tableName = this.proxyState.row.getTable().getName();
        long rowIndex = this.proxyState.row.getIndex();
        // Starts from 527 (17 * 31) and folds in path, table name and row index with factor 31,
        // the same three values equals compares, so equal proxies hash alike. With a null path and
        // table name and row index 0 the result is (527 * 31 + 0) * 31 + 0 = 506447.
        int i3 = ((path != null ? path.hashCode() : 0) + 527) * 31;
        if (tableName != null) {
            i = tableName.hashCode();
        } else {
            i = 0;
        }
        // (rowIndex >>> 32) ^ rowIndex folds the 64-bit index into the int range the way
        // Long.hashCode does; for row 5 this adds 5.
        return (i3 + i) * 31 + (int) ((rowIndex >>> 32) ^ rowIndex);
    }
}
