/*
 * Stand-in for Realm Java's io.realm.RealmObject (Realm's native core cannot load on a desktop
 * JVM): the base class of the app's models.
 */
package io.realm;

import io.realm.internal.RealmObjectProxy;

public abstract class RealmObject implements RealmModel {

    /** Removes this stored object from its Realm; needs a write transaction. */
    public final void deleteFromRealm() {
        RealmStore store = RealmStore.storeOf(this);
        if (store == null) {
            throw new IllegalStateException("Object malformed: missing object in Realm. Make sure to instantiate RealmObjects with Realm.createObject()");
        }
        store.delete(this);
    }

    /** False for an object that was deleted from its Realm; true for stored and unmanaged objects. */
    public static <E extends RealmModel> boolean isValid(E object) {
        if (object instanceof RealmObjectProxy) {
            ProxyState<?> proxyState = ((RealmObjectProxy) object).realmGet$proxyState();
            return proxyState.realm != null && proxyState.realm.isOpen() && proxyState.row != null;
        }
        return object != null && RealmStore.isValidObject(object);
    }
}
