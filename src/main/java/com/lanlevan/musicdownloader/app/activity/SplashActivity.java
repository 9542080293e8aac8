/*
 * Runs app startup behind a splash animation. onCreate creates notification channels, sets
 * one-time preferences and the first playlist, and reads the app version and the stored IP details
 * and config. It then starts a chain of async calls: a public IP lookup when needed, the config
 * request, a store version check, an optional IP detail request, an asset import or a short wait,
 * a launch log, and finally MainActivity through a timer. The steps share state through this
 * activity's public fields and DataUtils preferences. Each step starts the next from its callback,
 * so a new step must end by calling the following one or startup stalls.
 */
package com.lanlevan.musicdownloader.app.activity;

import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.TextView;

import app.callbacks.AppConfigCallback;
import app.callbacks.AssetMediaLoader;
import app.callbacks.IpResponseCallback;
import app.callbacks.SplashConfigCallback;
import app.callbacks.SplashCountryLoader;
import app.callbacks.SplashTimer;
import app.data.util.DataUtils;
import com.shared.text.util.ImageLoader;

import com.airbnb.lottie.LottieAnimationView;
import com.lanlevan.download.mp3juice.R;
import com.lanlevan.musicdownloader.app.api.ConfApp;
import com.lanlevan.musicdownloader.app.api.IpResponse;
import com.lanlevan.musicdownloader.app.api.RequestAPI;
import com.lanlevan.musicdownloader.app.api.ResponseLogs;
import com.lanlevan.musicdownloader.app.model.PlaylistPost;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

import androidx.appcompat.app.AppCompatActivity;

import io.realm.Realm;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.UUID;

public class SplashActivity extends AppCompatActivity {

    public LottieAnimationView animationView;
    public TextView loadingText;
    /**
     * Stays empty when the package version can't be read. It is sent with the config and IP detail
     * requests and compared with the store version.
     */
    public String appVersion = "";
    /**
     * Read from DataUtils in onCreate. A null value, or a city equal to the checked literal, makes
     * the config callbacks request IP details.
     */
    public IpResponse ipResponse;
    /**
     * Read from DataUtils before this launch's config request is sent. Its premium flag decides
     * how the fetched config is stored.
     */
    public ConfApp confApp;
    /**
     * Filled by loadInitialData; its size sets how many asset transactions JsonInsertTask runs.
     */
    public ArrayList<String> assetNames;

    /**
     * Launcher shortcut actions; launchMainActivity turns a match into a boolean extra for
     * MainActivity.
     */
    private static final String ACTION_SEARCH_SHORTCUT = "com.lanlevan.musicdownloader.app.activity.SplashActivity.ACTION_SEARCH_SHORTCUT";
    private static final String ACTION_TRENDING_SHORTCUT = "com.lanlevan.musicdownloader.app.activity.SplashActivity.ACTION_TRENDING_SHORTCUT";
    private static final String ACTION_RADIO_SHORTCUT = "com.lanlevan.musicdownloader.app.activity.SplashActivity.ACTION_RADIO_SHORTCUT";

    static {
        // Runs once when the class is first initialized, before any instance method.
        System.loadLibrary("realm-lib-sok");
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_splash);
        this.animationView = findViewById(R.id.animation_view);
        this.animationView.playAnimation();
        this.loadingText = findViewById(R.id.tv_loading);

        // Three channels with distinct ids are created. Creating a channel whose id already exists
        // does not add a second one, so repeating this on each launch leaves one channel per id.
        if (Build.VERSION.SDK_INT >= 26) {
            String str = getString(R.string.channel_name);
            String description = getString(R.string.channel_description);
            NotificationChannel notificationChannel = new NotificationChannel(
                    "music_downloader_playback_channel" + "_" + "mp3juice_bajol",
                    str,
                    NotificationManager.IMPORTANCE_LOW);
            notificationChannel.setDescription(description);
            notificationChannel.enableLights(false);
            notificationChannel.enableVibration(false);
            ((NotificationManager) getSystemService(NotificationManager.class)).createNotificationChannel(notificationChannel);
        }

        if (Build.VERSION.SDK_INT >= 26) {
            String str = getString(R.string.channel_name);
            String description = getString(R.string.channel_description);
            NotificationChannel notificationChannel = new NotificationChannel(
                "music_downloader_mp3juice_bajol",
                str,
                NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setDescription(description);
            ((NotificationManager) getSystemService(NotificationManager.class)).createNotificationChannel(notificationChannel);
        }

        // Ensure reminder notification channel is created
        if (Build.VERSION.SDK_INT >= 26) {
            String str = getString(R.string.channel_name);
            String description = getString(R.string.channel_description);
            NotificationChannel notificationChannel = new NotificationChannel(
                "music_downloader_reminder_notification_mp3juice_bajol",
                str,
                NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setDescription(description);
            ((NotificationManager) getSystemService(NotificationManager.class)).createNotificationChannel(notificationChannel);
        }

        // A fresh UUID is made on each launch but only saved when no uid exists, so the first one
        // stays the id sent with later requests.
        final String randomUUID = UUID.randomUUID().toString();
        if (DataUtils.getStringPref("uid") == null) {
            DataUtils.saveString("uid", randomUUID);
        }

        // Starting coins on first open
        if (!DataUtils.getBooleanPref("is_first_open")) {
            DataUtils.saveInt("my_coin", 20);
            DataUtils.saveBoolean("is_first_open", true);
        }

        // The playlist id is saved to the preference inside the transaction, so the Liked Songs
        // playlist is created only while that preference is empty.
        if (DataUtils.getStringPref("create_first_playlist") == null) {
            Realm realm = null;
            try {
                realm = Realm.getDefaultInstance();
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        String valueOf = String.valueOf(UUID.randomUUID().toString());
                        realm.insertOrUpdate(new PlaylistPost(valueOf, "Liked Songs"));
                        DataUtils.saveString("create_first_playlist", valueOf);
                    }
                });
            } finally {
                realm.close();
            }
        }


        try {
            String packageName = getPackageName();
            // Holds the versionName of this package; any exception leaves appVersion empty.
            appVersion = getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (Exception e) {
            appVersion = "";
        }

        ipResponse = DataUtils.getIpResponse();
        confApp = DataUtils.getConfApp();

        // Initialize StartApp SDK if configured
        if (confApp != null && confApp.isAdEnabled() && confApp.getAdTypeSecondActivity() != null
                && confApp.getAdTypeSecondActivity().equalsIgnoreCase("STARTAPP")) {
            StartAppSDK.init(this, getResources().getString(R.string.startapp_app_id), false);
            StartAppAd.disableSplash();
        }
        if (DataUtils.getStringPref("public_ip") == null) {
            fetchPublicIp();
        } else if (DataUtils.getStringPref("public_ip").equalsIgnoreCase("1.1.1.1")) {
            fetchPublicIp();
        } else {
            fetchAppConfig();
        }
    }

    public final void fetchPublicIp() {
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.baseUrl("http://api.ipify.org/");
        Retrofit retrofit = retrofitBuilder.build();
        RequestAPI requestAPI = retrofit.create(RequestAPI.class);
        Call<ResponseBody> call = requestAPI.getPublicIp();
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable th) {
                DataUtils.saveString("public_ip", "1.1.1.1");
                proceedAfterIp(SplashActivity.this);
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.body() != null) {
                        // string() reads the whole body and can throw IOException.
                        DataUtils.saveString("public_ip", response.body().string());
                    } else {
                        DataUtils.saveString("public_ip", "1.1.1.1");
                    }
                } catch (IOException e) {
                } finally {
                    proceedAfterIp(SplashActivity.this);
                }
            }
        });
    }

    /**
     * Static hop to fetchAppConfig, used from the anonymous IP callback.
     */
    public static void proceedAfterIp(SplashActivity activity) {
        activity.fetchAppConfig();
    }

    /**
     * Requests the config for appVersion. ConfAppCallback gets the same RequestAPI, so it can run
     * the version check without building a new one.
     */
    public final void fetchAppConfig() {
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        RequestAPI requestAPI = ImageLoader.createApi(retrofitBuilder, RequestAPI.class);
        Call<ConfApp> call = requestAPI.getConfApp(appVersion);
        call.enqueue(new ConfAppCallback(this, requestAPI));
    }


    /**
     * Sends uid, the stored IP details and the launch type. MainActivity is launched whether the
     * log call succeeds or fails.
     */
    public final void sendLaunchLogs(IpResponse ipResponse, String launchType) {
        if (ipResponse != null) {
            Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
            RequestAPI requestAPI = ImageLoader.createApi(retrofitBuilder, RequestAPI.class);
            Call<ResponseLogs> call = requestAPI.getLogs(DataUtils.getStringPref("uid"), ipResponse.getName(),
                    ipResponse.getPackageName(), ipResponse.getAppVersion(), launchType);
            call.enqueue(new Callback<ResponseLogs>() {
                @Override
                public void onFailure(Call<ResponseLogs> call, Throwable t) {
                    launchMainActivity(SplashActivity.this);
                }

                @Override
                public void onResponse(Call<ResponseLogs> call, Response<ResponseLogs> response) {
                    launchMainActivity(SplashActivity.this);
                }
            });
        } else {
            // With no IP details stored there is nothing to log; the app still goes on.
            launchMainActivity(this);
        }
    }

    /**
     * Runs at the end of the config path. Until assets are marked imported, it loads countries
     * once through SplashCountryLoader and starts JsonInsertTask over the asset names. After that,
     * it waits about half a second and reports the launch.
     */
    public final void loadInitialData() {

        if (!DataUtils.getBooleanPref("is_json_already_inserted")) {

            if (!DataUtils.getBooleanPref("is_json_country_already_inserted")) {
                Realm realm = null;
                try {
                    realm = Realm.getDefaultInstance();
                    realm.executeTransaction(new SplashCountryLoader(this));
                } finally {
                    realm.close();
                }
            }

            ArrayList<String> names = null;
            ArrayList<String> allNames = new ArrayList<>();
            try {
                // Both arrays come from the same root asset listing with an empty prefix, so
                // allNames holds each name twice. For example, 3 root assets give 6 entries and 6
                // transactions in JsonInsertTask.
                String[] newMediaNames = prefixNames(getResources().getAssets().list(""), "");
                String[] newMediaNamesTrending = prefixNames(getResources().getAssets().list(""), "");
                allNames.addAll(Arrays.asList(newMediaNames));
                allNames.addAll(Arrays.asList(newMediaNamesTrending));
                names = allNames;
            } catch (IOException e) {
            }
            assetNames = names;
            new JsonInsertTask().execute(assetNames.size());

        } else {

            // The timer runs 500 ms with a 1000 ms interval. onTick is empty, and onFinish runs
            // reportLaunch after about half a second.
            new CountDownTimer(500, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    reportLaunch(SplashActivity.this);
                }

            }.start();

        }

    }

    /**
     * first_run_app is saved before the log is sent, so only the first launch that gets here
     * reports NEW and later ones report EXIST. Exceptions thrown while starting the request are
     * caught here.
     */
    public static void reportLaunch(SplashActivity activity) {
        IpResponse ipResp = DataUtils.getIpResponse();
        if (!DataUtils.getBooleanPref("first_run_app")) {
            DataUtils.saveBoolean("first_run_app", true);
            try {
                activity.sendLaunchLogs(ipResp, "NEW");
            } catch (Exception ex) {
            }
        } else {
            try {
                activity.sendLaunchLogs(ipResp, "EXIST");
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Returns a new array with prefix put in front of each name; an empty prefix gives a copy of
     * the names.
     */
    public String[] prefixNames(String[] filenames, String prefix){
        String[] mediaNames = new String[filenames.length];
        for (int i = 0; i< filenames.length; i++){
            mediaNames[i] = "" + prefix + filenames[i];
        }

        return mediaNames;
    }
    /**
     * Runs SplashConfigCallback in a transaction on a Realm that the caller opens and closes.
     */
    public  static void insertCountries(SplashActivity activity, Realm realm){
        realm.executeTransaction(new SplashConfigCallback(activity));

    }

    /**
     * Works like insertCountries but with AppConfigCallback; the config and version callbacks call
     * it to write seed data.
     */
    public static void insertSeedData(SplashActivity activity, Realm realm){
        realm.executeTransaction(new AppConfigCallback(activity));

    }

    public static void continueStartup(SplashActivity activity){
        activity.loadInitialData();
    }

    /**
     * Imports the asset entries off the main thread. It then marks the import done and reports the
     * launch on the main thread.
     */
    @SuppressLint("StaticFieldLeak")
    public class JsonInsertTask extends AsyncTask<Integer, Integer, String>{

        public final SplashActivity splashActivity = SplashActivity.this;

        /**
         * Exposes the protected publishProgress to code that holds a task; onProgressUpdate
         * ignores the values.
         */
        public static void publishUpdate(JsonInsertTask task, Integer[] values) {
            task.publishProgress(values);
        }

        @Override
        public void onPreExecute() {

        }

        @Override
        public String doInBackground(Integer... params) {
            // params[0] is the entry count. Each index gets its own AssetMediaLoader transaction
            // and its own Realm instance, opened on this background thread and closed by
            // try-with-resources, since a Realm instance can't be shared across threads.
            for (int i=0; i < params[0]; i++ ) {
                try (Realm realm = Realm.getDefaultInstance()) {
                    realm.executeTransaction(new AssetMediaLoader(this,i));
                }
            }
            return "Task Completed.";
        }

        @Override
        public void onProgressUpdate(Integer... values) {


        }

        @Override
        public void onPostExecute(String result) {
            // Set only after every transaction has finished, so an import cut short runs again on
            // the next launch.
            DataUtils.saveBoolean("is_json_already_inserted", true);

            reportLaunch(SplashActivity.this);


        }
    }


    /**
     * Marks the asset import done, passes a launcher shortcut on as an extra, and hands the
     * MainActivity intent to a SplashTimer of 3000 ms with 1000 ms ticks.
     */
    public static void launchMainActivity(SplashActivity activity) {

        // Set again even when JsonInsertTask already set it. From here on, later launches go to
        // the short timer in loadInitialData.
        DataUtils.saveBoolean("is_json_already_inserted", true);
        

        Intent intent = new Intent(activity, MainActivity.class);
        
        // Only the first matching action is used; a launch without a shortcut action adds no
        // extra.
        if (ACTION_SEARCH_SHORTCUT.equals(activity.getIntent().getAction())) {
            intent.putExtra("searchShortcut", true);
        } else if (ACTION_TRENDING_SHORTCUT.equals(activity.getIntent().getAction())) {
            intent.putExtra("trendingShortcut", true);
        } else if (ACTION_RADIO_SHORTCUT.equals(activity.getIntent().getAction())) {
            intent.putExtra("radioShortcut", true);
        }

        CountDownTimer countDownTimer = new SplashTimer(activity, 3000, 1000, intent);
        countDownTimer.start();
    }

    /**
     * Posts the stored public IP with uid, package name and version, and IpResponseCallback takes
     * over from there. With no stored IP, startup goes straight to loadInitialData.
     */
    public static void sendIpDetail(SplashActivity activity) {
        if (DataUtils.getStringPref("public_ip") != null) {
            String ipPublic = DataUtils.getStringPref("public_ip");
            Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
            RequestAPI requestAPI = ImageLoader.createApi(retrofitBuilder, RequestAPI.class);
            Call<IpResponse> call = requestAPI.getIpDetail(ipPublic, DataUtils.getStringPref("uid"),
                    activity.getPackageName(), activity.appVersion);
            call.enqueue(new IpResponseCallback(activity));
        } else {
            activity.loadInitialData();
        }

    }

}
