/*
 * Wraps a 22 dp mute icon in 10 dp padding and exposes its selected state as isMuted, so the
 * selector drawable built from the on and off icons switches with that flag.
 */
package com.obnotro.common.view.video

import android.content.Context
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.obnotro.base.ext.dp
import com.obnotro.common.widget.dsl.FrameParams
import com.obnotro.common.widget.dsl.buildImgSelector
import com.obnotro.common.widget.dsl.updatePaddings
import com.obnotro.library_common.R

/**
 * 视频静音按钮，图标选中状态表示已静音
 */
class VideoMuteBtn(context: Context) : FrameLayout(context) {
    init {
        id = generateViewId()
    }

    private val iconView: ImageView = AppCompatImageView(context).apply {
        id = generateViewId()
        layoutParams = FrameParams(
            widthPX = 22.dp.toInt(),
            heightPX = 22.dp.toInt()
        )
        scaleType = ImageView.ScaleType.CENTER_INSIDE
        setImageDrawable(
            buildImgSelector(
                imageIdOn = R.drawable.ic_video_mute_on,
                imageIdOff = R.drawable.ic_video_mute_off
            )
        )
    }

    /**
     * Holds no field of its own: reads and writes go straight to the icon's selected state.
     */
    var isMuted: Boolean
        get() {
            return iconView.isSelected
        }
        set(value) {
            iconView.isSelected = value
        }

    init {
        // With wrap-content sizing the button measures 22 + 2 × 10 = 42 dp per side.
        updatePaddings(
            horizontal = 10.dp.toInt(),
            vertical = 10.dp.toInt()
        )
        addView(iconView)
    }
}
