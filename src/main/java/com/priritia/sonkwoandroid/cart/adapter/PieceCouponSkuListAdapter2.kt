/*
 * Binds prepared `PLPItemUIData` rows by handing each to an embedded item view, then styles a
 * separate add-to-cart button. The `scenes` value, set by the owner before binding, picks the
 * button's icon pair. The button is disabled once the item is already in the cart. Clicks go to
 * the constructor-supplied `Callback`, which also serves as the `PLPCallback` for the inner view.
 */
package com.priritia.sonkwoandroid.cart.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.obnotro.common.widget.dsl.buildImgEnableSelector
import com.priritia.R
import com.priritia.databinding.PieceCouponSkuListItemNewBinding
import com.priritia.sonkwoandroid.kit.PLPCallback
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData

class PieceCouponSkuListAdapter2(val callback: Callback) :
    BaseQuickAdapter<PLPItemUIData, BaseDataBindingHolder<PieceCouponSkuListItemNewBinding>>(
        R.layout.item_piece_coupon_sku_list_2,
        null
    ) {
    companion object {
        interface Callback : PLPCallback {
            fun onAddCartClicked(item: PLPItemUIData, v: View)
        }
    }

    /**
     * Selects the button icons: 1 uses the cart-circle pair, 2 and 3 use the plus-circle pair, and
     * the default -1 or any other value sets no drawable.
     */
    var scenes: Int = -1

    override fun convert(
        holder: BaseDataBindingHolder<PieceCouponSkuListItemNewBinding>,
        item: PLPItemUIData
    ) {
        holder.dataBinding?.viewSimplePlpItem?.run {
            // Stores the row's current layout position on the item before `display`, so the inner
            // view and callback can tell which position was clicked.
            item.listPosition = holder.layoutPosition
            display(item, callback)
        }
        holder.dataBinding?.btnAddCart?.run {
            scenes.let { scenes ->
                when(scenes) {
                    1 -> {
                        buildImgEnableSelector(R.mipmap.ic_add_cart_circle_orange_72, imageIdOff = R.mipmap.ic_add_cart_circle_off_72)
                    }
                    2, 3 -> {
                        buildImgEnableSelector(R.mipmap.ic_plus_circle_orange, imageIdOff = R.mipmap.ic_plus_circle_grey)
                    }
                    else -> {
                        null
                    }
                }?.run {
                    setImageDrawable(this)
                }
            }
            // Disabled while `hasAddToCart` is true, so the off image from the selector applies to
            // items already added.
            this.isEnabled = !item.hasAddToCart
            setOnClickListener {
                callback.onAddCartClicked(item, it)
            }
        }
    }

}
