/*
 * Builds the top banner of the flash-sale hall: a full-width theme image at a 1125:570 ratio with
 * a back button floating over its top-start corner just below the status bar. The image starts
 * empty and is loaded by inflate from a URL, with one bundled picture shown both while loading and
 * on failure. Back-button taps reach the listener given to registerCallback, whose type reuses the
 * header bar's callback so one listener can serve both views.
 */
package com.priritia.sonkwoandroid.mall.seckil.kit

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.blankj.utilcode.util.BarUtils
import com.obnotro.base.ext.displayImage
import com.obnotro.base.ext.dp
import com.obnotro.common.view.AspectRatioLayout
import com.obnotro.common.widget.dsl.FrameParams
import com.obnotro.common.widget.dsl.RelativeParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.buildShapeRect
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.priritia.R

internal class SecKilHallTopView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val secKilThemeImgView: ImageView
    private val backBtn: View
    private var outerDelegate: Callback? = null

    init {
        val themeLayout = AspectRatioLayout(context).apply {
            id = generateViewId()
            layoutParams = FrameParams(matchWidth = true)
            // As width to height, a 1080-pixel-wide banner comes out about 547 pixels tall.
            setAspectRatio(1125f / 570f, requestLayout = true)
        }
        secKilThemeImgView = AppCompatImageView(context).apply {
            id = generateViewId()
            layoutParams = RelativeParams(true, true)
            scaleType = ImageView.ScaleType.CENTER_CROP
            // Left blank until inflate supplies a URL.
            setImageDrawable(null)
        }
        // This 44dp frame, not the 28dp icon centred inside it, owns the click listener, so the
        // touch target is larger than the visible button.
        val backBtnLayout = FrameLayout(context).apply {
            id = generateViewId()
            layoutParams = FrameParams(
                widthPX = 44.dp.toInt(),
                heightPX = 44.dp.toInt(),
                layoutGravity = Gravity.TOP or Gravity.START
            ).apply {
                //获取状态栏高度，失败时使用一个兼容的值
                topMargin = try {
                    BarUtils.getStatusBarHeight()
                } catch (e: Exception) {
                    44.dp.toInt()
                }
            }
            setOnClickListener {
                outerDelegate?.onHeaderBackBtnClicked(it)
            }
        }
        backBtn = AppCompatImageView(context).apply {
            id = generateViewId()
            layoutParams = FrameParams(widthPX = 28.dp.toInt(), heightPX = 28.dp.toInt(), layoutGravity = Gravity.CENTER)
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            setImageDrawable(resources.getCompatDrawable(R.drawable.ic_back_18))
            background = buildShapeRect(R.color.bsc_color_black_40_trans, cornersRadiusPx = 4.dp)
        }
        themeLayout.addView(secKilThemeImgView)
        backBtnLayout.addView(backBtn)
        // The back button is added after the theme layout, so FrameLayout draws it above the
        // image.
        this.addAll(themeLayout, backBtnLayout)
    }

    fun inflate(themeImgUrl: String?) {
        secKilThemeImgView.displayImage(themeImgUrl, onLoading = R.mipmap.ic_sec_kil_hall_top_def, onFailed = R.mipmap.ic_sec_kil_hall_top_def)
    }

    /**
     * Replaces any earlier listener; until this is called, taps are ignored.
     */
    fun registerCallback(callback: Callback) {
        outerDelegate = callback
    }

    /**
     * Adds no methods of its own, so an object implementing it can also be passed to
     * SecKilHallHeaderBar.inflate.
     */
    interface Callback : SecKilHallHeaderBar.Callback
}
