/*
 * A rounded horizontal badge that shows a game platform's logo followed by its title, styled for
 * one of two scenes fixed at construction. The init block picks padding, background color, corner
 * radius, text size and text color from the scene, then adds the empty logo and text children.
 * inflate then fills both children from a GamePlatformEnum, and can be called again to switch
 * platforms.
 */
package com.priritia.sonkwoandroid.kit.view

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.obnotro.base.constans.GamePlatformEnum
import com.obnotro.base.ext.displayImage
import com.obnotro.base.ext.dp
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.widget.dsl.LinearParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.buildShapeRect
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.updatePaddings
import com.priritia.R
import com.obnotro.library_common.R as CR

/**
 * scenes is a val and all styling is applied once in init, so the scene cannot change later; the
 * one-argument constructor gets IN_SHOW_ACTIVATION_CODE.
 */
class GamePlatformView @JvmOverloads constructor(
    context: Context, val scenes: Scenes = Scenes.IN_SHOW_ACTIVATION_CODE
): LinearLayout(context) {

    enum class Scenes {
        IN_SHOW_ACTIVATION_CODE,
        IN_PDP_TAG
    }

    private val platformLogoView: ImageView

    private val platformActivationView: TextView

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // Both padding values are truncated to whole pixels with toInt, e.g. 2dp and 2dp for the
        // activation-code scene, 5dp and 3dp for the PDP tag.
        updatePaddings(
            when (scenes) {
                Scenes.IN_SHOW_ACTIVATION_CODE -> 2.dp
                Scenes.IN_PDP_TAG -> 5.dp
            }.toInt(), when (scenes) {
                Scenes.IN_SHOW_ACTIVATION_CODE -> 2.dp
                Scenes.IN_PDP_TAG -> 3.dp
            }.toInt()
        )
        background = buildShapeRect(
            when (scenes) {
                Scenes.IN_SHOW_ACTIVATION_CODE -> R.color.color_C9E1FA
                Scenes.IN_PDP_TAG -> R.color.color_30313e
            }, cornersRadiusPx = when (scenes) {
                Scenes.IN_SHOW_ACTIVATION_CODE -> 2.dp
                Scenes.IN_PDP_TAG -> 4.dp
            }
        )

        platformLogoView = AppCompatImageView(context).apply {
            id = View.generateViewId()
            // A fixed 12dp square logo with a 2dp gap before the title; FIT_CENTER keeps the
            // image's proportions inside that square.
            layoutParams = LinearParams(widthPX = 12.dp.toInt(), heightPX = 12.dp.toInt()).apply {
                marginEnd = 2.dp.toInt()
            }
            scaleType = ImageView.ScaleType.FIT_CENTER
            // The logo starts empty and stays so until inflate supplies a resource.
            setImageDrawable(null)
        }
        platformActivationView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = LinearParams()
            includeFontPadding = false
            gravity = Gravity.START
            // 字号等级映射到对应的 dimen
            val textSize: Int = when (when (scenes) {
                Scenes.IN_SHOW_ACTIVATION_CODE -> 0
                Scenes.IN_PDP_TAG -> 2
            }) {
                -2 -> CR.dimen.bsc_content_XS
                -1 -> CR.dimen.bsc_content_S
                0 -> CR.dimen.bsc_content_simple
                1 -> CR.dimen.bsc_content_L
                2 -> CR.dimen.bsc_content_XL
                3 -> CR.dimen.bsc_content_2XL
                4 -> CR.dimen.bsc_content_3XL
                5 -> CR.dimen.bsc_content_4XL
                6 -> CR.dimen.bsc_content_5XL
                7 -> CR.dimen.bsc_content_6XL
                8 -> CR.dimen.sp_22
                9 -> CR.dimen.sp_24
                10 -> CR.dimen.sp_28
                11 -> CR.dimen.sp_30
                12 -> CR.dimen.sp_32
                13 -> CR.dimen.bsc_title_dialog
                else -> CR.dimen.bsc_content_simple
            }
            // The dimen is resolved to whole pixels and applied as a pixel size.
            textSizePx(resources.getDimensionPixelSize(textSize))
            setTextColor(resources.getCompatColor(when (scenes) {
                Scenes.IN_SHOW_ACTIVATION_CODE -> R.color.color_101012
                Scenes.IN_PDP_TAG -> R.color.bsc_color_white
            }))
            text = ""
        }
        // The logo is added first, so it sits before the title and its end margin separates them.
        addAll(platformLogoView, platformActivationView)
    }

    fun inflate(platform: GamePlatformEnum) {
        platform.run {
            // The black logo goes with the activation-code scene and the white one with the PDP
            // tag, matching the text colors chosen in init.
            val logoResId = when(scenes){
                Scenes.IN_SHOW_ACTIVATION_CODE -> logoBlackResId
                Scenes.IN_PDP_TAG -> logoWhiteResId
            }
            if(logoResId != null){
                // The logo is made visible again before loading, so a view hidden by an earlier
                // inflate call reappears.
                ObnotroUIUtil.visible(platformLogoView)
                platformLogoView.displayImage(resId = logoResId)
            } else {
                // A platform without a logo for this scene hides the icon, while its title is
                // still shown.
                ObnotroUIUtil.hide(platformLogoView)
            }
            platformActivationView.text = title
        }
    }
}
