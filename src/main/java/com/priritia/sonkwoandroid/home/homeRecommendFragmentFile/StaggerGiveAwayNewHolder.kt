/*
 * Binds a giveaway entry to a recycler row: each setData call finds the GiveAwayItemView, hands it
 * the data and click callback, then posts a show event. Tracking errors are caught and dropped, so
 * they never abort the bind.
 */
package com.priritia.sonkwoandroid.home.homeRecommendFragmentFile

import android.view.ViewGroup
import com.obnotro.tracklib.Tracker
import com.priritia.R
import com.priritia.sonkwoandroid.home.bean.GiveAwayCustomUIData
import com.priritia.sonkwoandroid.home.view.GiveAwayItemView
import org.yczbj.ycrefreshviewlib.holder.BaseViewHolder

class StaggerGiveAwayNewHolder(
    private val viewGroup: ViewGroup,
    val callback: GiveAwayItemView.ItemClickCallback
) : BaseViewHolder<GiveAwayCustomUIData>(viewGroup, R.layout.give_away_custom_item_layout) {
    /**
     * Set anew on each bind; reading it before the first setData call throws.
     */
    private lateinit var layout: GiveAwayItemView

    override fun setData(data: GiveAwayCustomUIData) {
        super.setData(data)
        layout = getView(R.id.give_away_layout)
        layout.display(data,callback)
        try {
            Tracker.postTrackTryDirectly(
                "index_recommendSlot_show",
                mapOf(
                    "page_name" to "index",
                    "custom_id" to data.customId,
                    "kind" to "APP_GiveAway_New",
                    "pa01" to data.area,
                    "sku_id" to data.id
                )
            )
        } catch (e: Throwable) {
        }
    }
}
