/*
 * Binds a big-data game slot in the staggered home list by filling BigDataAppSlotViewV2 with the
 * data and an inline callback, then posting a show event that lists the slot's sku ids. A clicked
 * item first posts a click event and then routes to the sku detail screen with that item's sku id
 * and area. setData runs on every bind, so the show event is posted once per bind rather than once
 * per slot.
 */
package com.priritia.sonkwoandroid.home.homeRecommendFragmentFile

import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.LifecycleOwner
import com.obnotro.base.dal.endpoints.forum.RecommendSlotEnum
import com.obnotro.base.router.routing
import com.obnotro.base.router.bean.SkuRoutingParamBean
import com.obnotro.tracklib.Tracker
import com.priritia.R
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData
import com.priritia.sonkwoandroid.slot.BigDataAppSlotViewV2
import com.priritia.sonkwoandroid.slot.FlashSaleRecomSlotUIData
import com.priritia.sonkwoandroid.slot.FlashSaleRecomSlotView
import org.yczbj.ycrefreshviewlib.holder.BaseViewHolder

class StaggerBigDataHolder(parent: ViewGroup) :
    BaseViewHolder<FlashSaleRecomSlotUIData>(parent, R.layout.layout_home_big_data_slot_view) {
    override fun setData(data: FlashSaleRecomSlotUIData) {
        super.setData(data)
        // Without a context the holder neither inflates nor tracks, because the click route needs
        // the context captured here.
        val context = context ?: return
        val slot = getView<BigDataAppSlotViewV2>(R.id.big_data_slot)
        slot.inflate(data, object : FlashSaleRecomSlotView.Callback{
            override fun onItemClicked(item: PLPItemUIData, view: View) {
                // Tracking errors are caught here so that a failure cannot stop the navigation
                // that follows.
                try {
                    Tracker.postTrackTryDirectly("index_recommendSlot_click", mapOf(
                        "page_name" to "index",
                        "custom_id" to data.slotId,
                        "kind" to RecommendSlotEnum.BIG_DATA_HOME_GAME_APP.kind,
                        "sku_id" to item.skuId,
                        "pa01" to "abroad"
                    ))
                } catch (error: Throwable) {
                    // 埋点异常忽略
                }
                // The detail screen gets its target from the key_sku_info bundle entry, built from
                // the item's sku id and area.
                context.routing("/appui/sku/DetailContainerActivity", bundleOf(
                    "key_sku_info" to SkuRoutingParamBean.createBySkuBasicInfo(
                        item.skuId,
                        item.area,
                    )
                ))
            }

            override val lifecycleOwnerIns: LifecycleOwner? get() = null

        })


        try {
            // Here sku_id is a list with one id for each entry in data.skuList; for example, three
            // skus send a three-element list. The click event sends a single id instead.
            Tracker.postTrackTryDirectly("index_recommendSlot_show", mapOf(
                "page_name" to "index",
                "custom_id" to data.slotId,
                "kind" to RecommendSlotEnum.BIG_DATA_HOME_GAME_APP.kind,
                "sku_id" to data.skuList.map { it.skuId },
                "pa01" to "abroad"
            ))
        } catch (error: Throwable) {
            // 埋点异常忽略
        }

    }

}
