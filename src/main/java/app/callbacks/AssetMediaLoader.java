/*
 * Realm transaction that bulk-creates MediaItem objects from one asset JSON file, picked by index
 * into the splash activity's assetNames. It then reports that index as progress to its
 * JsonInsertTask.
 */
package app.callbacks;

import com.lanlevan.musicdownloader.app.activity.SplashActivity;
import com.lanlevan.musicdownloader.app.model.MediaItem;

import io.realm.Realm;

public class AssetMediaLoader implements Realm.Transaction {

    public final SplashActivity.JsonInsertTask task;
    public final int index;

    public AssetMediaLoader(SplashActivity.JsonInsertTask task, int index) {
        this.task = task;
        this.index = index;
    }

    @Override
    public void execute(Realm realm) {
        // A failure in opening or parsing the asset is swallowed, but the finally block still
        // publishes the index, so progress advances even for a file that was not inserted.
        try {
            realm.createAllFromJson(MediaItem.class, task.splashActivity.getAssets().open(task.splashActivity.assetNames.get(index)));
        } catch (Exception e) {
            return;
        } finally {
            SplashActivity.JsonInsertTask.publishUpdate(task, new Integer[]{index});
        }
    }
}
