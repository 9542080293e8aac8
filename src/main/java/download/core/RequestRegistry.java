package download.core;

import download.request.DownloadRequest;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The requests in flight, by key, and the counter that numbers them in start order.
 */
public class RequestRegistry {

    private static final RequestRegistry INSTANCE = new RequestRegistry();

    /**
     * Concurrent types, so callers on different threads can share them without locking.
     */
    public final Map<Integer, DownloadRequest> requests = new ConcurrentHashMap<>();
    public final AtomicInteger sequence = new AtomicInteger();

    public static RequestRegistry getInstance() {
        return INSTANCE;
    }
}
