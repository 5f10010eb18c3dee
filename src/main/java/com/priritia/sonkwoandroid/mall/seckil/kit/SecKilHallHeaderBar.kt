/*
 * Builds the fixed-height header bar of the flash-sale hall in code: a back button at the start
 * edge and a one-line bold title on a dark solid background. The host calls inflate to receive
 * back-button taps and updateAlpha to fade the background and title together, from invisible at
 * rate 0 to solid at rate 1.
 */
package com.priritia.sonkwoandroid.mall.seckil.kit

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.obnotro.base.ext.dp
import com.obnotro.common.widget.dsl.FrameParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.buildShapeRect
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.updatePaddings
import com.priritia.R

internal class SecKilHallHeaderBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    private val backBtn: View
    private val titleView: TextView

    /**
     * Set only by inflate; until then back-button taps do nothing because the safe call finds
     * null.
     */
    private var outerDelegate: Callback? = null



    companion object {
        /**
         * Pixel height shared by the back button and the title, so both sit in one row of the same
         * height.
         */
        val AREA_HEIGHT = 44.dp.toInt()
    }

    init {
        // updateAlpha later changes the alpha of this drawable rather than replacing it.
        background = ColorDrawable(resources.getCompatColor(R.color.color_101012))
        backBtn = AppCompatImageView(context).apply {
            id = generateViewId()
            layoutParams = FrameParams(widthPX = 44.dp.toInt(), heightPX = AREA_HEIGHT, layoutGravity = Gravity.START)
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            setImageDrawable(resources.getCompatDrawable(R.drawable.ic_back_18))
            updatePaddings(
                8.dp.toInt(),
                8.dp.toInt()
            )
            background = buildShapeRect(R.color.bsc_color_black_40_trans, cornersRadiusPx = 4.dp)
            setOnClickListener {
                outerDelegate?.onHeaderBackBtnClicked(it)
            }
        }
        titleView = AppCompatTextView(context).apply {
            id = generateViewId()
            // The 44dp left margin equals the back button's width, so the title never runs under
            // the button and is centred in the space to its right.
            layoutParams = FrameParams(matchWidth = true, heightPX = AREA_HEIGHT).apply { leftMargin = 44.dp.toInt() }
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_title_primary))
            setTextColor(resources.getCompatColor(R.color.bsc_color_white))
            textBold()
            textLinesLimit(1)
            text = resources.getString(R.string.sec_kil_hall)
        }
        this.addAll(backBtn, titleView)
    }

    /**
     * The background alpha is 255 * rate truncated, so 0.5 gives 127, while the title takes rate
     * directly; values outside 0..1 are not clamped here.
     */
    fun updateAlpha(rate: Float) {
        background?.alpha = (255 * rate).toInt()
        titleView.alpha = rate
    }

    /**
     * Only stores the listener; a later call replaces the earlier one.
     */
    fun inflate(callback: Callback) {
        outerDelegate = callback
    }

    internal interface Callback {
        fun onHeaderBackBtnClicked(view: View)
    }

}
