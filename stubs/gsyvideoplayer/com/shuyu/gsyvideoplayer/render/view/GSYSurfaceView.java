/* Stand-in for GSYVideoPlayer's GSYSurfaceView (library not served): a SurfaceView render target that reports its surface to the listener. */
package com.shuyu.gsyvideoplayer.render.view;

import android.content.Context;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.render.GSYRenderView;
import com.shuyu.gsyvideoplayer.render.view.listener.IGSYSurfaceListener;
import com.shuyu.gsyvideoplayer.utils.MeasureHelper;

public class GSYSurfaceView extends SurfaceView implements IGSYRenderView, SurfaceHolder.Callback {
    private IGSYSurfaceListener surfaceListener;
    /**
     * Only stored: this stub does no measuring, while the library's view sizes itself to the video
     * through it.
     */
    private MeasureHelper.MeasureFormVideoParamsListener videoParamsListener;

    public GSYSurfaceView(Context context) {
        super(context);
        getHolder().addCallback(this);
    }

    public static GSYSurfaceView addSurfaceView(Context context, ViewGroup textureViewContainer, int rotate,
                                                IGSYSurfaceListener gsySurfaceListener,
                                                MeasureHelper.MeasureFormVideoParamsListener videoParamsListener) {
        if (textureViewContainer.getChildCount() > 0) textureViewContainer.removeAllViews();
        GSYSurfaceView view = new GSYSurfaceView(context);
        view.surfaceListener = gsySurfaceListener;
        view.videoParamsListener = videoParamsListener;
        view.setRotation(rotate);
        GSYRenderView.addToParent(textureViewContainer, view);
        return view;
    }

    static void bind(GSYSurfaceView view, IGSYSurfaceListener listener, MeasureHelper.MeasureFormVideoParamsListener params) {
        view.surfaceListener = listener;
        view.videoParamsListener = params;
    }

    @Override
    public View getRenderView() {
        return this;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (surfaceListener != null) surfaceListener.onSurfaceAvailable(holder.getSurface());
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (surfaceListener != null) surfaceListener.onSurfaceSizeChanged(holder.getSurface(), width, height);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (surfaceListener != null) surfaceListener.onSurfaceDestroyed(holder.getSurface());
    }
}
