/*
 * Stand-in for Realm Java's io.realm.internal.Table (Realm's native core cannot load on a desktop
 * JVM): a table of rows addressed by column index, as the generated proxies use it. The in-memory
 * Realm keeps plain model objects instead and never fills these tables.
 */
package io.realm.internal;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Table {

    public static final long NO_MATCH = -1L;

    private final String name;
    private final List<Map<Long, Object>> rows = new ArrayList<>();
    private long primaryKeyColumn = NO_MATCH;

    public Table(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public synchronized long size() {
        return rows.size();
    }

    public synchronized long addEmptyRow() {
        rows.add(new HashMap<>());
        return rows.size() - 1;
    }

    /** The column of the primary key, or NO_MATCH when the table has none. */
    public synchronized long getPrimaryKeyColumn() {
        return primaryKeyColumn;
    }

    public synchronized void setPrimaryKeyColumn(long columnIndex) {
        this.primaryKeyColumn = columnIndex;
    }

    public long findFirstNull(long columnIndex) {
        return findFirst(columnIndex, null);
    }

    public long findFirstString(long columnIndex, String value) {
        if (value == null) {
            throw new IllegalArgumentException("null is not supported");
        }
        return findFirst(columnIndex, value);
    }

    public synchronized long findFirst(long columnIndex, Object value) {
        for (int i = 0; i < rows.size(); i++) {
            if (Objects.equals(rows.get(i).get(columnIndex), value)) {
                return i;
            }
        }
        return NO_MATCH;
    }

    /**
     * This stub checks the index and throws IndexOutOfBoundsException for a row outside the table,
     * unlike Realm, whose unchecked rows do no bounds check.
     */
    public UncheckedRow getUncheckedRow(long rowIndex) {
        checkRow(rowIndex);
        return new UncheckedRow(this, rowIndex);
    }

    /**
     * isDefault is ignored by every setter here, unlike Realm, which passes it on to the native
     * write.
     */
    public void setString(long columnIndex, long rowIndex, String value, boolean isDefault) {
        setValue(columnIndex, rowIndex, value);
    }

    public void setLong(long columnIndex, long rowIndex, long value, boolean isDefault) {
        setValue(columnIndex, rowIndex, value);
    }

    public void setBoolean(long columnIndex, long rowIndex, boolean value, boolean isDefault) {
        setValue(columnIndex, rowIndex, value);
    }

    public void setDate(long columnIndex, long rowIndex, Date date, boolean isDefault) {
        if (date == null) {
            throw new IllegalArgumentException("Null Date is not allowed.");
        }
        setValue(columnIndex, rowIndex, date.getTime());
    }

    public void setNull(long columnIndex, long rowIndex, boolean isDefault) {
        setValue(columnIndex, rowIndex, null);
    }

    synchronized Object getValue(long columnIndex, long rowIndex) {
        checkRow(rowIndex);
        return rows.get((int) rowIndex).get(columnIndex);
    }

    synchronized void setValue(long columnIndex, long rowIndex, Object value) {
        checkRow(rowIndex);
        rows.get((int) rowIndex).put(columnIndex, value);
    }

    private synchronized void checkRow(long rowIndex) {
        if (rowIndex < 0 || rowIndex >= rows.size()) {
            throw new IndexOutOfBoundsException("Row index " + rowIndex + " of table '" + name + "' with " + rows.size() + " rows");
        }
    }
}
