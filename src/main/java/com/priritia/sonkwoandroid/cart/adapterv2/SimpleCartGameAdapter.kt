/*
 * Binds each ShoppingCartBizData to the cartItemLayout of a data-bound game row, giving it the
 * adapter's CartEnums value and the page callback. A row whose binding is missing or whose skuData
 * is null is left untouched.
 */
package com.priritia.sonkwoandroid.cart.adapterv2

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.priritia.R
import com.priritia.databinding.SimpleCartGamePLPItemBinding
import com.priritia.sonkwoandroid.cart.CartEnums
import com.priritia.sonkwoandroid.cart.CartUIPageCallback
import com.priritia.sonkwoandroid.cart.data.ShoppingCartBizData

class SimpleCartGameAdapter(val callback: CartUIPageCallback, val cartEnum: CartEnums) :
    BaseQuickAdapter<ShoppingCartBizData, BaseDataBindingHolder<SimpleCartGamePLPItemBinding>>(R.layout.item_cart_game_simple_plp) {

    override fun convert(holder: BaseDataBindingHolder<SimpleCartGamePLPItemBinding>, item: ShoppingCartBizData) {
        holder.dataBinding?.cartItemLayout?.apply {
            item.skuData?.also {
                // Set before display, so the sku data already holds this row's layout position
                // when display runs.
                it.listPosition = holder.layoutPosition
                display(cartEnum, it, callback)
            }
        }
    }
}
