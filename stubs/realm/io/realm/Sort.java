/*
 * Stand-in for Realm Java's io.realm.Sort (Realm's native core cannot load on a desktop JVM): the
 * sort order of RealmResults.sort and RealmList.sort.
 */
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
