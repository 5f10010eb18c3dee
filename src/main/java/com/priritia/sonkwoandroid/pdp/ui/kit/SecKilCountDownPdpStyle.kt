package com.priritia.sonkwoandroid.pdp.ui.kit

import android.view.Gravity
import com.priritia.sonkwoandroid.mall.seckil.v2.kit.SecKilCountDownViewV2

/**
 * Product-page look of the seckill countdown in the pre-sale tip bar: the description and the
 * time digits sit on one centred line.
 */
internal fun SecKilCountDownViewV2.pdpSecKilPreviewStyle() {
    // Horizontal layout keeps the description and digits on one line, vertically centred.
    orientation = android.widget.LinearLayout.HORIZONTAL
    gravity = Gravity.CENTER_VERTICAL
}
