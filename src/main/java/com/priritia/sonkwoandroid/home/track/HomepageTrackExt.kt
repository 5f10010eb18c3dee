/*
 * Posts homepage analytics events through Tracker for tab switches, recommend-slot actions and SKU
 * clicks on the slot detail page. Each event carries "page_name" set to "in" plus numbered "paNN"
 * parameters. Every function wraps its work in a try with an empty catch, so a tracking failure
 * never reaches the caller. Inside the inline run/apply builders, a `?: return` leaves the whole
 * function, so a missing value means no event is posted at all.
 */
package com.priritia.sonkwoandroid.home.track

import com.obnotro.base.dal.endpoints.forum.RecommendSlotEnum
import com.obnotro.tracklib.Tracker
import com.priritia.sonkwoandroid.home.fragment.HomeFragment
import com.priritia.sonkwoandroid.home.homeRecommendFragmentFile.HomeRecommendFragmentV2
import com.priritia.sonkwoandroid.home.tab.HomepageTabUIData
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData
import com.priritia.sonkwoandroid.slot.RecomSlotDetailActivity

internal fun HomeFragment.trackHomepageTabChangedEvent() {
    try {
        Tracker.postTrackTryDirectly("in_rec_click",
            mapOf("page_name" to "in").run {
                // With no current tab or no tab title, the function returns before posting
                // anything.
                getCurrentTab()?.tabTitle?.let { tabTitle ->
                    plus("pa01" to tabTitle)
                } ?: return
            }
        )
    } catch (e: Exception) { }
}

internal fun HomeRecommendFragmentV2.trackHomepageRecomSlotActionEvent(
    isSwitchClick: Boolean = false,
    isSeeMoreClick: Boolean = false,
    isScrollbarLoadViewMore: Boolean = false,
    slotType: RecommendSlotEnum? = null
) {
    try {
        // The first true flag wins; when all flags are false, nothing is tracked.
        val eventId = when {
            isSwitchClick -> "inch_click"
            isSeeMoreClick -> "inmo_click"
            isScrollbarLoadViewMore -> "lemo_click"
            else -> return
        }
        Tracker.postTrackTryDirectly(eventId,
            mutableMapOf("page_name" to "in").apply {
                // A null slotType returns here, so no event is sent without a slot kind.
                put("pa01", slotType?.kind ?: return)
            }
        )
    } catch (e: Exception) { }
}

internal fun RecomSlotDetailActivity.trackSlotDetailSkuClickEvent(
    slotEnum: RecommendSlotEnum? = null,
    clickedSku: PLPItemUIData? = null
) {
    try {
        Tracker.postTrackTryDirectly("mosku_click",
            mutableMapOf<String, Any?>("page_name" to "in").apply {
                // Returns before posting when no SKU is given, and this also makes clickedSku
                // non-null for the puts below.
                val skuId = clickedSku?.skuId ?: return
                put("pa01", skuId)
                put("pa02", clickedSku.area)
                put("pa03", clickedSku.listPosition)
                // A missing slot kind still cancels the event, even after the SKU fields were
                // added.
                put("pa04", slotEnum?.kind ?: return)
            }
        )
    } catch (e: Exception) { }
}
