/*
 * Stand-in for Realm Java's io.realm.internal.objectstore.OsObjectBuilder (Realm's native core
 * cannot load on a desktop JVM): collects the column values of one object, then writes them as a
 * new row or over the row with the same primary key.
 */
package io.realm.internal.objectstore;

import io.realm.ImportFlag;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class OsObjectBuilder {

    private final Table table;
    private final Map<Long, Object> values = new LinkedHashMap<>();

    /**
     * maxColumnIndex and flags are ignored in this stub, so an ImportFlag such as
     * CHECK_SAME_VALUES_BEFORE_SET has no effect, unlike Realm.
     */
    public OsObjectBuilder(Table table, long maxColumnIndex, Set<ImportFlag> flags) {
        this.table = table;
    }

    public void addString(long columnIndex, String val) {
        values.put(columnIndex, val);
    }

    public void addInteger(long columnIndex, Integer val) {
        values.put(columnIndex, val == null ? null : val.longValue());
    }

    public void addBoolean(long columnIndex, Boolean val) {
        values.put(columnIndex, val);
    }

    public void addDate(long columnIndex, Date val) {
        values.put(columnIndex, val);
    }

    public UncheckedRow createNewObject() {
        // This stub adds the row without checking its primary key, unlike Realm, which rejects a
        // duplicate primary key.
        long rowIndex = table.addEmptyRow();
        write(rowIndex);
        return table.getUncheckedRow(rowIndex);
    }

    public void updateExistingObject() {
        long pk = table.getPrimaryKeyColumn();
        if (pk == Table.NO_MATCH) {
            throw new IllegalStateException("Table '" + table.getName() + "' has no primary key, so no object can be updated.");
        }
        long rowIndex = table.findFirst(pk, values.get(pk));
        if (rowIndex == Table.NO_MATCH) {
            throw new IllegalStateException("No object with this primary key in table '" + table.getName() + "'.");
        }
        write(rowIndex);
    }

    private void write(long rowIndex) {
        UncheckedRow row = table.getUncheckedRow(rowIndex);
        for (Map.Entry<Long, Object> e : values.entrySet()) {
            Object v = e.getValue();
            if (v == null) {
                row.setNull(e.getKey());
            } else if (v instanceof String) {
                row.setString(e.getKey(), (String) v);
            } else if (v instanceof Long) {
                row.setLong(e.getKey(), (Long) v);
            } else if (v instanceof Boolean) {
                row.setBoolean(e.getKey(), (Boolean) v);
            } else {
                row.setDate(e.getKey(), (Date) v);
            }
        }
    }
}
