/*
 * Stand-in for Realm Java's io.realm.internal.ColumnInfo (Realm's native core cannot load on a
 * desktop JVM): the column index of each field of a class, as the generated proxies record them.
 */
package io.realm.internal;

import java.util.HashMap;
import java.util.Map;

public abstract class ColumnInfo {

    private final Map<String, Long> indices;
    private final boolean mutable;

    protected ColumnInfo(int mapSize, boolean mutable) {
        this.indices = new HashMap<>(mapSize);
        this.mutable = mutable;
    }

    /** Records the column of a field and returns its index. */
    protected final long addColumnDetails(String javaName, String internalName, OsObjectSchemaInfo objectSchemaInfo) {
        long index = objectSchemaInfo.getColumnIndex(internalName);
        indices.put(javaName, index);
        return index;
    }

    protected abstract void copy(ColumnInfo src, ColumnInfo dst);
}
