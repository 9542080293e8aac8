/*
 * A bound service that runs a sleep timer: after a requested number of minutes it broadcasts an
 * action that stops music playback. Two in-app receivers, registered in onCreate and unregistered
 * in onDestroy, drive it. One starts or restarts the countdown with the minute count from the
 * intent, and the other cancels it. Only one CountDownTimer is held, in start. Setting a new timer
 * cancels the old one, and finishing or stopping sets the field back to null.
 */
package com.lanlevan.musicdownloader.app.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.widget.Toast;

public class TimerService extends Service {
    public static final String TIMER_MINUTE_VALUE = "timer_minute_value_mp3juice_bajol";
    public static final String BROADCAST_START_TIMER  = "start_broadcast_timer_mp3juice_bajol";
    public static final String BROADCAST_STOP_TIMER = "stop_broadcast_timer_mp3juice_bajol";
    /**
     * Null when no countdown is running. stopTimerAction relies on this to decide whether to show
     * its toast.
     */
    public CountDownTimer start ;
    public final IBinder mBinder = new MyBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // --- register your event handlers
        register_startTimer();
        register_stopTimer();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // --- unregister your event handlers
        try {
            unregisterReceiver(startTimer);
        }catch (Exception e) {
        }

        try {
            unregisterReceiver(stopTimer);
        }catch (Exception e) {
        }
    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Not recreated after being killed, which also drops any running countdown.
        return Service.START_NOT_STICKY;
    }

    private void register_startTimer() {
        try {
            IntentFilter filter = new IntentFilter(BROADCAST_START_TIMER);
            // A failure here is silent, and start requests are then never received.
            registerAppReceiver((startTimer), filter);
        }catch (Exception e) {
        }

    }

    private void registerAppReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
    }

    private void register_stopTimer() {
        try {
            IntentFilter filter = new IntentFilter(BROADCAST_STOP_TIMER);
            registerAppReceiver((stopTimer), filter);
        }catch (Exception e) {
        }

    }
    public BroadcastReceiver startTimer = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // A missing extra gives 0 minutes. A zero-length countdown finishes at once, so
                // the stop broadcast goes out immediately.
                int timeToSetMinutes = intent.getIntExtra(TIMER_MINUTE_VALUE, 0);
                setTimer(timeToSetMinutes);
            } catch (Exception e) {

            }
        }

    };
    public BroadcastReceiver stopTimer = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // Exceptions are swallowed, so a failed stop leaves no trace.
                stopTimerAction();
            } catch (Exception e) {

            }
        }

    };

    public void setTimer(int timeInMinute) {
        if (start != null) {
            // The previous countdown is cancelled first, so only the newest timer can fire the
            // stop broadcast.
            start.cancel();
        }
        // The product is computed in int. For example, 30 minutes gives 1,800,000 ms. Values above
        // 35,791 minutes overflow. Ticks come every second but do nothing.
        start = new CountDownTimer(timeInMinute * 60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
               
            }
            @Override
            public void onFinish() {
                // code fire after finish
                sendBroadcastStopMusicPlayer();
                // Clearing the field means a later stop request finds no timer and shows no toast.
                start = null;
            }
        }.start();
    }

    public void stopTimerAction() {
        if(start != null) {
            start.cancel();
            start = null;
            // The toast appears only when a running timer was cancelled. Stopping with no timer is
            // silent.
            Toast.makeText(TimerService.this, "Timer is OFF", Toast.LENGTH_SHORT).show();
        }
    }

    private void sendBroadcastStopMusicPlayer() {
        Intent intent = new Intent();

        // Sent without extras. The stop itself is handled by whatever receiver listens for this
        // action.
        intent.setAction("stop_music_player_mp3downloader_mp3juice_bajol");
        sendBroadcast(intent);
    }
    /**
     * Gives bound clients in the same process direct access to setTimer and stopTimerAction.
     */
    public class MyBinder extends Binder {
        public TimerService getService() {
            return TimerService.this;
        }
    }
}
