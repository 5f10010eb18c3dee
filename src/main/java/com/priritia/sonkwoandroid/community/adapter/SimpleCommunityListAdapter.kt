/*
 * Lists simple community entries. Each row's data-bound view renders the CommunityListItemData
 * itself and reports interactions through the callback given to the constructor.
 */
package com.priritia.sonkwoandroid.community.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.priritia.R
import com.priritia.databinding.SimpleCommunityListItemBinding
import com.priritia.sonkwoandroid.community.kit.CommunityListCallback
import com.priritia.sonkwoandroid.community.kit.CommunityListItemData

class SimpleCommunityListAdapter(val callback: CommunityListCallback) :
    BaseQuickAdapter<CommunityListItemData, BaseDataBindingHolder<SimpleCommunityListItemBinding>>(
        R.layout.item_simple_community_list
    ) {
    override fun convert(holder: BaseDataBindingHolder<SimpleCommunityListItemBinding>, item: CommunityListItemData) {
        // If the binding or viewSimplePlpItem is null, the row is skipped without binding.
        holder.dataBinding?.viewSimplePlpItem?.apply {
            display(item, callback)
        }
    }
}
