/*
 * Fills list rows from PLPItemUIData items: the base adapter inflates the lucky-bag config row
 * layout, and each row hands its whole item to the skuItem view's display.
 */
package com.priritia.sonkwoandroid.pdp.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.priritia.R
import com.priritia.databinding.ItemLuckyPdpBagConfigBinding
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData

class LuckyBagConfigAdapter :
    BaseQuickAdapter<PLPItemUIData, BaseDataBindingHolder<ItemLuckyPdpBagConfigBinding>>(
        R.layout.item_lucky_pdp_bag_config
    ) {
    override fun convert(holder: BaseDataBindingHolder<ItemLuckyPdpBagConfigBinding>, item: PLPItemUIData) {
        // When the holder has no data binding, the row stays empty instead of throwing.
        holder.dataBinding?.let {
            it.skuItem.display(item)
        }
    }
}
