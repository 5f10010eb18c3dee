package com.priritia.sonkwoandroid.search.v2

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import com.obnotro.base.ext.dp
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.widget.dsl.LinearParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.updateMargins
import com.priritia.sonkwoandroid.search.v2.view.SearchBannerSlotView
import com.priritia.sonkwoandroid.search.v2.view.SearchHistoryView

class SearchPageHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): LinearLayout(context, attrs, defStyleAttr) {
    private val searchBannerSlotView: SearchBannerSlotView
    private val searchHistory: SearchHistoryView

    init {
        orientation = VERTICAL

        searchBannerSlotView = SearchBannerSlotView(context).apply {
            id = View.generateViewId()
            layoutParams = LinearParams(
                match = true
            )
            // Generated ids are not stable across recreation, so state saving is turned off for
            // the banner view.
            isSaveEnabled = false
            updateMargins(
                start = 15.dp.toInt(),
                end = 5.dp.toInt()
            )
            // The banner starts hidden and is shown only when inflateBannerSlot finds displayable
            // slot data.
            ObnotroUIUtil.hide(this)
        }

        searchHistory = SearchHistoryView(context).apply {
            id = View.generateViewId()
            layoutParams = LinearParams(
                match = true
            ).apply {
                topMargin = 10.dp.toInt()
            }
        }

        addAll(
            searchBannerSlotView,
            searchHistory
        )
    }



    /**
     * Only hides the view; the data in SearchBizData must be cleared separately.
     */
    fun clearSearchHistory() {
        searchHistory.visibility = GONE
    }

    fun inflateBannerSlot(data: SearchBizData, callback: SearchUICallback) {
        // Slot data that exists but is not valid for display is treated the same as missing data
        // and hides the banner.
        data.bannerSlotData?.takeIf { it.slotValidDisplay }?.let {
            ObnotroUIUtil.visible(searchBannerSlotView)
            searchBannerSlotView.inflate(it, callback)
        }  ?: run {
            ObnotroUIUtil.hide(searchBannerSlotView)
        }
    }


    fun inflateHistoryShow(data: SearchBizData, callback: SearchUICallback) {
        searchHistory.apply {
            // An empty history hides the view without inflating, so old entries stay in the view
            // but are not shown.
            visibility = if (data.searchHistory.isEmpty()) {
                GONE
            } else {
                inflate(data.searchHistory, callback)
                VISIBLE
            }
        }

    }

}
