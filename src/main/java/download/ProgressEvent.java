package download;

/**
 * Bytes written so far and the expected total (-1 when the server sent no length).
 */
public class ProgressEvent {

    public final long currentBytes;
    /**
     * Can be -1, so a percentage must check it before dividing.
     */
    public final long totalBytes;

    public ProgressEvent(long currentBytes, long totalBytes) {
        this.currentBytes = currentBytes;
        this.totalBytes = totalBytes;
    }
}
