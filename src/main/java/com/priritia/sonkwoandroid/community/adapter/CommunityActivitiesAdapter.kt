/*
 * Fills each banner page with a CommunityActivitiesItemView. The view receives the page's data and
 * the adapter's callback, and it handles both display and click reporting.
 */
package com.priritia.sonkwoandroid.community.adapter

import com.priritia.R
import com.priritia.sonkwoandroid.community.kit.CommunityActivitiesItemView
import com.priritia.sonkwoandroid.community.kit.CommunityActivitiesUIData
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

class CommunityActivitiesAdapter(
    var callback: CommunityActivitiesCallback? = null
) : BaseBannerAdapter<CommunityActivitiesUIData>() {
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_community_activities
    }

    override fun bindData(
        holder: BaseViewHolder<CommunityActivitiesUIData>?,
        data: CommunityActivitiesUIData?,
        position: Int,
        pageSize: Int
    ) {
        // A page is left unbound when either its data is null or the layout lacks that view. The
        // callback is read at bind time, so reassigning it affects only pages bound afterwards.
        val itemView = holder?.findViewById<CommunityActivitiesItemView>(R.id.item_community_activities)
        if(null != data && null != itemView) {
            itemView.display(data, callback)
        }
    }
}
