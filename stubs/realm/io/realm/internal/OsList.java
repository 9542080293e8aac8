/*
 * Stand-in for Realm Java's io.realm.internal.OsList (Realm's native core cannot load on a desktop
 * JVM): the values of a list column of one row.
 */
package io.realm.internal;

import java.util.ArrayList;
import java.util.List;

public class OsList {

    private final List<Object> values = new ArrayList<>();

    /**
     * Ignores both arguments and starts empty, unlike Realm's list backed by the row.
     */
    public OsList(UncheckedRow row, long columnIndex) {
    }

    public synchronized long size() {
        return values.size();
    }

    public synchronized Object getValue(long index) {
        return values.get((int) index);
    }

    public synchronized void addBoolean(boolean value) {
        values.add(value);
    }

    public synchronized void insertBoolean(long index, boolean value) {
        values.add((int) index, value);
    }

    public synchronized void setBoolean(long index, boolean value) {
        values.set((int) index, value);
    }
}
