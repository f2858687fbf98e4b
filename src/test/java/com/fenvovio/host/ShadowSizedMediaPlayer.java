package com.fenvovio.host;

import android.media.MediaPlayer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Robolectric's media player with a picture: once a video source is set it reports a 1280x720
 * frame (the stock shadow reports 0x0, and the live topic screens size the video from it).
 * Use with @Config(shadows = ShadowSizedMediaPlayer.class).
 */
@Implements(MediaPlayer.class)
public class ShadowSizedMediaPlayer extends ShadowMediaPlayer {

    @Implementation
    @Override
    protected int getVideoWidth() {
        return getMediaInfo() == null ? 0 : 1280;
    }

    @Implementation
    @Override
    protected int getVideoHeight() {
        return getMediaInfo() == null ? 0 : 720;
    }
}
