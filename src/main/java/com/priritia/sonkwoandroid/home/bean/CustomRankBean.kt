/*
 * Mutable holder for ranking UI rows and their tracking parameters, starting with an empty list
 * and createNon() tracking.
 */
package com.priritia.sonkwoandroid.home.bean

import com.priritia.sonkwoandroid.home.ranking.v2.RankingUIData
import com.priritia.sonkwoandroid.kit.TrackingExtParams

class CustomRankBean(
    var list: MutableList<RankingUIData> = arrayListOf(),
    var trackingExtParams: TrackingExtParams = TrackingExtParams.createNon()
)
