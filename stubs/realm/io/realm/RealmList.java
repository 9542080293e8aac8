/*
 * Stand-in for Realm Java's io.realm.RealmList (Realm's native core cannot load on a desktop JVM):
 * the list type of model fields. A list of a stored object holds stored objects; unlike Realm's
 * unmanaged lists, every list can be sorted.
 */
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RealmList<E> extends AbstractList<E> {

    private final List<E> elements;

    public RealmList() {
        this.elements = new ArrayList<>();
    }

    @SafeVarargs
    public RealmList(E... objects) {
        if (objects == null) {
            throw new IllegalArgumentException("The objects argument cannot be null");
        }
        this.elements = new ArrayList<>(Arrays.asList(objects));
    }

    @Override
    public E get(int location) {
        return elements.get(location);
    }

    @Override
    public int size() {
        return elements.size();
    }

    @Override
    public void add(int location, E object) {
        // Null is accepted in every list here; Realm rejects null in a managed list of objects.
        elements.add(location, object);
        modCount++;
    }

    @Override
    public E set(int location, E object) {
        modCount++;
        return elements.set(location, object);
    }

    @Override
    public E remove(int location) {
        modCount++;
        return elements.remove(location);
    }

    /** The elements in the order of the field, as results that follow changes of the Realm. */
    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        return new RealmResults<>(RealmResults.sorted(() -> new ArrayList<>(elements), fieldName, sortOrder), this);
    }

    int changes() {
        return modCount;
    }
}
