/*
 * Builds a click-tracking event for a recommendation slot on the community hall screen and posts
 * it through Tracker, using whichever banner, navi or hot-area item was passed.
 */
package com.priritia.sonkwoandroid.community.v2

import com.obnotro.tracklib.Tracker
import com.priritia.sonkwoandroid.community.v2.ui.CommunityHallFragmentV2
import com.priritia.sonkwoandroid.slot.CommunityHallBannerSlotUIData
import com.priritia.sonkwoandroid.slot.CommunityHallHotAreaSlotUIData
import com.priritia.sonkwoandroid.slot.CommunityHallNaviSlotUIData

/**
 * Callers normally pass one item by name. If several are passed, each field is taken from the
 * first non-null item, so one event could mix values from different items.
 */
fun CommunityHallFragmentV2.trackHallRecomSlotClickEvent(
    clickedBannerItem: CommunityHallBannerSlotUIData.BannerItem? = null,
    clickedNaviItem: CommunityHallNaviSlotUIData.NaviItem? = null,
    clickedHotAreaItem: CommunityHallHotAreaSlotUIData.HotItem? = null
){
    // Any exception while building or posting is swallowed, so a tracking failure never reaches
    // the click handler.
    try {
        // Each field falls back from banner to navi to hot-area item; no event without slot id and kind
        val map = mutableMapOf<String, Any?>(
            "page_name" to "comunity",
            "custom_id" to (clickedBannerItem?.slotId ?: clickedNaviItem?.slotId ?: clickedHotAreaItem?.slotId ?: return),
            "kind" to (clickedBannerItem?.slotKind ?: clickedNaviItem?.slotKind ?: clickedHotAreaItem?.slotKind ?: return).kind
        )
        (clickedBannerItem?.linkUrl ?: clickedNaviItem?.linkUrl ?: clickedHotAreaItem?.linkUrl)
            ?.takeIf { it.isNotEmpty() }
            ?.let { map["url"] = it }
        // A url entry is added only when the first non-null link is non-empty. A banner link of ""
        // therefore drops the url rather than falling back to the navi link.
        Tracker.postTrackTryDirectly("index_recommendSlot_click", map)
    } catch (_: Exception) {}
}
