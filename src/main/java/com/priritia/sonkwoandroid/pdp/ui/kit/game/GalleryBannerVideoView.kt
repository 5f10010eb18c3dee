/*
 * Shows one banner page that plays an item's video inside a container filling the view.
 * inflateData hides the whole page when the item lacks a non-blank payloadLink. Otherwise it makes
 * the page visible and gives the container the link, picUrl as the cover image, and the caller's
 * player callback. Visibility is set on every call, so a view hidden for one item shows again when
 * inflated with a playable one.
 */
package com.priritia.sonkwoandroid.pdp.ui.kit.game

import android.content.Context
import android.widget.FrameLayout

import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.utils.ObnotroUIUtil.hide
import com.obnotro.common.utils.ObnotroUIUtil.visible
import com.obnotro.common.view.video.IVideoPlayer
import com.obnotro.common.view.video.ObnotroVideoContainer
import com.obnotro.common.view.video.VideoPlayData
import com.obnotro.common.widget.dsl.FrameParams
import com.obnotro.common.widget.dsl.lParams
import com.obnotro.common.widget.dsl.viewGroupParams
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuBannerItemBean

/**
 * Banner page that plays an item's video in a ObnotroVideoContainer filling this view.
 */
class GalleryBannerVideoView(context: Context) : FrameLayout(context) {

    private val videoView = ObnotroVideoContainer(context)
        .lParams(FrameParams(true, true))

    init {
        layoutParams = viewGroupParams(true, true)
        addView(videoView)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    /**
     * The callback reaches the player only when a usable link exists. For a hidden page it is
     * dropped.
     */
    fun inflateData(
        data: SkuBannerItemBean,
        callback: IVideoPlayer.Callback
    ) {

        // Hidden when there is no usable video link
        data.payloadLink?.takeIf { it.isNotBlank() }?.let {
            ObnotroUIUtil.visible(this)
            videoView.inflateVideo(
                VideoPlayData(
                    videoUrl = it,
                    coverImgUrl = data.picUrl,
                    callback = callback
                )
            )
        } ?: run {
            ObnotroUIUtil.hide(this)
        }

    }
}
