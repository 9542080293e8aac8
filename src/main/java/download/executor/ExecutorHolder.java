/*
 * Process-wide single holder of one ExecutorPool, shared by download workers and callbacks.
 */
package download.executor;

public class ExecutorHolder {

    private static final ExecutorHolder INSTANCE = new ExecutorHolder();

    public final ExecutorPool supplier = new ExecutorPool();

    public static ExecutorHolder getInstance() {
        return INSTANCE;
    }
}
