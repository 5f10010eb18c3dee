/*
 * Fills a list with LuckyBagConfigSkuDetail items, binding each one into item_lucky_bag_config and
 * passing it whole to the skuItem view to render.
 */
package com.priritia.sonkwoandroid.common.luckybag.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.priritia.R
import com.priritia.databinding.ItemLuckyBagConfigBinding
import com.priritia.sonkwoandroid.common.luckybag.bean.LuckyBagConfigSkuDetail

class LuckyBagConfigAdapter: BaseQuickAdapter<LuckyBagConfigSkuDetail, BaseDataBindingHolder<ItemLuckyBagConfigBinding>>(R.layout.item_lucky_bag_config)  {
    override fun convert(
        holder: BaseDataBindingHolder<ItemLuckyBagConfigBinding>,
        item: LuckyBagConfigSkuDetail
    ) {
        // No binding means the row is skipped silently.
        holder.dataBinding?.run {
            skuItem.display(item)
        }
    }
}
