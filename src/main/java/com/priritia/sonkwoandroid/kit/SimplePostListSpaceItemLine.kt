/*
 * Configures a SpaceViewItemLine with a default 8dp spacing, passing withEdge to
 * setPaddingEdgeSide and withTop to setPaddingStart during construction.
 */
package com.priritia.sonkwoandroid.kit

import com.obnotro.base.ext.dp
import org.yczbj.ycrefreshviewlib.item.SpaceViewItemLine

class SimplePostListSpaceItemLine(
    val spacePx: Int = 8.dp.toInt(),
    val withEdge: Boolean = false,
    val withTop: Boolean = false
) : SpaceViewItemLine(spacePx) {

    init {
        setPaddingEdgeSide(withEdge)

        setPaddingStart(withTop)
    }
}
