/*
 * A view holder for an ad-title slot in the staggered home list. Each bind fills the
 * AdTitleSlotView with the data and the caller's callback, then posts a show tracking event for
 * the slot.
 */
package com.priritia.sonkwoandroid.home.homeRecommendFragmentFile

import android.view.ViewGroup
import com.obnotro.base.dal.endpoints.forum.RecommendSlotEnum
import com.obnotro.tracklib.Tracker
import com.priritia.R
import com.priritia.sonkwoandroid.slot.AdTitleSlotUIData
import com.priritia.sonkwoandroid.slot.AdTitleSlotView
import org.yczbj.ycrefreshviewlib.holder.BaseViewHolder

class StaggerAdTitleRandomHolder(private val parent: ViewGroup, val callback: AdTitleSlotView.Callback) :
    BaseViewHolder<AdTitleSlotUIData>(parent, R.layout.layout_ad_tilte_app_custom) {

    override fun setData(data: AdTitleSlotUIData) {
        super.setData(data)
        val adTitleSlotViewV2 = getView<AdTitleSlotView>(R.id.ad_title_app_layout)
        // If the view id is not found, the ?. call skips inflation, but the show event below is
        // still posted.
        adTitleSlotViewV2?.inflate(data, callback)

        // Any Throwable from tracking is caught and ignored, so a tracking failure does not end
        // the bind.
        try {
            // A null sku is sent as an empty-string sku_id.
            val trackData = data.sku?.skuId ?: ""
            Tracker.postTrackTryDirectly("index_recommendSlot_show", mapOf(
                "page_name" to "index",
                "custom_id" to data.slotId,
                "kind" to RecommendSlotEnum.AD_TITLE_APP_RANDOM.kind,
                "sku_id" to trackData,
                "pa01" to "abroad"
            ))
        } catch (error: Throwable) {
            // 埋点异常忽略
        }

    }

}
