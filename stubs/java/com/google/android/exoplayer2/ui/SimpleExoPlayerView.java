// Stand-in for ExoPlayer's 2.5 API (only later versions, with another API, are served): a plain
// view that holds the player; it draws nothing and has no controls.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.SimpleExoPlayer;

public class SimpleExoPlayerView extends FrameLayout {
    private SimpleExoPlayer player;

    public SimpleExoPlayerView(Context context) {
        super(context);
    }

    public SimpleExoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** There are no controls to show. */
    public void setUseController(boolean useController) {
    }

    /**
     * Only stored; ExoPlayer's view also attaches its video surface to the player.
     */
    public void setPlayer(SimpleExoPlayer player) {
        this.player = player;
    }
}
