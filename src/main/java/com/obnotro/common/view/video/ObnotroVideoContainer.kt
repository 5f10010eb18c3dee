/*
 * Stacks three child layers in a fixed order: the render frame at the bottom, the info frame in
 * the middle and a plain FrameLayout on top that hosts the control layer. The overridden getters
 * hand these instances to the parent player. initVideoControlFrame creates the control layer only
 * once, as the full-screen or the normal variant depending on inFullScreen. inflateVideo passes
 * the data to the parent first, then to the info frame, and then to the control layer if one
 * exists.
 */
package com.obnotro.common.view.video

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.obnotro.common.widget.dsl.FrameParams

/**
 * 该类对各组件容器进行了控制点重写（由父类提供实例，实现视图展开的容器是各个功能组件中包裹的容器布局）
 */
class ObnotroVideoContainer : ObnotroVideoPlayer {
    /**
     * 视频控制布局容器
     */
    private val controlViewContainer: ViewGroup

    /**
     * 视频渲染布局容器
     */
    private val renderContainer: VideoRenderFrame

    /**
     * 视频信息布局容器
     */
    private val infoViewContainer: VideoInfoFrame

    /**
     * 视频控制布局实例
     */
    private var controlView: IVideoControlLayer? = null


    constructor(context: Context) : super(context) {
        renderContainer = VideoRenderFrame(context)
        infoViewContainer = VideoInfoFrame(context)
        controlViewContainer = FrameLayout(context)
        // Children added later draw above earlier ones and get touches first, so this order keeps
        // the controls above the info frame, which stays above the video.
        addView(renderContainer)
        addView(infoViewContainer)
        addView(controlViewContainer)
        // Runs only after all three containers are assigned and attached, so code reached from
        // here can rely on them.
        onPostInit()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        renderContainer = VideoRenderFrame(context)
        infoViewContainer = VideoInfoFrame(context)
        controlViewContainer = FrameLayout(context)
        addView(renderContainer)
        addView(infoViewContainer)
        addView(controlViewContainer)
        onPostInit()
    }

    constructor(
        context: Context,
        fullScreen: Boolean?
    ) : super(context, fullScreen) {
        renderContainer = VideoRenderFrame(context)
        infoViewContainer = VideoInfoFrame(context)
        controlViewContainer = FrameLayout(context)
        addView(renderContainer)
        addView(infoViewContainer)
        addView(controlViewContainer)
        onPostInit()
    }

    /**
     * 获取内置视频渲染容器实例
     */
    override val videoRenderFrameIns: IVideoRenderLayer
        get() = renderContainer

    /**
     * 获取内置视频信息容器实例
     */
    override val videoInfoFrameIns: IVideoInfoLayer
        get() = infoViewContainer

    /**
     * 获取内置视频控制容器实例
     */
    override val videoControlFrameIns: IVideoControlLayer?
        get() = controlView

    /**
     * 初始化视频控制UI
     */
    override fun initVideoControlFrame() {

        /**
         * 有值，直接返回
         */
        if (controlView != null) {
            // controlView is never cleared in this class, so the variant chosen on the first call
            // stays for the life of this instance even if inFullScreen changes later.
            return
        }

        val videoControlWidget: IVideoControlLayer =
            if (inFullScreen) {
                FullScreenVideoControlFrame(context)
            } else {
                NormalVideoControlFrame(context)
            }

        // The layer is initialized before it is attached to the container.
        videoControlWidget.initialize()
        // Clearing first leaves the container holding only this one control layer.
        controlViewContainer.removeAllViews()
        // The cast throws ClassCastException if an IVideoControlLayer implementation is not a
        // View.
        controlViewContainer.addView(
            videoControlWidget as View,
            FrameParams(true, true)
        )

        controlView = videoControlWidget
    }

    override fun inflateVideo(data: VideoPlayData) {
        super.inflateVideo(data)
        infoViewContainer.inflateVideoData(data)
        // If initVideoControlFrame has not run yet, the data is skipped here, and it is not
        // replayed when the control layer is created later.
        controlView?.inflateVideoData(data)
    }
}
