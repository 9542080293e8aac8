package common.helper;

import download.connection.ResponseSource;
import download.core.DownloadManager2;
import download.request.DownloadRequest;

import java.io.File;
import java.io.IOException;
import java.net.URL;

/**
 * The download engine's file and URL helper (despite its name, it has nothing to do with rating
 * the app): the path of a download's file, and following HTTP redirects.
 */
public class AppRateHelper {

    /**
     * Counts redirects followed, not connections: at most ten are followed, and the eleventh
     * redirect answer closes the source and throws.
     */
    private static final int MAX_REDIRECTS = 10;

    /**
     * Joins the parts as java.io.File does; a null dirPath yields just the file name.
     */
    public static String getFilePath(String dirPath, String fileName) {
        return new File(dirPath, fileName).getPath();
    }

    /**
     * While the answer is a redirect, points the request at its Location and connects again.
     *
     * @return the source of the final, non-redirect answer
     */
    public static ResponseSource handleRedirects(ResponseSource source, DownloadRequest request) throws IOException, IllegalAccessException {
        int redirects = 0;
        int code = source.getResponseCode();
        String location = source.getResponseHeader("Location");
        // A redirect status without a Location header ends the loop, and that answer is returned
        // as the final one.
        while (isRedirect(code) && location != null) {
            if (++redirects > MAX_REDIRECTS) {
                source.close();
                throw new IllegalAccessException("Too many redirects: " + request.url);
            }
            source.close();
            // A relative Location is resolved against the URL that answered with it.
            request.url = new URL(new URL(request.url), location).toString();
            source = DownloadManager2.manager.getSource();
            source.connect(request);
            code = source.getResponseCode();
            location = source.getResponseHeader("Location");
        }
        return source;
    }

    /**
     * Other 3xx codes, such as 300 and 304, are not followed here.
     */
    private static boolean isRedirect(int code) {
        return code == 301 || code == 302 || code == 303 || code == 307 || code == 308;
    }
}
