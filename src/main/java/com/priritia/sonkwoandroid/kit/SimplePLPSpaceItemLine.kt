/*
 * Configures the library's SpaceViewItemLine spacing (12dp by default), forwarding withEdge to
 * setPaddingEdgeSide and withTop to setPaddingStart.
 */
package com.priritia.sonkwoandroid.kit

import com.obnotro.base.ext.dp
import org.yczbj.ycrefreshviewlib.item.SpaceViewItemLine

class SimplePLPSpaceItemLine(val spacePx: Int = 12.dp.toInt(), val withEdge: Boolean = false, val withTop: Boolean = true): SpaceViewItemLine(spacePx) {
    init {
        setPaddingEdgeSide(withEdge)
        setPaddingStart(withTop)
    }
}
