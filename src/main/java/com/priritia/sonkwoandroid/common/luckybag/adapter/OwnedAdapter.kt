/*
 * Lists owned SKUs by data binding, labelling each name with where it is owned. The label is
 * chosen by the item's numeric type.
 */
package com.priritia.sonkwoandroid.common.luckybag.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.priritia.R
import com.priritia.databinding.ItemLuckyBagOwnedLayoutBinding
import com.priritia.sonkwoandroid.common.luckybag.bean.SkuOwnData

class OwnedAdapter :
    BaseQuickAdapter<SkuOwnData, BaseDataBindingHolder<ItemLuckyBagOwnedLayoutBinding>>(
        R.layout.item_lucky_bag_owned_layout
    ) {
    override fun convert(
        holder: BaseDataBindingHolder<ItemLuckyBagOwnedLayoutBinding>,
        item: SkuOwnData
    ) {
        holder.dataBinding?.run {
            // 1 appends the already-purchased note, and 2 appends the owned-in-Steam-library note.
            // Any other value, e.g. 3, sets no text on name at all.
            when (item.type) {
                1 -> {
                    name.text = item.skuName + "(杉果已购买)"
                }

                2 -> {
                    name.text = item.skuName + "(Steam库内已拥有)"
                }
            }
        }
    }
}
