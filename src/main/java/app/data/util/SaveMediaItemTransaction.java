/*
 * Realm write transaction that stores the given MediaItem, overwriting an existing object with the
 * same primary key.
 */
package app.data.util;

import com.lanlevan.musicdownloader.app.model.MediaItem;

import io.realm.Realm;

public final class SaveMediaItemTransaction implements Realm.Transaction {

    public final MediaItem item;

  public SaveMediaItemTransaction(MediaItem item) {
    this.item = item;
  }

  @Override public void execute(Realm realm) {
    realm.insertOrUpdate(item);
  }
}
