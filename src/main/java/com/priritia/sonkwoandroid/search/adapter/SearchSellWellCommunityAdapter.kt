/*
 * Shows each community row by giving the whole item to the layout's data-binding variable, which
 * then draws the row through its own binding expressions.
 */
package com.priritia.sonkwoandroid.search.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.priritia.R
import com.priritia.databinding.SearchResultSellWellItemBinding
import com.priritia.sonkwoandroid.search.bean.CommunitySellWelData

class SearchSellWellCommunityAdapter : BaseQuickAdapter<CommunitySellWelData, BaseDataBindingHolder<SearchResultSellWellItemBinding>>(
    R.layout.search_result_sell_well_item){
    override fun convert(
        holder: BaseDataBindingHolder<SearchResultSellWellItemBinding>,
        item: CommunitySellWelData
    ) {
        holder.dataBinding?.apply {
            // Nothing is assigned when the holder has no binding.
            communitySellWellBean = item
        }
    }
}
