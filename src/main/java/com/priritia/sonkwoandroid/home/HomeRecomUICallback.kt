/*
 * Collects in one interface the callbacks a home recommendation screen must implement. It inherits
 * the callbacks of the navigation container, hot games, publisher, ad title, flash sale and
 * virtual holders, and adds two click callbacks for a ranking slot.
 */
package com.priritia.sonkwoandroid.home

import android.view.View
import com.priritia.sonkwoandroid.home.homeRecommendFragmentFile.StaggerFlashSaleHolder2
import com.priritia.sonkwoandroid.home.homeRecommendFragmentFile.StaggerVirtualHolder
import com.priritia.sonkwoandroid.kit.TrackingExtParams
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData
import com.priritia.sonkwoandroid.slot.AdTitleSlotView
import com.priritia.sonkwoandroid.slot.HotGamesSlotView
import com.priritia.sonkwoandroid.slot.PublisherSlotView
import com.priritia.sonkwoandroid.slot.navi.HomeNaviSlotContainer

interface HomeRecomUICallback :
    HomeNaviSlotContainer.Callback,
    HotGamesSlotView.Callback,
    PublisherSlotView.Callback,
    StaggerFlashSaleHolder2.CallBack,
    AdTitleSlotView.Callback,
    StaggerVirtualHolder.CallBack {

    /**
     * Gets the tapped sku, whether it is the top entry, the tracking parameters and the view that
     * was tapped.
     */
    fun onClickedRankingRecomSlotSku(
        sku: PLPItemUIData,
        isTopSku: Boolean,
        trackingExtParams: TrackingExtParams,
        view: View
    )

    /**
     * targetRankingId may be null; fromBottomBtn separates a tap on the bottom button from other
     * taps.
     */
    fun onClickedRankingRecomSlotToMore(
        targetRankingId: String?,
        trackingExtParams: TrackingExtParams,
        fromBottomBtn: Boolean,
        view: View
    )
}
