package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import b.d.b.b.d0;
import b.d.b.b.p0.b_2;

/* Stand-in for ExoPlayer (no video decoder here): the player's view. It holds its player and draws nothing. */
public class PlayerView extends FrameLayout {
    private d0 player;

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlayer(d0 player) {
        this.player = player;
    }

    public d0 getPlayer() {
        return player;
    }

    /**
     * The listener is dropped and never called, unlike ExoPlayer's view, which calls it when the
     * controls show or hide.
     */
    public void setControllerVisibilityListener(b_2.d_2 listener) {
    }
}
