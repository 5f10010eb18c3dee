/*
 * A video player built on NormalGSYVideoPlayer that changes only how its drawing surface is built:
 * addTextureView puts in a GsyCustomRenderView instead.
 */
package com.priritia.video;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.NormalGSYVideoPlayer;

public class GsyCustomRenderVideoPlayer extends NormalGSYVideoPlayer {
    public GsyCustomRenderVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public GsyCustomRenderVideoPlayer(Context context) {
        super(context);
    }

    public GsyCustomRenderVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void addTextureView() {
        // The player passes itself twice, as the surface listener and as the video size listener,
        // together with its container, rotation, filter, GL matrix, renderer and mode.
        this.mTextureView = new GsyCustomRenderView();
        this.mTextureView.addView(getContext(), this.mTextureViewContainer, this.mRotate, this, this, this.mEffectFilter, this.mMatrixGL, this.mRenderer, this.mMode);
    }
}
