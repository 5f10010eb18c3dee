/*
 * Extension functions on the search activity and its fragments that turn a click into a
 * string-keyed map and post it through Tracker.postTrackTryDirectly. page_name comes either from
 * the shared src mapping or from a fixed string, and each function catches and drops any Exception
 * raised while building or posting the event.
 */
package com.priritia.sonkwoandroid.search.v2

import com.obnotro.tracklib.Tracker
import com.priritia.sonkwoandroid.home.ranking.v2.RankingUIData
import com.priritia.sonkwoandroid.kit.SkuTypeOption
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData
import com.priritia.sonkwoandroid.search.bean.SearchPageBannerSlotUIData
import com.priritia.sonkwoandroid.search.v2.page.SearchRankingTabFragment
import com.priritia.sonkwoandroid.search.v2.page.SearchResultSkuTypedFragment

/**
 * Maps the numeric search source to a page name: 1, 2 and 3 give fixed names, while null or any
 * other value, such as 0, falls to "other".
 */
private fun Int?.getSrcTrackerPageName(): String {
    return when (this) {
        1 -> "index"
        2 -> "store"
        3 -> "co"
        else -> "other"
    }
}

fun SearchActivityV2.tracSearchClickedEvent(src: Int?, keyword: String) {
    try {
        // This event and the history and slot events all use the same src mapping, so one source
        // code gives the same page_name in each of them.
        val values = mapOf(
            "page_name" to src.getSrcTrackerPageName(),
            "search_comment" to keyword
        )
        Tracker.postTrackTryDirectly("search_main_click", values)
    } catch (_: Exception) {

    }
}


fun SearchResultSkuTypedFragment.trackSearchSkuClickEvent(sku: PLPItemUIData) {
    try {
        // Used as an expression, this when must cover every SkuTypeOption, so a new option stops
        // compilation until it gets a value here; LUCKY_BAG and GAME share one.
        val source = when (sku.skuType) {
            SkuTypeOption.LUCKY_BAG, SkuTypeOption.GAME -> "sr_ga"
            SkuTypeOption.VIRTUAL -> "sr_vg"
            SkuTypeOption.ROUND -> "sr_ph"
        }
        Tracker.postTrackTryDirectly(
            "sr_sku_click", mapOf(
                "page_name" to source,
                "pa01" to sku.skuId,
                "pa02" to sku.area,
                "pa03" to sku.listPosition
            )
        )
    } catch (_: Exception) {
    }
}

fun SearchActivityV2.trackRankingTabClickEvent(tabName: String) {
    try {
        val source = "sr_mid"
        Tracker.postTrackTryDirectly(
            "in_lita_click", mapOf(
                "page_name" to source,
                "pa01" to tabName
            )
        )
    } catch (_: Exception) {
    }
}


fun SearchRankingTabFragment.trackRankingSkuClickEvent(item: PLPItemUIData, rank: RankingUIData) {
    try {
        Tracker.postTrackTryDirectly(
            "inli_sku_click", mapOf(
                "page_name" to "sr_mid",
                "pa01" to rank.tabName,
                "pa02" to item.skuId,
                "pa03" to item.area,
                "pa04" to item.parseSkuTrackTagValue(),
                "pa05" to item.displayedPrice,
                "pa06" to (item.listPosition + 1).toString()
            )
        )
    } catch (_: Exception) {
    }
}

fun SearchActivityV2.trackSearchHistoryClickEvent(src: Int?, searchHistoryContent: String) {
    try {
        Tracker.postTrackTryDirectly(
            "searchHistory_click", mapOf(
                "page_name" to src.getSrcTrackerPageName(),
                "pa01" to searchHistoryContent
            )
        )
    } catch (_: Exception) {
    }
}

fun SearchActivityV2.trackSearchSlotClickEvent(
    src: Int?, data: SearchPageBannerSlotUIData.BannerItem
) {
    try {
        val values = mutableMapOf<String, String>()
        values["page_name"] = src.getSrcTrackerPageName()
        values["custom_id"] = data.slotId
        values["kind"] = data.slotType.kind
        // url is added only when slotLink is not blank, so "" or "  " leaves the key out of the
        // map.
        data.slotLink.takeIf { it.isNotBlank() }?.let {
            values["url"] = it
        }
        Tracker.postTrackTryDirectly("searchRecommend_click", values)
    } catch (_: Exception) {
    }
}
