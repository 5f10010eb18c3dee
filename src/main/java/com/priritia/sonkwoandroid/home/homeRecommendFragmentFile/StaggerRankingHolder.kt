/*
 * Binds a ranking slot to a recycler row: it first posts a show event built from the tracking
 * params and the first ranking list, then hands all lists and the params to
 * RankingRecomSlotLayout. Only tracking sits inside the try, so a display failure still
 * propagates.
 */
package com.priritia.sonkwoandroid.home.homeRecommendFragmentFile

import android.view.ViewGroup
import com.obnotro.tracklib.Tracker
import com.priritia.R
import com.priritia.sonkwoandroid.home.HomeRecomUICallback
import com.priritia.sonkwoandroid.home.bean.CustomRankBean
import com.priritia.sonkwoandroid.home.recom.slot.ranking.RankingRecomSlotLayout
import org.yczbj.ycrefreshviewlib.holder.BaseViewHolder

class StaggerRankingHolder(
    viewGroup: ViewGroup,
    val callback: HomeRecomUICallback
) : BaseViewHolder<CustomRankBean>(viewGroup, R.layout.item_holder_rank) {


    override fun setData(data: CustomRankBean) {
        super.setData(data)
        try {
            // tag_cn falls back to four zeros when list is empty or its first entry has no tag
            // array; sku_id and pa01 come only from the first list's SKUs, and are empty when
            // there is no first list.
            Tracker.postTrackTryDirectly(
                "index_recommendSlot_show",
                mapOf(
                    "page_name" to "index",
                    "custom_id" to data.trackingExtParams.homepageRecomSlotId,
                    "kind" to data.trackingExtParams.homepageRecomSlotKind,
                    "tag_cn" to (data.list.firstOrNull()?.homeRecomSlotSkuTrackTagArray  ?: listOf(0,0,0,0)),
                    "sku_id" to (data.list.firstOrNull()?.skuList ?: emptyList()).map {
                        it.skuId
                    },
                    "pa01" to (data.list.firstOrNull()?.skuList ?: emptyList()).map {
                        it.area
                    },
                )
            )
        } catch (e: Throwable) {
        }
        getView<RankingRecomSlotLayout>(R.id.ranking_recom_slot)
            .display(data.list, data.trackingExtParams, callback)
    }
}
