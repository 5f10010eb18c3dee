/*
 * Binds a hot-games slot to a recycler row: it fills the row's HotGamesSlotView with the data and
 * callback, then posts a show event with the slot id and the item SKU ids, swallowing tracking
 * errors.
 */
package com.priritia.sonkwoandroid.home.homeRecommendFragmentFile

import android.view.ViewGroup
import com.obnotro.base.dal.endpoints.forum.RecommendSlotEnum
import com.obnotro.tracklib.Tracker
import com.priritia.R
import com.priritia.sonkwoandroid.slot.HotGamesRecomSlotUIData
import com.priritia.sonkwoandroid.slot.HotGamesSlotView
import org.yczbj.ycrefreshviewlib.holder.BaseViewHolder

class StaggerHotSkuSlotHolder(private val parent: ViewGroup,val callback:HotGamesSlotView.Callback ) :
    BaseViewHolder<HotGamesRecomSlotUIData>(parent, R.layout.layout_hot_sku_custom) {

    override fun setData(data: HotGamesRecomSlotUIData) {
        super.setData(data)
        (getView(R.id.hot_sku_layout) as HotGamesSlotView?)?.inflate(data = data, callback)
        // Reached even when the view lookup gave null and drawing was skipped.
        try {
            // sku_id is one entry per item, null where an item has no sku, or an empty string when
            // itemList is null; pa01 is always "abroad".
            Tracker.postTrackTryDirectly(
                "index_recommendSlot_show", mapOf(
                    "page_name" to "index",
                    "custom_id"  to data.slotId,
                    "kind" to RecommendSlotEnum.HOT_GAMES_APP.kind,
                    "sku_id" to (data.itemList?.map {
                        it.sku?.skuId
                    } ?: ""),
                    "pa01" to "abroad"
                )
            )
        } catch (e: Throwable) {
        }
    }

}
