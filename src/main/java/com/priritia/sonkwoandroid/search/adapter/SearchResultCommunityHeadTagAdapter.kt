/*
 * Binds each community tag search result to the same header row layout, showing the tag name after
 * a "#" sign.
 */
package com.priritia.sonkwoandroid.search.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.obnotro.common.bean.TagSearchData
import com.priritia.R
import com.priritia.databinding.CommunityResultHeaderItemBinding

class SearchResultCommunityHeadTagAdapter : BaseQuickAdapter<TagSearchData, BaseDataBindingHolder<CommunityResultHeaderItemBinding>>(R.layout.community_result_header_item) {

    override fun convert(
        holder: BaseDataBindingHolder<CommunityResultHeaderItemBinding>,
        item: TagSearchData
    ) {
        holder.dataBinding?.let {
            // A null name shows a lone "#", so a reused row never keeps the previous tag's name.
            it.headerItemTv.text = "#${item.name ?: ""}"
        }
    }

}
