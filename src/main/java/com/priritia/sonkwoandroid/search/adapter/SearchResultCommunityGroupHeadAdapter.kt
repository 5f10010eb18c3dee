/*
 * Binds each community group search result to a header row, showing its name after a "#" sign.
 */
package com.priritia.sonkwoandroid.search.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.obnotro.common.bean.GroupSearchData
import com.priritia.R
import com.priritia.databinding.CommunityResultHeaderItemBinding

class SearchResultCommunityGroupHeadAdapter : BaseQuickAdapter<GroupSearchData, BaseDataBindingHolder<CommunityResultHeaderItemBinding>>(R.layout.community_result_header_item) {

    override fun convert(
        holder: BaseDataBindingHolder<CommunityResultHeaderItemBinding>,
        item: GroupSearchData
    ) {
        holder.dataBinding?.let {
            // A null name shows a lone "#", so a reused row never keeps the previous group's name.
            it.headerItemTv.text = "#${item.name ?: ""}"
        }
    }

}
