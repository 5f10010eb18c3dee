/*
 * Stand-in for GSYVideoPlayer's GSYVideoGLView (library not served). There is no GL video rendering here:
 * it is a plain SurfaceView target that reports its surface; the shader, matrix and renderer are kept.
 */
package com.shuyu.gsyvideoplayer.render.view;

import android.content.Context;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.render.GSYRenderView;
import com.shuyu.gsyvideoplayer.render.glrender.GSYVideoGLViewBaseRender;
import com.shuyu.gsyvideoplayer.render.view.listener.IGSYSurfaceListener;
import com.shuyu.gsyvideoplayer.utils.MeasureHelper;

public class GSYVideoGLView extends GSYSurfaceView {
    /** a video effect (fragment shader) */
    public interface ShaderInterface {
        String getShader(android.opengl.GLSurfaceView view);
    }

    /**
     * These are only stored here; the library's view is a GLSurfaceView that renders with them.
     */
    private ShaderInterface effect;
    private float[] matrixGL;
    private GSYVideoGLViewBaseRender customRender;
    private int mode;

    public GSYVideoGLView(Context context) {
        super(context);
    }

    public static GSYVideoGLView addGLView(Context context, ViewGroup textureViewContainer, int rotate,
                                           IGSYSurfaceListener gsySurfaceListener,
                                           MeasureHelper.MeasureFormVideoParamsListener videoParamsListener,
                                           ShaderInterface effect, float[] transform, GSYVideoGLViewBaseRender customRender, int renderMode) {
        if (textureViewContainer.getChildCount() > 0) textureViewContainer.removeAllViews();
        GSYVideoGLView view = new GSYVideoGLView(context);
        view.effect = effect;
        view.matrixGL = transform;
        view.customRender = customRender;
        view.mode = renderMode;
        view.setRotation(rotate);
        GSYSurfaceView.bind(view, gsySurfaceListener, videoParamsListener);
        GSYRenderView.addToParent(textureViewContainer, view);
        return view;
    }

    public ShaderInterface getEffect() {
        return effect;
    }
}
