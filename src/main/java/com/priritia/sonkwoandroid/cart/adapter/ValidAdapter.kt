/*
 * Binds a simple cart row from a CartSku: a check icon in manage mode, the default cover with
 * rounded corners, the default name, and a status label. The raw status code is turned into
 * display text by a private lookup, and unknown codes give an empty label.
 */
package com.priritia.sonkwoandroid.cart.adapter

import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.obnotro.base.utils.dp2px
import com.priritia.R
import com.priritia.databinding.CartValidItemBinding
import com.priritia.sonkwoandroid.cart.bean.CartSku

class ValidAdapter :
    BaseQuickAdapter<CartSku, BaseDataBindingHolder<CartValidItemBinding>>(R.layout.cart_valid_item) {

    /**
     * Returns without binding when the holder has no binding; otherwise it sets the views inside
     * apply.
     */
    override fun convert(holder: BaseDataBindingHolder<CartValidItemBinding>, item: CartSku) {
        val dataBinding = holder.dataBinding
        dataBinding ?: return

        dataBinding.apply {

            //check
            if (item.isManage) {
                // The check icon appears only in manage mode, and its selected state mirrors
                // isSelected.
                ivCheck.visibility = View.VISIBLE
                ivCheck.isSelected = item.isSelected
            } else {
                ivCheck.visibility = View.GONE
            }

            //图片
            Glide.with(context)
                .load(item.sku.sku_covers.default)
                .placeholder(R.drawable.ic_placeholder_logo_50)
                .apply(RequestOptions.bitmapTransform(RoundedCorners(dp2px(4f).toInt())))
                .into(image)

            //标题
            title.text = item.sku.sku_names.default
            status.text = getStatus(item.sku.status)

        }

    }


    /**
     * Maps the four known status codes to their display text; any other code, including an empty
     * one, returns "", which leaves the status view blank.
     */
    private fun getStatus(status: String): String {
        return when (status) {
            "unsale" -> "已下架"
            "pending" -> "敬请期待"
            "onlyScore" -> "仅果豆"
            "sellout" -> "已售罄"
            else -> ""
        }
    }
}
