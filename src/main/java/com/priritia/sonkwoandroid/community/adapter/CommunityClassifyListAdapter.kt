/*
 * Lists community classify entries. Each row's data-bound view draws the item itself and receives
 * the callback given to the constructor.
 */
package com.priritia.sonkwoandroid.community.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.priritia.R
import com.priritia.databinding.SimpleCommunityClassifyListItemBinding
import com.priritia.sonkwoandroid.community.kit.CommunityClassifyCallback
import com.priritia.sonkwoandroid.community.kit.CommunityClassifyUIData

/**
 * 社区分类列表适配器
 */
class CommunityClassifyListAdapter(
    val callback: CommunityClassifyCallback
) : BaseQuickAdapter<CommunityClassifyUIData, BaseDataBindingHolder<SimpleCommunityClassifyListItemBinding>>(
    R.layout.item_community_classify_list
) {
    override fun convert(holder: BaseDataBindingHolder<SimpleCommunityClassifyListItemBinding>, item: CommunityClassifyUIData) {
        // If the binding or the row view is null, the row is left unbound and no error is raised.
        holder.dataBinding?.viewCommunityClassifyItem?.apply {
            display(item, callback)
        }
    }
}
