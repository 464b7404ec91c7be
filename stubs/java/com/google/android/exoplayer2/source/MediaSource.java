// Stand-in for ExoPlayer's 2.5 API (only later versions, with another API, are served).
package com.google.android.exoplayer2.source;

import java.io.IOException;

public interface MediaSource {
    /** Opens the media's link; throws when it can't be had. */
    void load() throws IOException;
}
