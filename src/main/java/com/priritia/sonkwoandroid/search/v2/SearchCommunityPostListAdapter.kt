/*
 * Adapter for community post rows in search results; each row passes the adapter's keyword, its
 * item and the shared callback to its post view.
 */
package com.priritia.sonkwoandroid.search.v2

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.priritia.R
import com.priritia.databinding.SimpleCommunityPostListItemBindingV2
import com.priritia.sonkwoandroid.community.kit.CommunityListItemData
import com.priritia.sonkwoandroid.community.v2.CommunityPostListCallbackV2

class SearchCommunityPostListAdapter(
    val callback: CommunityPostListCallbackV2,
    val keyword: String
) :
    BaseQuickAdapter<CommunityListItemData, BaseDataBindingHolder<SimpleCommunityPostListItemBindingV2>>(
        R.layout.item_simple_community_list_v2
    ) {
    override fun convert(
        holder: BaseDataBindingHolder<SimpleCommunityPostListItemBindingV2>,
        item: CommunityListItemData
    ) {
        // If the holder has no data binding, the row is left unbound.
        holder.dataBinding?.apply {
            viewSimplePostItemV2.display(keyword, item, callback)
        }
    }
}
