/*
 * Binds each cart game entry to one row and hands both the entry and the shared callback to the
 * row's cartItemLayout, which does all display and click work.
 */
package com.priritia.sonkwoandroid.cart.v4

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.priritia.R
import com.priritia.databinding.ItemCartGameDiscountDetailSelectItemBinding
import com.priritia.sonkwoandroid.cart.data.CartGameItemWrapperData

class CartCheckedDetailAdapter(
    val callback: CartCheckedGridItemKitView.Callback
) : BaseQuickAdapter<CartGameItemWrapperData,
        BaseDataBindingHolder<ItemCartGameDiscountDetailSelectItemBinding>>(
    R.layout.item_cart_game_discount_detail_select_item
) {

    override fun convert(
        holder: BaseDataBindingHolder<ItemCartGameDiscountDetailSelectItemBinding>,
        item: CartGameItemWrapperData
    ) {
        // If the holder has no binding, nothing is bound and the row keeps its old content.
        holder.dataBinding?.cartItemLayout?.display(item, callback)
    }
}
