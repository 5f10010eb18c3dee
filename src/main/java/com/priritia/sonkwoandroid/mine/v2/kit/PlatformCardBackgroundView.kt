/*
 * Paints a platform card's backdrop from three stacked full-size layers: a default texture, a game
 * cover, and a translucent overlay on top. inflate picks layers from the platform kind and from
 * hasBackgroundImage, then routes to showGameBackground or showDefBackground. Each of those sets
 * the kind's parsed theme colour as a base behind its image. updateFade adjusts the alpha of the
 * whole view, and all layers start hidden, so nothing shows until inflate runs.
 */
package com.priritia.sonkwoandroid.mine.v2.kit

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.obnotro.base.ext.displayImage
import com.obnotro.base.work.platform.GamePlatformEnum
import com.obnotro.base.work.platform.IGamePlatformData
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.widget.dsl.FrameParams
import com.obnotro.common.widget.dsl.RelativeParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.getCompatColor
import com.priritia.R

class PlatformCardBackgroundView(context: Context) : FrameLayout(context) {

    /**
     * Bottom layer. It shows a bundled per-kind texture over the theme colour.
     */
    private val defBgView: ImageView = AppCompatImageView(context).apply {
        id = View.generateViewId()
        layoutParams = FrameParams(true, true)
        scaleType = ImageView.ScaleType.CENTER_CROP
        setImageDrawable(null)
        ObnotroUIUtil.hide(this)
    }


    /**
     * Middle layer. It shows the remote cover over the theme colour.
     */
    private val gameBgView: ImageView = AppCompatImageView(context).apply {
        id = View.generateViewId()
        layoutParams = FrameParams(true, true)
        scaleType = ImageView.ScaleType.CENTER_CROP
        setImageDrawable(null)
        ObnotroUIUtil.hide(this)
    }

    /**
     * Top layer, a translucent dim over the cover. It is shown only together with the cover.
     */
    private val gameBgFloatingView: View = FrameLayout(context).apply {
        id = View.generateViewId()
        layoutParams = RelativeParams(true, true)
        background = ColorDrawable(this@PlatformCardBackgroundView.resources.getCompatColor(R.color.transparent_65))
        ObnotroUIUtil.hide(this)
    }

    init {

        // Add order sets drawing order: the overlay, added last, draws above both images.
        addAll(defBgView, gameBgView, gameBgFloatingView)
    }

    fun inflate(data: IGamePlatformData) {
        // Steam and Epic use the game cover when one exists. Obnotro always uses the default
        // texture. Any other kind hides all three layers.
        when (data.kind) {
            GamePlatformEnum.STEAM,
            GamePlatformEnum.EPIC -> {
                // Only hasBackgroundImage decides the branch here. backgroundCover may still be
                // null, and showGameBackground turns that into an empty string.
                if (data.hasBackgroundImage) {
                    //有背景
                    showGameBackground(data)
                } else {
                    //没背景
                    showDefBackground(data)
                }
            }

            GamePlatformEnum.OBNOTRO -> {
                //显示默认背景底
                showDefBackground(data)
            }

            else -> {
                ObnotroUIUtil.hide(defBgView)
                ObnotroUIUtil.hide(gameBgView)
                ObnotroUIUtil.hide(gameBgFloatingView)
            }
        }
    }

    /**
     * 根据渐进比例更新背景的透明度
     */
    fun updateFade(fadeRate: Float) {
        // Clamps to 0..1, so −0.3 gives 0, 1.4 gives 1, and 0.5 stays 0.5.
        val rate = when {
            fadeRate < 0f -> 0f
            fadeRate > 1f -> 1f
            else -> fadeRate
        }

        try {
            alpha = rate
        } catch (e: Exception) {
            //nothing
        }
    }

    /**
     * Hides the default layer before showing the cover layer, so only one image layer is visible.
     * If themeColorStr fails to parse, the method returns before the cover and overlay are set.
     */
    private fun showGameBackground(platform: IGamePlatformData) {
        ObnotroUIUtil.hide(defBgView)
        ObnotroUIUtil.visible(gameBgView)
        val bg = try {
            ColorDrawable(Color.parseColor(platform.kind.themeColorStr))
        } catch (e: Exception) {
            return
        }
        gameBgView.background = bg

        // A null cover is passed to displayImage as an empty string.
        gameBgView.displayImage(platform.backgroundCover ?: "")

        ObnotroUIUtil.visible(gameBgFloatingView)
    }

    /**
     * Mirrors showGameBackground: the cover layer is hidden and the default layer is shown, with
     * the theme colour behind a texture chosen by kind.
     */
    private fun showDefBackground(platform: IGamePlatformData) {
        ObnotroUIUtil.hide(gameBgView)
        ObnotroUIUtil.visible(defBgView)
        val bg = try {
            ColorDrawable(Color.parseColor(platform.kind.themeColorStr))
        } catch (e: Exception) {
            return
        }
        //显示背景色
        defBgView.background = bg

        //显示背景质感图片
        when (platform.kind) {
            // Each of the three known kinds maps to its own bundled texture drawable.
            GamePlatformEnum.STEAM -> {
                defBgView.displayImage(resId = R.drawable.bg_steam_in_card_texture)
            }

            GamePlatformEnum.EPIC -> {
                defBgView.displayImage(resId = R.drawable.bg_epic_in_card_texture)
            }

            GamePlatformEnum.OBNOTRO -> {
                defBgView.displayImage(resId = R.drawable.bg_obnotro_in_card_texture)
            }

            else -> {
                return
            }
        }

        // Hides the overlay so one left shown by an earlier cover inflate doesn't dim the texture.
        ObnotroUIUtil.hide(gameBgFloatingView)
    }
}
