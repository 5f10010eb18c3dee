/* Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer (library not served): the standard player view; see video.base.GSYVideoPlayer. */
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

/**
 * Unlike the library's, adds no layout or dialogs.
 */
public class StandardGSYVideoPlayer extends GSYVideoPlayer {
    public StandardGSYVideoPlayer(Context context) {
        super(context);
    }

    public StandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public StandardGSYVideoPlayer getCurrentPlayer() {
        return (StandardGSYVideoPlayer) super.getCurrentPlayer();
    }
}
