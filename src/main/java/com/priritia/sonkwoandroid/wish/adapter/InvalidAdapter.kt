/*
 * Binds each Wish into a cart_valid_item row with its cover, name, status and a check mark that
 * shows only in manage mode.
 */
package com.priritia.sonkwoandroid.wish.adapter

import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.priritia.R
import com.priritia.databinding.CartValidItemBinding
import com.priritia.sonkwoandroid.wish.bean.Wish

class InvalidAdapter : BaseQuickAdapter<Wish, BaseDataBindingHolder<CartValidItemBinding>>(R.layout.cart_valid_item) {

    override fun convert(holder: BaseDataBindingHolder<CartValidItemBinding>, item: Wish) {
        // A holder without a binding leaves the row unbound.
        holder.dataBinding?.run {
            Glide.with(context)
                .load(item.sku.sku_covers.default)
                .placeholder(R.mipmap.game_default)
                .apply(RequestOptions.bitmapTransform(RoundedCorners(4)))
                .into(image)
            title.text = item.sku.sku_names.default
            status.text = item.sku.status
            // A hidden check mark is GONE, so it takes no space, while its selected state still
            // follows isSelect.
            ivCheck.isVisible = item.isManage
            ivCheck.isSelected = item.isSelect
        }
    }
}
