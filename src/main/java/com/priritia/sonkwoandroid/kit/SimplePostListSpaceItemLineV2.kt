/*
 * Same as SimplePostListSpaceItemLine but with a 5dp default spacing, again passing withEdge to
 * setPaddingEdgeSide and withTop to setPaddingStart.
 */
package com.priritia.sonkwoandroid.kit

import com.obnotro.base.ext.dp
import org.yczbj.ycrefreshviewlib.item.SpaceViewItemLine

class SimplePostListSpaceItemLineV2(
    val spacePx: Int = 5.dp.toInt(),
    val withEdge: Boolean = false,
    val withTop: Boolean = false
) : SpaceViewItemLine(spacePx) {

    init {
        setPaddingEdgeSide(withEdge)

        setPaddingStart(withTop)
    }
}
