/* Stand-in for GSYVideoPlayer's GSYRenderView (library not served): creates the player's render view (texture, surface or "GL") in its container. */
package com.shuyu.gsyvideoplayer.render;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.shuyu.gsyvideoplayer.render.glrender.GSYVideoGLViewBaseRender;
import com.shuyu.gsyvideoplayer.render.view.GSYSurfaceView;
import com.shuyu.gsyvideoplayer.render.view.GSYTextureView;
import com.shuyu.gsyvideoplayer.render.view.GSYVideoGLView;
import com.shuyu.gsyvideoplayer.render.view.IGSYRenderView;
import com.shuyu.gsyvideoplayer.render.view.listener.IGSYSurfaceListener;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.utils.MeasureHelper;

public class GSYRenderView {
    protected IGSYRenderView mShowView;

    public void addView(final Context context, final ViewGroup textureViewContainer, final int rotate,
                        final IGSYSurfaceListener gsySurfaceListener,
                        final MeasureHelper.MeasureFormVideoParamsListener videoParamsListener,
                        final GSYVideoGLView.ShaderInterface effect, final float[] matrixGL,
                        final GSYVideoGLViewBaseRender customRender, int mode) {
        if (GSYVideoType.getRenderType() == GSYVideoType.SUFRACE) {
            mShowView = GSYSurfaceView.addSurfaceView(context, textureViewContainer, rotate, gsySurfaceListener, videoParamsListener);
        } else if (GSYVideoType.getRenderType() == GSYVideoType.GLSURFACE) {
            mShowView = GSYVideoGLView.addGLView(context, textureViewContainer, rotate, gsySurfaceListener, videoParamsListener, effect, matrixGL, customRender, mode);
        } else {
            mShowView = GSYTextureView.addTextureView(context, textureViewContainer, rotate, gsySurfaceListener, videoParamsListener);
        }
    }

    public View getShowView() {
        return mShowView == null ? null : mShowView.getRenderView();
    }

    /** layout size of a render view in its container */
    public static int getTextureParams() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    public static void addToParent(ViewGroup textureViewContainer, View render) {
        int params = getTextureParams();
        if (textureViewContainer instanceof RelativeLayout) {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(params, params);
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
            textureViewContainer.addView(render, lp);
        } else if (textureViewContainer instanceof FrameLayout) {
            textureViewContainer.addView(render, new FrameLayout.LayoutParams(params, params, Gravity.CENTER));
        } else {
            textureViewContainer.addView(render, new ViewGroup.LayoutParams(params, params));
        }
    }
}
