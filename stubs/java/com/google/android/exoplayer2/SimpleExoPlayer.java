// Stand-in for ExoPlayer's 2.5 API (only later versions, with another API, are served): a player
// that opens its source's link on a background thread and reports buffering, then ready or an
// error, to its listeners on the main thread. It decodes and renders nothing.
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.source.MediaSource;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public class SimpleExoPlayer implements ExoPlayer {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<EventListener> listeners = new CopyOnWriteArrayList<>();
    private boolean playWhenReady;
    /** Counts preparations: a report of an earlier one, or of one ended by stop, is dropped. */
    private int preparation;

    SimpleExoPlayer() {
    }

    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    /**
     * READY here means only that the source's link opened; ExoPlayer reports it once enough media
     * is buffered to play.
     */
    public void prepare(MediaSource mediaSource) {
        int current = ++preparation;
        report(current, listener -> listener.onPlayerStateChanged(playWhenReady, STATE_BUFFERING));
        new Thread(() -> {
            try {
                mediaSource.load();
                report(current, listener -> listener.onPlayerStateChanged(playWhenReady, STATE_READY));
            } catch (IOException e) {
                report(current, listener -> listener.onPlayerError(new ExoPlaybackException(e)));
            }
        }, "SimpleExoPlayer-loader").start();
    }

    private void report(int current, Consumer<EventListener> event) {
        mainHandler.post(() -> {
            if (current == preparation) {
                listeners.forEach(event);
            }
        });
    }

    /**
     * Nothing is reported here, while ExoPlayer's setPlayWhenReady tells its listeners through
     * onPlayerStateChanged.
     */
    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
    }

    /** Nothing is rendered, so there is nothing to turn down. */
    public void setVolume(float volume) {
    }

    /** Nothing is rendered, so there is no position to move. */
    public void seekTo(long positionMs) {
    }

    public void stop() {
        preparation++;
    }

    public void release() {
        stop();
        listeners.clear();
    }
}
