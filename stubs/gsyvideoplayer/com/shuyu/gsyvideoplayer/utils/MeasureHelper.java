/* Stand-in for GSYVideoPlayer's MeasureHelper (library not served): the video size source a render view measures against. */
package com.shuyu.gsyvideoplayer.utils;

public class MeasureHelper {
    /**
     * Only the listener here; the library's class also measures.
     */
    public interface MeasureFormVideoParamsListener {
        int getCurrentVideoWidth();

        int getCurrentVideoHeight();

        int getVideoSarNum();

        int getVideoSarDen();
    }
}
