/*
 * Stand-in for Realm Java's io.realm.exceptions.RealmException (Realm's native core cannot load on
 * a desktop JVM).
 */
package io.realm.exceptions;

public class RealmException extends RuntimeException {
    public RealmException(String detailMessage) {
        super(detailMessage);
    }

    public RealmException(String detailMessage, Throwable exception) {
        super(detailMessage, exception);
    }
}
