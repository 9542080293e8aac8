/*
 * Stand-in for Realm Java's io.realm.DynamicRealm (Realm's native core cannot load on a desktop
 * JVM): the Realm a migration receives, whose schema can be changed.
 */
package io.realm;

import io.realm.internal.OsSharedRealm;

public class DynamicRealm extends BaseRealm {

    private final RealmSchema schema;

    public DynamicRealm(OsSharedRealm sharedRealm) {
        super(sharedRealm);
        this.schema = new MutableRealmSchema(this);
    }

    @Override
    public RealmSchema getSchema() {
        return schema;
    }
}
