/*
 * Opens one file for reading and writing and wraps its descriptor in a buffered output stream. The
 * descriptor is exposed so that callers can flush the buffer and then sync it to disk. The stream
 * writes through the same descriptor, so bytes land at randomFile's current position.
 */
package download.io;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

public class FileSink {

    public final RandomAccessFile randomFile;
    public final FileDescriptor fileDescriptor;
    public final BufferedOutputStream outputStream;

    public FileSink(File file) throws IOException {
        this.randomFile = new RandomAccessFile(file, "rw");
        this.fileDescriptor = randomFile.getFD();
        this.outputStream = new BufferedOutputStream(new FileOutputStream(randomFile.getFD()));
    }
}
