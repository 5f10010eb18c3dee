/*
 * Gives the app screen height in pixels, or 2768 when the reported height is zero or negative.
 */
package com.priritia.sonkwoandroid.home.homeRecommendFragmentFile

import com.obnotro.common.widget.dsl.appScreenHeightPx

val ScreenHeightProvider = {
    appScreenHeightPx.takeIf { it > 0 } ?: 2768
}
