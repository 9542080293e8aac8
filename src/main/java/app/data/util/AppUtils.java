/*
 * Static helpers for title strings, a random background colour, the MP3 save path, queued play and
 * download log requests, and two yes-or-no checks. The methods share no state. The log calls hand
 * their request to Retrofit's background queue and return at once, while the path and preference
 * helpers run on the calling thread.
 */
package app.data.util;

import android.content.Context;
import android.graphics.Color;
import android.os.Environment;

import com.shared.text.util.ImageLoader;

import com.lanlevan.download.mp3juice.R;
import com.lanlevan.musicdownloader.app.api.ConfApp;
import com.lanlevan.musicdownloader.app.api.IpResponse;
import com.lanlevan.musicdownloader.app.api.RequestAPI;
import com.lanlevan.musicdownloader.app.api.ResponseLogs;
import com.lanlevan.musicdownloader.app.model.MediaItem;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.io.File;
import java.util.Random;

public class AppUtils {

    public static String joinWithTilde(String title, String author) {
        return title + " ~ " + author;
    }

    public static int randomColor() {
        String[] listBgColor = new String[]{"#094074", "#3C6997", "#023e8a", "#0077b6", "#0096c7", "#00b4d8",
                "#5390d9", "#00afb9", "#4281a4"};
        // A fresh Random picks one of the nine colours with equal chance, and parseColor turns the
        // chosen hex string into an ARGB int.
        return Color.parseColor(listBgColor[new Random().nextInt(listBgColor.length)]);
    }

    public static String getMp3FilePath(Context context, String title) {
        // The folder sits at the root of external storage and is named by the app_name string
        // resource; mkdir creates only this last level.
        String srcPath = Environment.getExternalStorageDirectory() + File.separator +
                context.getResources().getString(R.string.app_name) + File.separator;
        File folder = new File(srcPath);
        if (!folder.exists()) {
            File wallpaperDirectory = new File(srcPath);
            wallpaperDirectory.mkdir();
        }
        // Example: the title "AC/DC" becomes "AC_DC.mp3" inside that folder.
        return new File(srcPath + "/" + fileNameOf(title) + ".mp3").getAbsolutePath();
    }

    private static String fileNameOf(String title) {
        // String.valueOf turns a null title into "null"; both slash kinds and the platform
        // separator become underscores, so a title cannot open a subfolder.
        return String.valueOf(title).replace('/', '_').replace('\\', '_')
                .replace(File.separatorChar, '_');
    }

    public static String cleanAndJoin(String title, String author) {
        // The regex drops every character that is not an ASCII letter or whitespace, so "Hello,
        // World 2!" becomes "Hello World " before the author is appended.
        return title.replaceAll("[^a-zA-Z\\s]", "") + " ~ " + author;
    }

    public static void logPlay(IpResponse ipResponse, MediaItem mediaItem) {
        // With no IP response nothing is sent; otherwise the request is queued asynchronously and
        // the caller receives no result.
        if (ipResponse != null) {
            RequestAPI requestAPI = ImageLoader.createApi(new Retrofit.Builder(), RequestAPI.class);
            requestAPI.getLogsPlay(mediaItem.getTrackUrlForLogsPlays(ipResponse)).enqueue(new Callback<ResponseLogs>() {
                @Override
                public void onResponse(Call<ResponseLogs> call, Response<ResponseLogs> response) {
                    ResponseLogs responseLogs = response.body();
                }

                @Override
                public void onFailure(Call<ResponseLogs> call, Throwable t) {

                }
            });
        }
    }

    public static void logDownload(IpResponse ipResponse, MediaItem mediaItem) {
        // Same flow as logPlay, but it uses the download log endpoint and the download URL.
        if (ipResponse != null) {
            RequestAPI requestAPI = ImageLoader.createApi(new Retrofit.Builder(), RequestAPI.class);
            requestAPI.getLogsDownload(mediaItem.getTrackUrlForLogsDownloads(ipResponse)).enqueue(new Callback<ResponseLogs>() {
                @Override
                public void onResponse(Call<ResponseLogs> call, Response<ResponseLogs> response) {
                    ResponseLogs responseLogs = response.body();
                }

                @Override
                public void onFailure(Call<ResponseLogs> call, Throwable t) {

                }
            });
        }
    }

    public static boolean coinFlip() {
        return Math.random() < 0.5;
    }

    public static boolean shouldShowLockPreview(ConfApp confApp) {
        // A null config falls back to 5. With threshold 5, a stored counter of 10 gives true and 7
        // gives false; a threshold of 0 would throw ArithmeticException.
        int lockPreview = confApp != null ? confApp.getLockPreviewThreshold() : 5;
        return DataUtils.getIntPref("counter_menu_second") % lockPreview == 0;
    }
}
