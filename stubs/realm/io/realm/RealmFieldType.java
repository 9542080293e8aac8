/*
 * Stand-in for Realm Java's io.realm.RealmFieldType (Realm's native core cannot load on a desktop
 * JVM): the column types the generated proxies declare.
 */
package io.realm;

/**
 * Four of Realm's column types; Realm has more, such as FLOAT and LIST.
 */
public enum RealmFieldType {
    INTEGER,
    BOOLEAN,
    STRING,
    DATE
}
