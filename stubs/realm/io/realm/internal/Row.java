/*
 * Stand-in for Realm Java's io.realm.internal.Row (Realm's native core cannot load on a desktop
 * JVM): one row of a Table, read and written by column index.
 */
package io.realm.internal;

import java.util.Date;

public interface Row {

    Table getTable();

    long getIndex();

    String getString(long columnIndex);

    long getLong(long columnIndex);

    boolean getBoolean(long columnIndex);

    Date getDate(long columnIndex);

    boolean isNull(long columnIndex);

    void setString(long columnIndex, String value);

    void setLong(long columnIndex, long value);

    void setBoolean(long columnIndex, boolean value);

    void setDate(long columnIndex, Date date);

    void setNull(long columnIndex);
}
