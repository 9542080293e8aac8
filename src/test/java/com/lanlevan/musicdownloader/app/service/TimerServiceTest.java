package com.lanlevan.musicdownloader.app.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TimerServiceTest {

    @Test
    public void sleepTimerStopsThePlayerWhenTheMinutesAreUp() {
        Context context = RuntimeEnvironment.getApplication();
        List<String> stops = new ArrayList<>();
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                stops.add(intent.getAction());
            }
        }, new IntentFilter("stop_music_player_mp3downloader_mp3juice_bajol"), Context.RECEIVER_NOT_EXPORTED);
        ServiceController<TimerService> controller = Robolectric.buildService(TimerService.class).create();

        context.sendBroadcast(new Intent(TimerService.BROADCAST_START_TIMER).putExtra(TimerService.TIMER_MINUTE_VALUE, 2));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(stops.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(1, stops.size());
        assertNull(controller.get().start);
    }

    @Test
    public void stoppingARunningTimerCancelsItAndSaysSo() {
        Context context = RuntimeEnvironment.getApplication();
        ServiceController<TimerService> controller = Robolectric.buildService(TimerService.class).create();
        context.sendBroadcast(new Intent(TimerService.BROADCAST_STOP_TIMER));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getLatestToast());

        context.sendBroadcast(new Intent(TimerService.BROADCAST_START_TIMER).putExtra(TimerService.TIMER_MINUTE_VALUE, 5));
        context.sendBroadcast(new Intent(TimerService.BROADCAST_STOP_TIMER));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Timer is OFF", ShadowToast.getTextOfLatestToast());
        assertNull(controller.get().start);
    }
}
