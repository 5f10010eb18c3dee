/*
 * Shows community groups in a list, with each row handing all of its drawing to the layout2 view
 * in its binding. That view gets the item and the one callback passed to the constructor.
 */
package com.priritia.sonkwoandroid.search.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.priritia.R
import com.priritia.databinding.ItemSearchCommunityGroupBinding
import com.priritia.sonkwoandroid.community.kit.CommunityGroupItemUIData
import com.priritia.sonkwoandroid.community.v2.ui.kit.CommunitySingleGroupItemKitView

class SearchCommunityGroupAdapter(val callback: CommunitySingleGroupItemKitView.GroupItemCallback) : BaseQuickAdapter<CommunityGroupItemUIData, BaseDataBindingHolder<ItemSearchCommunityGroupBinding>>(R.layout.item_search_community_group) {


    override fun convert(
        holder: BaseDataBindingHolder<ItemSearchCommunityGroupBinding>,
        item: CommunityGroupItemUIData
    ) {
        // When the holder has no binding, nothing is drawn for the row.
        holder.dataBinding?.layout2?.display(item, callback)
    }
}
