/*
 * Stand-in for ExoPlayer 2's ConcatenatingMediaSource (ExoPlayer is not served): a playlist of media
 * sources. Sources added or removed after the player was prepared with it show up in the player's queue.
 */
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Timeline;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Keeps a list of sources and, once prepared, reports a new timeline whose window count is the
 * list size after every add or remove; unlike the library class, it never prepares its child
 * sources.
 */
public class ConcatenatingMediaSource implements MediaSource {

    private final List<MediaSource> mediaSources = new ArrayList<>();
    private SourceInfoRefreshListener listener;

    public ConcatenatingMediaSource(MediaSource... mediaSources) {
        this.mediaSources.addAll(Arrays.asList(mediaSources));
    }

    public synchronized void addMediaSource(MediaSource mediaSource) {
        mediaSources.add(mediaSource);
        refresh();
    }

    public synchronized void removeMediaSource(int index) {
        mediaSources.remove(index);
        refresh();
    }

    public synchronized int getSize() {
        return mediaSources.size();
    }

    public synchronized MediaSource getMediaSource(int index) {
        return mediaSources.get(index);
    }

    @Override
    public synchronized void prepareSource(ExoPlayer player, boolean isTopLevelSource, SourceInfoRefreshListener listener) {
        this.listener = listener;
        refresh();
    }

    @Override
    public synchronized void releaseSource(SourceInfoRefreshListener listener) {
        if (this.listener == listener) {
            this.listener = null;
        }
    }

    private void refresh() {
        if (listener != null) {
            int windowCount = mediaSources.size();
            listener.onSourceInfoRefreshed(this, new Timeline() {
                @Override
                public int getWindowCount() {
                    return windowCount;
                }
            }, null);
        }
    }
}
