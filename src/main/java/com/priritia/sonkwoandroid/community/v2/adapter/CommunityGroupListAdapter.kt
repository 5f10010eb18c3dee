/*
 * Binds each community classify item into a data-binding row of the group list, and passes the
 * shared click callback to the row's classify view so that the adapter's owner receives group
 * clicks.
 */
package com.priritia.sonkwoandroid.community.v2.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.priritia.R
import com.priritia.databinding.SimpleCommunityGroupListItemBinding
import com.priritia.sonkwoandroid.community.kit.CommunityClassifyCallback
import com.priritia.sonkwoandroid.community.kit.CommunityClassifyUIData

class CommunityGroupListAdapter(
    val callback: CommunityClassifyCallback
) : BaseQuickAdapter<CommunityClassifyUIData, BaseDataBindingHolder<SimpleCommunityGroupListItemBinding>>(
    R.layout.item_community_group_list
) {

    override fun convert(
        holder: BaseDataBindingHolder<SimpleCommunityGroupListItemBinding>,
        item: CommunityClassifyUIData
    ) {
        // If the holder has no binding, or the binding lacks the classify view, the row is left
        // unbound.
        holder.dataBinding?.let { binding ->
            binding.viewCommunityClassifyItem?.display(item, callback)
        }
    }
}
