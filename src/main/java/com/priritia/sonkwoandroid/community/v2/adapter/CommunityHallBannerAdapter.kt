/*
 * Banner adapter that inflates item_community_hall_banner for every page. It passes each page's
 * CommunityActivitiesUIData, with the optional callback, to the CommunityHallBannerItemView inside
 * that page.
 */
package com.priritia.sonkwoandroid.community.v2.adapter

import android.view.View
import com.priritia.R
import com.priritia.sonkwoandroid.community.kit.CommunityActivitiesUIData
import com.priritia.sonkwoandroid.community.v2.ui.kit.CommunityHallBannerItemView
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

@Deprecated("v6.31.0社区大厅Banner改版，使用CommunityHallBannerSlotView#MultiBannerAdapter")
class CommunityHallBannerAdapter(
    var callback: Callback? = null
) : BaseBannerAdapter<CommunityActivitiesUIData>() {

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_community_hall_banner
    }

    override fun bindData(
        holder: BaseViewHolder<CommunityActivitiesUIData>?,
        data: CommunityActivitiesUIData?,
        position: Int,
        pageSize: Int
    ) {
        val display = holder?.findViewById<CommunityHallBannerItemView>(R.id.item_community_hall_banner)
        // A page with null data, or one without that view, is left unbound.
        if (data != null && display != null) {
            display.display(data, callback)
        }
    }

    /**
     * Click hook that receives the tapped item and its view. The adapter's callback may be null
     * and is passed on unchanged.
     */
    interface Callback {
        fun onBannerItemClicked(item: CommunityActivitiesUIData, view: View)
    }
}
