/*
 * Stacks a cover image and four tip views in one ConstraintLayout and keeps the cover's visibility
 * in step with the enclosing player's state. inflateVideoData stores the bound VideoPlayData,
 * loads the cover or a placeholder, then finds the nearest IVideoPlayer ancestor and passes its
 * current state to updateUIByPlayState. That method decides from the state and the stored cover
 * URL whether the cover shows, and as a public override it can also be called on its own for later
 * state changes.
 */
package com.obnotro.common.view.video

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.obnotro.base.ext.displayImage
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.center_parent
import com.obnotro.common.widget.dsl.fill_parent
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.library_common.R

/**
 * 【对外】
 * player包路径下的视频播放组件中内嵌组件中统一视频信息帧组件
 * 它负责视频信息帧的布局和生命周期管理
 * 具体实现：封面图 + 快进信息
 * 数据共享源：视频播放组件的状态数据
 */
class VideoInfoFrame(context: Context) : ConstraintLayout(context), IVideoInfoLayer {
    /**
     * 与之绑定的数据
     * */
    private var videoPlayData: VideoPlayData? = null

    override val videoCoverView: ImageView = context.videoCoverView()
    override val speedPlayingTipView: View = VideoSpeedPlayingTipView(context)
    override val videoProgressModifyTipView: VideoProgressModifyTipView = VideoProgressModifyTipView(context)
    override val volumeModifyTipView: VolumeModifyTipView = VolumeModifyTipView(context)
    override val lightModifyTipView: LightModifyTipView = LightModifyTipView(context)

    /**
     * False until inflateVideoData has stored data, and false for a null or blank cover URL.
     */
    private val hasVideoCover: Boolean
        get() = !videoPlayData?.coverImgUrl.isNullOrBlank()

    init {
        addAll(
            videoCoverView,
            speedPlayingTipView,
            videoProgressModifyTipView,
            volumeModifyTipView,
            lightModifyTipView
        )
        // The set is cloned only after addAll, so it already holds the children it constrains;
        // applyTo then writes the constraints back to this layout.
        ConstraintSet().apply {
            clone(this@VideoInfoFrame)
            fill_parent(videoCoverView)
            center_parent(speedPlayingTipView)
            center_parent(videoProgressModifyTipView)
            center_parent(volumeModifyTipView)
            center_parent(lightModifyTipView)
            applyTo(this@VideoInfoFrame)
        }
    }

    /**
     * Walks up the parent chain on every access and returns the nearest ancestor that is an
     * IVideoPlayer, or null when detached or when no ancestor is one.
     */
    override val videoPlayerIns: IVideoPlayer? get() {
        var parent = parent
        while (parent != null) {
            if (parent is IVideoPlayer) {
                return parent
            } else {
                parent = parent.parent
            }
        }
        return null
    }

    /**
     * 初始化数据和View
     * */
    override fun inflateVideoData(data: VideoPlayData) {
        // Stored first so that hasVideoCover reads the new URL in the state update below.
        videoPlayData = data
        // A blank URL such as "  " fails the takeIf and gets the failed placeholder at once
        // instead of a load.
        data.coverImgUrl.takeIf { !it.isNullOrBlank() }?.let {
            videoCoverView.displayImage(
                it,
                onLoading = R.drawable.bg_placeholder_video_loading_80,
                onFailed = R.drawable.bg_placeholder_video_failed_80
            )
        } ?: let {
            videoCoverView.setImageDrawable(resources.getCompatDrawable(R.drawable.bg_placeholder_video_failed_80))
        }
        videoPlayerIns?.getCurrentPlayState()?.let {
            updateUIByPlayState(it)
        }
    }

    override fun updateUIByPlayState(playState: IVideoPlayer.PlayStateEnum) {
        when(playState) {
            IVideoPlayer.PlayStateEnum.STATE_NORMAL,
            IVideoPlayer.PlayStateEnum.STATE_ON_PREPARING,
            IVideoPlayer.PlayStateEnum.STATE_STOPPED,
            IVideoPlayer.PlayStateEnum.STATE_COMPLETED,
            IVideoPlayer.PlayStateEnum.STATE_ERROR -> {
                // In these states the cover shows only when a URL exists, e.g. STATE_COMPLETED
                // with a null URL gives GONE even though a placeholder was set.
                videoCoverView.visibility = if (hasVideoCover) View.VISIBLE else View.GONE
            }
            else -> {
                ObnotroUIUtil.hide(videoCoverView)
            }
        }
    }
}
