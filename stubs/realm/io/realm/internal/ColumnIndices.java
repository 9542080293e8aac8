/*
 * Stand-in for Realm Java's io.realm.internal.ColumnIndices (Realm's native core cannot load on a
 * desktop JVM): the ColumnInfo of each model class. The in-memory stand-in keeps its objects
 * without proxies, so it registers none; a class without one is reported.
 */
package io.realm.internal;

import io.realm.RealmModel;
import io.realm.exceptions.RealmException;

import java.util.HashMap;
import java.util.Map;

public final class ColumnIndices {

    private final Map<Class<? extends RealmModel>, ColumnInfo> classToColumnInfo = new HashMap<>();

    public synchronized void addColumnInfo(Class<? extends RealmModel> clazz, ColumnInfo columnInfo) {
        classToColumnInfo.put(clazz, columnInfo);
    }

    public synchronized ColumnInfo getColumnInfo(Class<? extends RealmModel> clazz) {
        ColumnInfo columnInfo = classToColumnInfo.get(clazz);
        if (columnInfo == null) {
            throw new RealmException("No column information for " + clazz.getName() + ": the in-memory Realm keeps no proxies.");
        }
        return columnInfo;
    }
}
