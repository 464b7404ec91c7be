// Stand-in for ExoPlayer's 2.5 API (only later versions, with another API, are served): opens
// links over HTTP with the given user agent.
package com.google.android.exoplayer2.upstream;

import android.content.Context;
import android.net.Uri;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

public final class DefaultDataSourceFactory {
    private final String userAgent;

    /**
     * Context and listener are ignored, and asset or content links don't open, unlike ExoPlayer.
     */
    public DefaultDataSourceFactory(Context context, String userAgent, BandwidthMeter listener) {
        this.userAgent = userAgent;
    }

    /** Opens the link and closes it again; throws when the server refuses it. */
    public void open(Uri uri) throws IOException {
        URLConnection connection = new URL(uri.toString()).openConnection();
        connection.setRequestProperty("User-Agent", userAgent);
        connection.getInputStream().close();
    }
}
