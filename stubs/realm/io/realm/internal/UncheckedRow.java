/*
 * Stand-in for Realm Java's io.realm.internal.UncheckedRow (Realm's native core cannot load on a
 * desktop JVM): a Row of a Table.
 */
package io.realm.internal;

import java.util.Date;

public class UncheckedRow implements Row {

    private final Table table;
    private final long index;

    UncheckedRow(Table table, long index) {
        this.table = table;
        this.index = index;
    }

    @Override
    public Table getTable() {
        return table;
    }

    @Override
    public long getIndex() {
        return index;
    }

    @Override
    public String getString(long columnIndex) {
        return (String) table.getValue(columnIndex, index);
    }

    @Override
    public long getLong(long columnIndex) {
        Object value = table.getValue(columnIndex, index);
        return value == null ? 0L : ((Number) value).longValue();
    }

    @Override
    public boolean getBoolean(long columnIndex) {
        return Boolean.TRUE.equals(table.getValue(columnIndex, index));
    }

    @Override
    public Date getDate(long columnIndex) {
        Object value = table.getValue(columnIndex, index);
        return value == null ? null : new Date((Long) value);
    }

    @Override
    public boolean isNull(long columnIndex) {
        return table.getValue(columnIndex, index) == null;
    }

    @Override
    public void setString(long columnIndex, String value) {
        table.setString(columnIndex, index, value, false);
    }

    @Override
    public void setLong(long columnIndex, long value) {
        table.setLong(columnIndex, index, value, false);
    }

    @Override
    public void setBoolean(long columnIndex, boolean value) {
        table.setBoolean(columnIndex, index, value, false);
    }

    @Override
    public void setDate(long columnIndex, Date date) {
        table.setDate(columnIndex, index, date, false);
    }

    @Override
    public void setNull(long columnIndex) {
        table.setNull(columnIndex, index, false);
    }
}
