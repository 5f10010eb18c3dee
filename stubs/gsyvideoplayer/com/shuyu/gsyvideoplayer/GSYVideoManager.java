/*
 * Stand-in for GSYVideoPlayer's GSYVideoManager (library not served): keeps which player view is the
 * current one (listener) and which small player a full-screen one came from (lastListener), and passes
 * pause / resume / release / back-from-full-screen to them. There is no media decoder behind it: nothing
 * plays, so isPlaying is true only for a player in the playing state and the duration is 0.
 */
package com.shuyu.gsyvideoplayer;

import android.content.Context;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

public class GSYVideoManager {
    private static GSYVideoManager videoManager;

    private GSYMediaPlayerListener listener;
    private GSYMediaPlayerListener lastListener;
    private boolean needMute;
    private float speed = 1f;
    private long seekPosition;

    public static synchronized GSYVideoManager instance() {
        if (videoManager == null) videoManager = new GSYVideoManager();
        return videoManager;
    }

    public GSYMediaPlayerListener listener() {
        return listener;
    }

    public GSYMediaPlayerListener lastListener() {
        return lastListener;
    }

    public void setListener(GSYMediaPlayerListener listener) {
        this.listener = listener;
    }

    public void setLastListener(GSYMediaPlayerListener lastListener) {
        this.lastListener = lastListener;
    }

    public boolean isNeedMute() {
        return needMute;
    }

    public void setNeedMute(boolean needMute) {
        this.needMute = needMute;
    }

    public float getSpeed() {
        return speed;
    }

    /** @param soundTouch whether the pitch is kept (no effect without a decoder) */
    public void setSpeed(float speed, boolean soundTouch) {
        this.speed = speed;
    }

    public boolean isPlaying() {
        return listener instanceof GSYVideoPlayer && ((GSYVideoPlayer) listener).getCurrentState() == GSYVideoPlayer.CURRENT_STATE_PLAYING;
    }

    /** length of the current video in ms: 0, nothing is decoded here */
    public long getDuration() {
        return 0;
    }

    public long getCurrentPosition() {
        return seekPosition;
    }

    public void seekTo(long position) {
        seekPosition = Math.max(0, position);
    }

    public static void onPause() {
        GSYMediaPlayerListener l = instance().listener;
        if (l != null) l.onVideoPause();
    }

    public static void onResume() {
        GSYMediaPlayerListener l = instance().listener;
        if (l != null) l.onVideoResume();
    }

    public static void onResume(boolean seek) {
        GSYMediaPlayerListener l = instance().listener;
        if (l != null) l.onVideoResume(seek);
    }

    /** Stops the current player and forgets it. */
    public static void releaseAllVideos() {
        GSYVideoManager m = instance();
        GSYMediaPlayerListener l = m.listener;
        m.listener = null;
        m.seekPosition = 0;
        if (l != null) l.onCompletion();
    }

    /** Leaves full screen if a player is shown full screen; true when it did. */
    public static boolean backFromWindowFull(Context context) {
        GSYMediaPlayerListener last = instance().lastListener;
        if (last == null) return false;
        last.onBackFullscreen();
        return true;
    }
}
