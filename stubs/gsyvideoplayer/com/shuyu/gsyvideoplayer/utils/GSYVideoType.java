/* Stand-in for GSYVideoPlayer's GSYVideoType (library not served): which kind of render view players create. */
package com.shuyu.gsyvideoplayer.utils;

public final class GSYVideoType {
    public static final int TEXTURE = 0;
    public static final int SUFRACE = 1;
    public static final int GLSURFACE = 2;

    private static int renderType = TEXTURE;

    private GSYVideoType() {
    }

    public static int getRenderType() {
        return renderType;
    }

    public static void setRenderType(int type) {
        renderType = type;
    }
}
