/*
 * Lists cart game rows, each a CartItemWrapperView built in code rather than inflated, wrapped in
 * a FrameLayout that serves as the holder's item view. On binding, the row's layout position is
 * written into the item, and then the view displays it with the shared callback.
 */
package com.priritia.sonkwoandroid.cart.adapterv2

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obnotro.common.widget.dsl.viewGroupParams
import com.priritia.R
import com.priritia.sonkwoandroid.cart.data.CartGameItemWrapperData
import com.priritia.sonkwoandroid.cart.kit.CartItemWrapperView

class CartGameListAdapterV2(val callback: CartItemWrapperView.Callback) :
    BaseQuickAdapter<CartGameItemWrapperData, CartGameListAdapterV2.Holder>(R.layout.def_empty) {


    /**
     * The wrapper gets a generated view id and layout params from viewGroupParams(true) before
     * taking the cart view as its child.
     */
    class Holder(
        val cartItemView: CartItemWrapperView,
        // 包装一下CartItemView
        wrapper: FrameLayout = FrameLayout(cartItemView.context).apply {
            id = View.generateViewId()
            layoutParams = viewGroupParams(true)
            addView(cartItemView)
        }
    ) : BaseViewHolder(wrapper)

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): Holder {
        // 创建默认 view holder
        return Holder(CartItemWrapperView(parent.context))
    }

    override fun convert(holder: Holder, item: CartGameItemWrapperData) {
        holder.cartItemView.let { view ->
            item.listPosition = holder.layoutPosition
            view.display(item, callback)
        }
    }
}
