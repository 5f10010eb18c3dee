/*
 * Creates a new empty list pairing time-range tabs with price-history UI data per call.
 */
package com.priritia.sonkwoandroid.pdp

import com.priritia.sonkwoandroid.pdp.ui.bean.SkuHistoryPriceUIDataV2
import kotlin.Pair

internal val HistoryPriceUIDataV2Factory = {
    mutableListOf<Pair<SkuHistoryPriceUIDataV2.TimeRangeTabEnum, SkuHistoryPriceUIDataV2>>()
}
