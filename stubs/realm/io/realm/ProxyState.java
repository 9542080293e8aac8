/*
 * Stand-in for Realm Java's io.realm.ProxyState (Realm's native core cannot load on a desktop JVM):
 * the realm and row a generated proxy is bound to. The stand-in stores plain model objects and
 * never creates proxies; this exists so that the generated proxies in the app compile.
 */
package io.realm;

import io.realm.internal.Row;

import java.util.List;

public final class ProxyState<E extends RealmModel> {

    private final E model;
    public BaseRealm realm;
    public Row row;
    public boolean underConstruction = true;
    public boolean acceptDefaultValue;
    public List<String> excludeFields;

    public ProxyState(E model) {
        this.model = model;
    }

    public void setConstructionFinished() {
        underConstruction = false;
        excludeFields = null;
    }
}
