/*
 * Background task that removes every stored download record returned for one task id and deletes
 * each record's file from disk. Each record is removed before its file is deleted. A file that
 * does not exist is skipped, and a null record list makes the task do nothing.
 */
package download.cleanup;

import common.helper.AppRateHelper;

import download.core.DownloadManager2;
import download.database.DownloadRecord;

import java.io.File;
import java.util.List;

public class CacheCleanupRunnable implements Runnable {
    public final int taskId;

    public CacheCleanupRunnable(int taskId) {
        this.taskId = taskId;
    }

    @Override
    public void run() {
        List<DownloadRecord> records = DownloadManager2.manager.getRecordStore().getRecords(this.taskId);
        if (records != null) {
            for (DownloadRecord record : records) {
                // The path is built from the record before the record is removed, because its
                // dirPath and fileName are needed afterwards.
                String filePath = AppRateHelper.getFilePath(record.dirPath, record.fileName);
                DownloadManager2.manager.getRecordStore().remove(record.id);
                File file = new File(filePath);
                if (file.exists()) {
                    file.delete();
                }
            }
        }

    }
}
