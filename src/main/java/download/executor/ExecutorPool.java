package download.executor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads run on a few background threads; listener callbacks run on the main thread.
 */
public class ExecutorPool {

    /**
     * At most three downloads run at once; further ones wait in the pool's queue.
     */
    public final ExecutorService downloadExecutor = Executors.newFixedThreadPool(3, runnable -> {
        Thread thread = new Thread(runnable, "download");
        // Daemon threads, so idle download threads never keep the process alive.
        thread.setDaemon(true);
        return thread;
    });

    /**
     * Posts each command to the main looper, creating a new Handler for each call.
     */
    public final Executor callbackExecutor = command -> new Handler(Looper.getMainLooper()).post(command);
}
