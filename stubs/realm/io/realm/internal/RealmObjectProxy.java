/*
 * Stand-in for Realm Java's io.realm.internal.RealmObjectProxy (Realm's native core cannot load on
 * a desktop JVM): the interface of the generated proxy classes.
 */
package io.realm.internal;

import io.realm.ProxyState;
import io.realm.RealmModel;

public interface RealmObjectProxy extends RealmModel {

    void realm$injectObjectContext();

    ProxyState<?> realmGet$proxyState();
}
