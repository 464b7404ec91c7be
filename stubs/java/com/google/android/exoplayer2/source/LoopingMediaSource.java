// Stand-in for ExoPlayer's 2.5 API (only later versions, with another API, are served).
package com.google.android.exoplayer2.source;

import java.io.IOException;

public final class LoopingMediaSource implements MediaSource {
    private final MediaSource childSource;

    /**
     * Opens the child once; ExoPlayer's repeats it endlessly.
     */
    public LoopingMediaSource(MediaSource childSource) {
        this.childSource = childSource;
    }

    @Override
    public void load() throws IOException {
        childSource.load();
    }
}
