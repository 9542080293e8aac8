package com.shared.text.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.JsonReader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.lanlevan.musicdownloader.app.ext.YExtractor;
import com.lanlevan.musicdownloader.app.model.Download;
import com.lanlevan.musicdownloader.app.model.MediaItem;
import com.lanlevan.musicdownloader.app.utils.JdkmdenJav;
import com.startapp.sdk.ads.banner.Banner;

import java.io.IOException;
import java.util.List;

import app.data.util.DataUtils;
import app.data.util.GlideRequestBuilder;
import app.data.util.GlideRequestManager;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Small shared steps that the screens, adapters and Realm proxies repeat: building the main API
 * service, binding a song row, loading and sizing ads, and building texts.
 */
public final class ImageLoader {

    private ImageLoader() {
    }

    /** Builds a service of the main JSON API on the given builder. */
    public static <T> T createApi(Retrofit.Builder builder, Class<T> service) {
        // decryptKdJirj supplies the base URL. Retrofit's baseUrl throws if the URL's path does
        // not end in '/'.
        return builder.baseUrl(JdkmdenJav.decryptKdJirj())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(service);
    }

    /** Inflates a layout with the parent's context. */
    public static View inflate(ViewGroup parent, int layout, ViewGroup root, boolean attachToRoot) {
        // Inflating with the parent's context keeps the parent's theme. Passing a root with
        // attachToRoot false gives the view layout params without adding it to the root.
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attachToRoot);
    }

    /** Starts the thumbnail request of an item, with an image shown when the load fails. */
    public static GlideRequestBuilder<Drawable> loadThumbnail(MediaItem item, GlideRequestManager requestManager, int failedRes) {
        return requestManager.load(item.getImageUrl()).error(failedRes);
    }

    public static void bindTitle(MediaItem item, String title, TextView titleView) {
        titleView.setText(title);
    }

    /** Shows the item's artist and returns its stored download, or null when there is none. */
    public static Download bindArtist(MediaItem item, TextView artistView) {
        artistView.setText(item.getArtist());
        // The lookup is by media id, so any item with the same id shares one download.
        return DataUtils.getDownloadByMediaId(item.getMediaId());
    }

    public static void setIcon(Context context, int drawableRes, ImageView imageView) {
        imageView.setImageDrawable(ContextCompat.getDrawable(context, drawableRes));
    }

    /** Extracts the item's stream; the extractor's listener gets the result. */
    public static void startExtraction(MediaItem item, YExtractor extractor) {
        // This only starts the work. The result arrives later, on the main thread, through the
        // listener given to the extractor.
        extractor.Extract(item.getMediaId());
    }

    /** Loads (does not show) an interstitial. */
    public static void loadInterstitial(InterstitialAd interstitialAd) {
        // Each call builds a fresh default request. The listener set on the ad reports whether it
        // loaded.
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /** Sets the StartApp banner's visibility and returns a new request for the AdMob banner. */
    public static AdRequest buildAdRequest(Banner startAppBanner, int visibility) {
        startAppBanner.setVisibility(visibility);
        return new AdRequest.Builder().build();
    }

    public static void setLayoutSize(int width, int height, View view) {
        // This replaces any existing params with RelativeLayout ones, so the view's parent should
        // be a RelativeLayout.
        view.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    /** Example: a title "Hello" and " song" give "Hello song". */
    public static String appendTitle(MediaItem item, StringBuilder builder, String suffix) {
        // A null title is appended as the text "null".
        builder.append(item.getTitle());
        builder.append(suffix);
        return builder.toString();
    }

    /** Example: "Found: ", 12 items and " songs" show "Found: 12 songs". */
    public static void showCount(List<?> items, StringBuilder builder, String suffix, TextView textView) {
        // Example: a builder started with "Found: " and 12 items gives "Found: 12" before the
        // suffix.
        builder.append(items.size());
        builder.append(suffix);
        textView.setText(builder.toString());
    }

    /** Skips the value under the reader and returns the exception for the caller to throw. */
    public static IllegalArgumentException createException(JsonReader reader, String message) throws IOException {
        // The value is skipped before returning. A caller that catches the exception finds the
        // reader already past it and can go on to the next name.
        reader.skipValue();
        return new IllegalArgumentException(message);
    }
}
