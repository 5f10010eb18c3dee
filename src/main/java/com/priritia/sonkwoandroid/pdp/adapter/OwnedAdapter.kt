/*
 * Fills one row per PLPItemUIData in a list of already-owned lucky-bag items, inflated from its
 * layout. Each row shows only the SKU title followed by a bracketed note on where the item is
 * owned.
 */
package com.priritia.sonkwoandroid.pdp.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.priritia.R
import com.priritia.databinding.ItemLuckyBagOwnedLayoutBinding
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData

class OwnedAdapter :
    BaseQuickAdapter<PLPItemUIData, BaseDataBindingHolder<ItemLuckyBagOwnedLayoutBinding>>(
        R.layout.item_lucky_bag_owned_layout
    ) {
    override fun convert(holder: BaseDataBindingHolder<ItemLuckyBagOwnedLayoutBinding>, item: PLPItemUIData) {
        holder.dataBinding?.let {
            // With hasOwn true the title gets the purchased-in-this-store note. Any other item
            // gets the owned-in-Steam-library note, so every item shown is treated as owned one
            // way or the other.
            if (item.hasOwn) {
                it.name.setText("${item.skuTitle}(杉果已购买)")
            } else {
                it.name.setText("${item.skuTitle}(Steam库内已拥有)")
            }
        }
    }
}
