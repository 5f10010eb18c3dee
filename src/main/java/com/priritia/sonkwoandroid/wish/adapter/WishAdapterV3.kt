/*
 * Binds each WishBizData to an item_wish_v2 row through data binding, passing the page-ownership
 * flag and the callback to the row's item layout and using the same flag for the row's left swipe.
 */
package com.priritia.sonkwoandroid.wish.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.priritia.R
import com.priritia.databinding.ItemWishV2Binding
import com.priritia.sonkwoandroid.kit.PLPCallback
import com.priritia.sonkwoandroid.wish.WishPLPItemView
import com.priritia.sonkwoandroid.wish.bean.WishBizData

class WishAdapterV3(
    val isMyPage: Boolean = true,
   val callback: WishPLPItemView.Callback
) :
    BaseQuickAdapter<WishBizData, BaseDataBindingHolder<ItemWishV2Binding>>(R.layout.item_wish_v2) {

    override fun convert(holder: BaseDataBindingHolder<ItemWishV2Binding>, item: WishBizData) {
        val dataBinding = holder.dataBinding

        // A holder without a binding is left unbound rather than failing.
        if(dataBinding!=null){
            // The cast requires the callback given to the constructor to also implement
            // PLPCallback, otherwise it throws when the row is bound.
            dataBinding.itemLayout.cartItemDisplay(
                isMyPage,
                item,
                callback as PLPCallback
            )
            dataBinding.slide.setLeftSwipe(isMyPage)
        }
    }

}
