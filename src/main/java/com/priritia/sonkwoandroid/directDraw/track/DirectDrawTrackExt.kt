/*
 * Posts two analytics events for the draw list screen through Tracker: a page visit and a card
 * click. Each call catches and drops any Exception, so a failed post does not reach the caller.
 */
package com.priritia.sonkwoandroid.directDraw.track

import com.obnotro.tracklib.Tracker
import com.priritia.sonkwoandroid.directDraw.list.DirectDrawListActivity
import com.priritia.sonkwoandroid.directDraw.list.uidata.DirectDrawActivityUIData

fun DirectDrawListActivity.trackDirectDrawListPageShow() {
    try {
        Tracker.postTrackTryDirectly(
            "visitPage",
            mapOf(
                "page_name" to "drawList",
            )
        )
    } catch (e: Exception) {
    }
}

/**
 * The clicked card's id goes under the pa01 key, next to the same page_name the visit event uses.
 */
fun DirectDrawListActivity.trackDirectDrawActivityCardClick(uiData: DirectDrawActivityUIData) {
    try {
        Tracker.postTrackTryDirectly(
            "draw_click",
            mapOf(
                "page_name" to "drawList",
                "pa01" to uiData.id,
            )
        )
    } catch (e: Exception) {
    }
}
