package com.priritia.video;

import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.ThemedReactContext;

/**
 * The native view behind RN's "Video" component (VideoManager): one GSY player per view, so each
 * view is played, paused and stopped on its own. After every command the player's state goes to JS
 * as onPlayerStatusDidChange.
 */
public class VideoView extends FrameLayout {

    private final GsyCustomRenderVideoPlayer player;
    private final VideoEventEmitter eventEmitter;

    public VideoView(ThemedReactContext context) {
        super(context);
        player = new GsyCustomRenderVideoPlayer(context);
        addView(player, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        eventEmitter = new VideoEventEmitter(context);
    }

    @Override
    public void setId(int id) {
        super.setId(id);
        eventEmitter.setViewId(id);
    }

    /**
     * The source map names the video under "uri"; a source without it leaves the player as it is.
     */
    public void preparePlay(ReadableMap data) {
        if (data == null || !data.hasKey("uri")) return;
        player.setUp(data.getString("uri"), true, "");
        statusChanged();
    }

    /**
     * Shows the image at uri as the cover until the video plays.
     */
    public void setPoster(String uri) {
        ImageView cover = new ImageView(getContext());
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(cover).load(uri).into(cover);
        player.setThumbImageView(cover);
    }

    public void play() {
        player.getStartButton().performClick();
        statusChanged();
    }

    public void pause() {
        player.onVideoPause();
        statusChanged();
    }

    public void resume() {
        player.onVideoResume(false);
        statusChanged();
    }

    public void stopAndRelease() {
        player.release();
        statusChanged();
    }

    private void statusChanged() {
        eventEmitter.playerStatusChange(player.getCurrentState());
    }
}
