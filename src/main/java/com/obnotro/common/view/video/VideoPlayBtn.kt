/*
 * Builds a play button as an oval with a translucent fill and a 2 dp stroke, holding a 22 dp play
 * icon inside 18 dp padding. All setup happens in one init block, and the view ends hidden, so its
 * owner must make it visible.
 */
package com.obnotro.common.view.video

import android.content.Context
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.obnotro.base.ext.dp
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.widget.dsl.FrameParams
import com.obnotro.common.widget.dsl.buildShapeOval
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.updatePaddings
import com.obnotro.library_common.R

/**
 * 视频播放按钮，默认隐藏
 */
class VideoPlayBtn(context: Context) : FrameLayout(context) {
    init {
        id = generateViewId()
        background = (buildShapeOval(
            solidColorId = R.color.transparent_35,
            strokeWidthPx = 2.dp.toInt(),
            strokeColorId = R.color.bsc_color_white_30_trans
        ))
        addView(AppCompatImageView(context).apply {
            id = generateViewId()
            layoutParams = FrameParams(
                widthPX = 22.dp.toInt(),
                heightPX = 22.dp.toInt()
            )
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            setImageDrawable(
                resources.getCompatDrawable(
                    R.drawable.ic_video_play
                )
            )
        })
        // With wrap-content sizing the button measures 22 + 2 × 18 = 58 dp per side, and the oval
        // background spans that whole area.
        updatePaddings(
            horizontal = 18.dp.toInt(),
            vertical = 18.dp.toInt()
        )
        ObnotroUIUtil.hide(this)
    }
}
