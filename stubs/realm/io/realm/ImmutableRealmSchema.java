/*
 * Stand-in for Realm Java's io.realm.ImmutableRealmSchema (Realm's native core cannot load on a
 * desktop JVM): the schema of a typed Realm, which cannot be changed.
 */
package io.realm;

class ImmutableRealmSchema extends RealmSchema {

    ImmutableRealmSchema(BaseRealm realm) {
        super(realm);
    }

    @Override
    public RealmObjectSchema create(String className) {
        throw new UnsupportedOperationException("This 'RealmSchema' is immutable. Please use 'DynamicRealm.getSchema() instead.");
    }
}
