/*
 * Stand-in for Realm Java's io.realm.MutableRealmSchema (Realm's native core cannot load on a
 * desktop JVM): the schema of a DynamicRealm, which may create classes.
 */
package io.realm;

public class MutableRealmSchema extends RealmSchema {

    public MutableRealmSchema(BaseRealm realm) {
        super(realm);
    }

    @Override
    public RealmObjectSchema create(String className) {
        return createObjectSchema(className);
    }
}
