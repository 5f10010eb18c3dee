/*
 * Shows a padded 30 dp loading icon whose animation runs only while the view is visible:
 * setVisibility feeds the actived setter, which clears any running animation and starts a fresh
 * one when activated.
 */
package com.obnotro.common.view.video

import android.content.Context
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.obnotro.base.ext.dp
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.widget.dsl.FrameParams
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.updatePaddings
import com.obnotro.library_common.R

/**
 * 视频加载中提示控件，可见时图标持续旋转
 */
class VideoLoadingView(context: Context) : FrameLayout(context) {
    init {
        id = generateViewId()
    }

    /**
     * Declared between the two init blocks so it exists before the second block adds it; Kotlin
     * runs initializers in declaration order.
     */
    private val loadingIcon: View = AppCompatImageView(context).apply {
        id = generateViewId()
        layoutParams = FrameParams(
            widthPX = 30.dp.toInt(),
            heightPX = 30.dp.toInt(),
        )
        scaleType = ImageView.ScaleType.CENTER_INSIDE
        setImageDrawable(
            resources.getCompatDrawable(
                R.drawable.ic_video_loading
            )
        )
    }

    /**
     * 当前控件是否生效
     * */
    var actived: Boolean
        get() = false
        set(value) {
            try {
                // Cleared on every set, so deactivation stops the icon and reactivation starts
                // from a newly loaded animation.
                loadingIcon.clearAnimation()
            } catch (e: Exception) {
            }
            if (!value) return
            context?.let {
                loadingIcon.startAnimation(
                    AnimationUtils.loadAnimation(
                        it,
                        R.anim.bsc_ui_loading_def
                    ).apply {
                        // Linear interpolation keeps the animation speed constant across each
                        // cycle.
                        interpolator = LinearInterpolator()
                    }
                )
            }
        }

    init {
        updatePaddings(
            horizontal = 18.dp.toInt(),
            vertical = 18.dp.toInt()
        )
        addView(loadingIcon)
        ObnotroUIUtil.hide(this)
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        // Any state but VISIBLE, including INVISIBLE, stops the animation.
        actived = visibility == View.VISIBLE
    }
}
