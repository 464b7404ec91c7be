// Stand-in for ExoPlayer's 2.5 API (only later versions, with another API, are served): nothing is selected, as nothing is decoded.
package com.google.android.exoplayer2.trackselection;

public class DefaultTrackSelector extends TrackSelector {
    public DefaultTrackSelector(TrackSelection.Factory adaptiveTrackSelectionFactory) {
    }
}
