/*
 * Single-type list adapter that uses data binding for each CommunityListItemData row. It hands the
 * row's data, along with the shared CommunityPostListCallbackV2, to the
 * CommunityPostListItemViewV2 inside the row.
 */
package com.priritia.sonkwoandroid.community.v2.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.priritia.R
import com.priritia.databinding.SimpleCommunityPostListItemBindingV2
import com.priritia.sonkwoandroid.community.kit.CommunityListItemData
import com.priritia.sonkwoandroid.community.v2.CommunityPostListCallbackV2
import com.priritia.sonkwoandroid.community.v2.ui.kit.CommunityPostListItemViewV2

class SimpleCommunityPostListAdapterV2(
    val callback: CommunityPostListCallbackV2
) : BaseQuickAdapter<CommunityListItemData, BaseDataBindingHolder<SimpleCommunityPostListItemBindingV2>>(
    R.layout.item_simple_community_list_v2
) {

    override fun convert(
        holder: BaseDataBindingHolder<SimpleCommunityPostListItemBindingV2>,
        item: CommunityListItemData
    ) {
        // If the binding or its viewSimplePostItemV2 is null, the row is not displayed.
        holder.dataBinding?.viewSimplePostItemV2?.display(data = item, callback = callback)
    }

}
