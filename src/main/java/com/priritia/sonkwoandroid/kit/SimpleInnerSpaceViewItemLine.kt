/*
 * Spacing decoration that passes spacePx, 8 dp in pixels by default, to SpaceViewItemLine and
 * forwards withEdge and withTop to its edge-side and start padding setters.
 */
package com.priritia.sonkwoandroid.kit

import com.obnotro.base.ext.dp

import org.yczbj.ycrefreshviewlib.item.SpaceViewItemLine

class SimpleInnerSpaceViewItemLine(
    val spacePx: Int = 8.dp.toInt(),
    val withEdge: Boolean = false,
    val withTop: Boolean = false
) : SpaceViewItemLine(spacePx) {
    init {
        setPaddingEdgeSide(withEdge)
        setPaddingStart(withTop)
    }
}
