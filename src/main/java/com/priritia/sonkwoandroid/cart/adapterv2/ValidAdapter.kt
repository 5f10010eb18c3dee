/*
 * Binds cart sku rows through data binding. Each row shows a check mark only in manage mode, a
 * rounded thumbnail, the title and a status label, and taps on the check mark are reported to the
 * page callback.
 */
package com.priritia.sonkwoandroid.cart.adapterv2

import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.obnotro.base.utils.dp2px
import com.priritia.R
import com.priritia.databinding.CartValidItemBinding
import com.priritia.sonkwoandroid.cart.CartUIPageCallback
import com.priritia.sonkwoandroid.cart.data.ShoppingCartBizData

class ValidAdapter(val outerDelegate: CartUIPageCallback) :
    BaseQuickAdapter<ShoppingCartBizData, BaseDataBindingHolder<CartValidItemBinding>>(R.layout.cart_valid_item) {

    override fun convert(holder: BaseDataBindingHolder<CartValidItemBinding>, item: ShoppingCartBizData) {
        holder.dataBinding?.apply {
            // Outside manage mode the check mark is removed from layout; in manage mode it is
            // selected only when skuData exists and isChecked is true.
            if (item.isManage) {
                ivCheck.visibility = View.VISIBLE
                ivCheck.isSelected = item.skuData?.isChecked == true
            } else {
                ivCheck.visibility = View.GONE
            }
            // The 4 dp corner radius is converted to pixels, and the placeholder is shown until
            // the image loads.
            Glide.with(context).load(item.skuData?.skuImgUrl).placeholder(R.mipmap.game_default)
                .apply(RequestOptions.bitmapTransform(RoundedCorners(dp2px(4f).toInt()))).into(image)
            title.text = item.skuData?.skuTitle
            /**
             * ["unsale"]= "已下架",
             * ["pending"]= "敬请期待",
             * ["onlyScore"]= "仅果豆",
             * ["sellout"]= "已售罄",
             */
            status.text = getStatus(item.skuData?.skuState?.status ?: "")
            // The listener is set again on each bind, so it refers to the current item; when
            // skuData is null, a tap does nothing.
            ivCheck.setOnClickListener {
                item.skuData?.also {
                    outerDelegate.onCheck(it)
                }
            }
        }
    }

    /**
     * Any status outside the four known codes, a missing status included, gives an empty label.
     */
    private fun getStatus(status: String) = when (status) {
        "unsale" -> "已下架"
        "pending" -> "敬请期待"
        "onlyScore" -> "仅果豆"
        "sellout" -> "已售罄"
        else -> ""
    }
}
