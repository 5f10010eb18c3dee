package com.priritia.video;

import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.ThemedReactContext;

/**
 * The native view behind RN's "GsyVideo" component (GsyVideoManager). Only one such video plays at
 * a time: the commands and the poster act on the player of the view that was made last.
 */
public class RNGsyVideoView extends FrameLayout {

    private static GsyCustomRenderVideoPlayer sCurrentPlayer;

    private final GsyCustomRenderVideoPlayer player;

    public RNGsyVideoView(ThemedReactContext context) {
        super(context);
        player = new GsyCustomRenderVideoPlayer(context);
        addView(player, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        sCurrentPlayer = player;
    }

    /**
     * The source map names the video under "uri"; a source without it leaves the player as it is.
     */
    public void preparePlay(ReadableMap data) {
        if (data == null || !data.hasKey("uri")) return;
        player.setUp(data.getString("uri"), true, "");
    }

    public static void setPoster(String uri) {
        GsyCustomRenderVideoPlayer current = sCurrentPlayer;
        if (current == null) return;
        ImageView cover = new ImageView(current.getContext());
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(cover).load(uri).into(cover);
        current.setThumbImageView(cover);
    }

    public static void play() {
        if (sCurrentPlayer != null) sCurrentPlayer.getStartButton().performClick();
    }

    public static void pause() {
        if (sCurrentPlayer != null) sCurrentPlayer.onVideoPause();
    }

    public static void resume() {
        if (sCurrentPlayer != null) sCurrentPlayer.onVideoResume(false);
    }

    public static void stopAndRelease() {
        if (sCurrentPlayer != null) sCurrentPlayer.release();
    }
}
