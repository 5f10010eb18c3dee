/* Stand-in for GSYVideoPlayer's IGSYRenderView (library not served): a view a video would be drawn on. */
package com.shuyu.gsyvideoplayer.render.view;

import android.view.View;

public interface IGSYRenderView {
    /**
     * The library's interface declares many more methods.
     */
    View getRenderView();
}
