/* Stand-in for GSYVideoPlayer's GL renderer base (library not served): only passed along; there is no GL video rendering here. */
package com.shuyu.gsyvideoplayer.render.glrender;

/**
 * Empty here, unlike the library's GL renderer.
 */
public abstract class GSYVideoGLViewBaseRender {
}
