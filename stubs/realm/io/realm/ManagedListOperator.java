/*
 * Stand-in for Realm Java's io.realm.ManagedListOperator (Realm's native core cannot load on a
 * desktop JVM): the value operations of a list stored in a row, one subclass per value type.
 */
package io.realm;

import io.realm.internal.OsList;

public abstract class ManagedListOperator<T> {

    protected final BaseRealm realm;
    protected final OsList osList;
    protected final Class<T> clazz;

    public ManagedListOperator(BaseRealm realm, OsList osList, Class<T> clazz) {
        this.realm = realm;
        this.osList = osList;
        this.clazz = clazz;
    }

    public abstract boolean isNullable();

    public abstract T get(int index);

    protected abstract void checkValidValue(Object value);

    public abstract void appendValue(Object value);

    public abstract void insertValue(int index, Object value);

    protected abstract void setValue(int index, Object value);

    public final int size() {
        return (int) osList.size();
    }

    public final void append(Object value) {
        checkValidValue(value);
        appendValue(value);
    }

    public final void insert(int index, Object value) {
        checkValidValue(value);
        insertValue(index, value);
    }

    public final T set(int index, Object value) {
        checkValidValue(value);
        T old = get(index);
        setValue(index, value);
        return old;
    }
}
