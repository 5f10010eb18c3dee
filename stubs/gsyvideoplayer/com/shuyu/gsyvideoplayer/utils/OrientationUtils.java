/*
 * Stand-in for GSYVideoPlayer's OrientationUtils (library not served): turns the activity to landscape for
 * a full-screen player and back to portrait. setEnable only records whether the sensor may rotate it;
 * there is no sensor listener here.
 */
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

public class OrientationUtils {
    private Activity activity;
    private GSYVideoPlayer videoPlayer;
    private boolean enable = true;
    private int isLand;   // 0 portrait, 1 landscape

    public OrientationUtils(Activity activity, GSYVideoPlayer player) {
        this.activity = activity;
        this.videoPlayer = player;
    }

    /** Switches between landscape and portrait, as the full-screen button does. */
    public void resolveByClick() {
        if (activity == null) return;
        if (isLand == 0) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            isLand = 1;
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            isLand = 0;
        }
    }

    /** Back to portrait; returns the delay (ms) a caller should wait when the screen turned, else 0. */
    public int backToProtVideo() {
        if (isLand > 0 && activity != null) {
            isLand = 0;
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return 500;
        }
        return 0;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setIsLand(int isLand) {
        this.isLand = isLand;
    }

    public int getIsLand() {
        return isLand;
    }

    public void releaseListener() {
        enable = false;
        activity = null;
        videoPlayer = null;
    }
}
