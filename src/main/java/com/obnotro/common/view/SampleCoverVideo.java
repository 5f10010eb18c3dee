package com.obnotro.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/** The banner's video player: a standard player whose cover shows an image until the video plays. */
public class SampleCoverVideo extends StandardGSYVideoPlayer {

    private ImageView coverImage;

    public SampleCoverVideo(Context context) {
        super(context);
        initCover(context);
    }

    public SampleCoverVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
        initCover(context);
    }

    /**
     * Both constructors call this, so the cover image view always exists before loadCoverImage can
     * run.
     */
    private void initCover(Context context) {
        coverImage = new ImageView(context);
        coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        setThumbImageView(coverImage);
    }

    /** Loads the cover from [url], showing [errorRes] when it can't be loaded. */
    public void loadCoverImage(String url, int errorRes) {
        // Glide ties the request to this view's context; errorRes replaces the cover when the load
        // fails.
        Glide.with(getContext()).load(url).error(errorRes).into(coverImage);
    }
}
