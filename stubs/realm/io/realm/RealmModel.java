/*
 * Stand-in for Realm Java's io.realm.RealmModel (Realm's native core cannot load on a desktop JVM):
 * the marker interface of model classes.
 */
package io.realm;

public interface RealmModel {
}
