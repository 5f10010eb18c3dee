/*
 * Places a MallFilterGroupView inside a frame with the same light background, bottom corner radii
 * and padding as the sorting panel, and exposes the inner view as raw for callers to fill.
 */
package com.priritia.sonkwoandroid.mall.v2

import android.content.Context
import android.widget.FrameLayout
import com.obnotro.base.ext.dp
import com.obnotro.common.widget.dsl.FrameParams
import com.obnotro.common.widget.dsl.buildShapeRect
import com.obnotro.common.widget.dsl.updatePaddings
import com.priritia.R

internal class ToolbarFilterGroupViewWrapper(context: Context) : FrameLayout(context) {

    val raw = MallFilterGroupView(context)
    init {
        background = buildShapeRect(R.color.color_F5F5F5, cornersEachRadiusPx = floatArrayOf(0f, 0f, 8.dp, 8.dp))
        updatePaddings(null, 15.dp.toInt())
        addView(raw, FrameParams(matchHeight = true))
    }
}
