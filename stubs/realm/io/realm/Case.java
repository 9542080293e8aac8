/*
 * Stand-in for Realm Java's io.realm.Case (Realm's native core cannot load on a desktop JVM): case
 * sensitivity of RealmQuery.equalTo on strings.
 */
package io.realm;

public enum Case {
    SENSITIVE,
    INSENSITIVE
}
