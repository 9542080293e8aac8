/*
 * Stand-in for Realm Java's io.realm.ImportFlag (Realm's native core cannot load on a desktop
 * JVM): flags of copyToRealm, named by the generated proxies.
 */
package io.realm;

public enum ImportFlag {
    CHECK_SAME_VALUES_BEFORE_SET
}
