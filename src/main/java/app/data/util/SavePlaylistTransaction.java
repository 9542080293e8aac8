/*
 * Realm write transaction that renames a playlist post and saves it; the title is set inside the
 * transaction, so a managed post can be changed before insertOrUpdate stores it.
 */
package app.data.util;

import com.lanlevan.musicdownloader.app.model.PlaylistPost;

import io.realm.Realm;

public final class SavePlaylistTransaction implements Realm.Transaction {

    public final PlaylistPost post;
    public final String title;

  public SavePlaylistTransaction(PlaylistPost post, String title) {
    this.post = post;
    this.title = title;
  }

  @Override public void execute(Realm realm) {
    post.setTitle(title);
    realm.insertOrUpdate(post);
  }
}
