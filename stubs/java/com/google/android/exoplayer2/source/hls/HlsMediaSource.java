// Stand-in for ExoPlayer's 2.5 API (only later versions, with another API, are served): an HLS
// playlist at a link, opened and not parsed.
package com.google.android.exoplayer2.source.hls;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import java.io.IOException;

public final class HlsMediaSource implements MediaSource {
    private final Uri manifestUri;
    private final DefaultDataSourceFactory dataSourceFactory;

    /**
     * Retry count, handler and listener are ignored: one failed open fails, where ExoPlayer
     * retries.
     */
    public HlsMediaSource(Uri manifestUri, DefaultDataSourceFactory dataSourceFactory,
            int minLoadableRetryCount, Handler eventHandler, Object eventListener) {
        this.manifestUri = manifestUri;
        this.dataSourceFactory = dataSourceFactory;
    }

    @Override
    public void load() throws IOException {
        dataSourceFactory.open(manifestUri);
    }
}
