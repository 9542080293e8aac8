/*
 * Runs a caller-supplied transaction when the shared Realm is initialized: onInit wraps the
 * OsSharedRealm it receives in a new Realm and passes that Realm to the transaction.
 */
package app.realm;

import io.realm.BaseRealm;
import io.realm.Realm;
import io.realm.internal.OsSharedRealm;

/**
 * Manage initialization of a Realm
 */
public class RealmInitializer implements OsSharedRealm.InitializationCallback {

    public final BaseRealm baseRealm;
    public final Realm.Transaction transaction;

    public RealmInitializer(BaseRealm baseRealm, Realm.Transaction transaction) {
        this.baseRealm = baseRealm;
        this.transaction = transaction;
    }

    @Override
    public void onInit(OsSharedRealm sharedRealm) {
        Realm realm = new Realm(sharedRealm);
        transaction.execute(realm);
    }
}
