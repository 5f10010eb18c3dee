/*
 * Chooses and builds the view the player draws into, then places such a view in its container.
 * addView reads the global render type from GSYVideoType and stores the view built by the matching
 * library helper in the inherited mShowView. addToParent is a separate static helper that centres
 * a view in a RelativeLayout or FrameLayout at the size from getTextureParams, then measures and
 * lays it out at once.
 */
package com.priritia.video;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.shuyu.gsyvideoplayer.render.GSYRenderView;
import com.shuyu.gsyvideoplayer.render.glrender.GSYVideoGLViewBaseRender;
import com.shuyu.gsyvideoplayer.render.view.GSYSurfaceView;
import com.shuyu.gsyvideoplayer.render.view.GSYTextureView;
import com.shuyu.gsyvideoplayer.render.view.GSYVideoGLView;
import com.shuyu.gsyvideoplayer.render.view.listener.IGSYSurfaceListener;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.utils.MeasureHelper;

public class GsyCustomRenderView extends GSYRenderView {

    private final String TAG = GsyCustomRenderView.class.getSimpleName();

    /**
     * Render type 1 gives a SurfaceView and 2 an OpenGL view; any other value falls back to a
     * TextureView. Only the GL branch uses effect, matrixGL, customRender and mode.
     */
    @Override
    public void addView(final Context context, final ViewGroup textureViewContainer, final int rotate, final IGSYSurfaceListener gsySurfaceListener, final MeasureHelper.MeasureFormVideoParamsListener videoParamsListener, final GSYVideoGLView.ShaderInterface effect, final float[] matrixGL, final GSYVideoGLViewBaseRender customRender, int mode) {
        // GSYSurfaceView 则使用 SurfaceView 进行绘制
        if (GSYVideoType.getRenderType() == 1) {
            mShowView = GSYSurfaceView.addSurfaceView(context, textureViewContainer, rotate, gsySurfaceListener, videoParamsListener);
            // GSYVideoGLView 基于 OpenGL 渲染
        } else if (GSYVideoType.getRenderType() == 2) {
            mShowView = GSYVideoGLView.addGLView(context, textureViewContainer, rotate, gsySurfaceListener, videoParamsListener, effect, matrixGL, customRender, mode);
            //  GSYTextureView 则使用 TextureView 进行绘制
        } else {
            mShowView = GSYTextureView.addTextureView(context, textureViewContainer, rotate, gsySurfaceListener, videoParamsListener);
        }
    }

    /**
     * 添加 view 到父类中
     */
    public static void addToParent(ViewGroup textureViewContainer, View render) {
        //添加播放的view
        int params = GSYRenderView.getTextureParams();

        // The same params value sets both width and height. A container of any other ViewGroup
        // type gets no child here, but the measure and layout below still run on the view.
        if (textureViewContainer instanceof RelativeLayout) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(params, params);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            textureViewContainer.addView(render, layoutParams);
        } else if (textureViewContainer instanceof FrameLayout) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(params, params);

            layoutParams.gravity = Gravity.CENTER;
            textureViewContainer.addView(render, layoutParams);
        }

        // The EXACTLY specs are built from the view's last measured size, which is zero if it was
        // never measured. This sizes the view now rather than waiting for the next layout pass.
        render.measure(View.MeasureSpec.makeMeasureSpec(render.getMeasuredWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(render.getMeasuredHeight(), View.MeasureSpec.EXACTLY));

        // layout takes left, top, right and bottom. Passing the measured width and height as right
        // and bottom gives bounds of exactly the measured size only when left and top are zero.
        render.layout(render.getLeft(), render.getTop(), render.getMeasuredWidth(), render.getMeasuredHeight());
    }
}
