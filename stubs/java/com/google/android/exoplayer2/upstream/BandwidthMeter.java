// Stand-in for ExoPlayer's 2.5 API (only later versions, with another API, are served).
package com.google.android.exoplayer2.upstream;

public interface BandwidthMeter {
}
