package download.database;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the records of unfinished downloads in memory for the life of the process, one per
 * request key.
 */
public class RecordStore {

    /**
     * A plain HashMap, so every method is synchronized: the one store is shared by the download
     * threads.
     */
    private final Map<Integer, DownloadRecord> records = new HashMap<>();

    public synchronized DownloadRecord find(int id) {
        return records.get(id);
    }

    /**
     * The records stored under the task's id, as a list (empty when there is none).
     */
    public synchronized List<DownloadRecord> getRecords(int taskId) {
        // Holds at most one record, since records are keyed by id.
        List<DownloadRecord> result = new ArrayList<>();
        DownloadRecord record = records.get(taskId);
        if (record != null) {
            result.add(record);
        }
        return result;
    }

    /**
     * Stores the record, replacing any earlier one with the same id.
     */
    public synchronized void insert(DownloadRecord record) {
        records.put(record.id, record);
    }

    public synchronized void remove(int id) {
        records.remove(id);
    }

    /**
     * Does nothing when no record exists for the id; it never creates one.
     */
    public synchronized void updateProgress(int id, long downloadedBytes, long lastModifiedAt) {
        DownloadRecord record = records.get(id);
        if (record != null) {
            record.downloadedBytes = downloadedBytes;
            record.lastModifiedAt = lastModifiedAt;
        }
    }
}
