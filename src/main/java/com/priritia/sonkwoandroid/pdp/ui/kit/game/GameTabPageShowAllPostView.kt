/*
 * Builds a row on a game detail tab page that shows one line of text on a grey, rounded, 40dp-high
 * pill. The pill sits inside a white, padded frame. The text starts empty and is replaced whenever
 * display is called.
 */
package com.priritia.sonkwoandroid.pdp.ui.kit.game

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatTextView

import com.obnotro.base.ext.dp
import com.obnotro.common.widget.dsl.FrameParams
import com.obnotro.common.widget.dsl.buildShapeRect
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.includeFontPadding
import com.obnotro.common.widget.dsl.lParams
import com.obnotro.common.widget.dsl.updatePaddings
import com.obnotro.common.widget.dsl.withBg
import com.obnotro.common.widget.dsl.withGravity
import com.obnotro.common.widget.dsl.withIDED
import com.obnotro.common.widget.dsl.withTextColorRes
import com.obnotro.common.widget.dsl.withTextSizePxRes
import com.priritia.R

/**
 * @Desc 游戏详情页，用于显示"查看全部动态"
 */
class GameTabPageShowAllPostView(context: Context) : FrameLayout(context) {
    /**
     * Spans the full width at a fixed 40dp height. Font padding is off, so the centered text sits
     * by its glyph bounds.
     */
    private val textView = AppCompatTextView(context)
        .withIDED(true)
        .includeFontPadding(false)
        .lParams(FrameParams(true, heightPX = 40F.dp.toInt()))
        .withGravity(Gravity.START)
        .withTextColorRes(R.color.color_585865)
        .withTextSizePxRes(com.obnotro.library_common.R.dimen.bsc_content_3XL)
        .withGravity(Gravity.CENTER)
        .withBg(
            buildShapeRect(
            cornersRadiusPx = 4F.dp,
            solidColorId = R.color.color_F5F5F5
        ))

    init {
        // The white background fills the padding around the grey pill, so the padding shows as a
        // white margin.
        background = ColorDrawable(resources.getCompatColor(R.color.bsc_color_white))
        updatePaddings(15F.dp.toInt(), 15F.dp.toInt())
        // Starts empty, so the pill shows no text until display is called.
        textView.text = ""
        addView(textView)
    }

    /**
     * Null content sets empty text, so a previous value never stays on screen.
     */
    fun display(content:String?){
        textView.text = content ?: ""
    }

}
