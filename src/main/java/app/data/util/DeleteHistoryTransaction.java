/*
 * Realm write transaction that removes the given History object; deleteFromRealm needs that object
 * to be managed by the Realm being written.
 */
package app.data.util;

import com.lanlevan.musicdownloader.app.model.History;

import io.realm.Realm;

public final class DeleteHistoryTransaction implements Realm.Transaction {

    public final History history;

  public DeleteHistoryTransaction(History history) {
    this.history = history;
  }

  @Override public void execute(Realm realm) {
    history.deleteFromRealm();
  }
}
