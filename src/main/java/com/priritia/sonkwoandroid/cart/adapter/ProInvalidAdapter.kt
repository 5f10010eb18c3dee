/*
 * Renders cart SKUs that can no longer be bought as read-only rows with cover, title and a status
 * text. In manage mode each row also shows a checkbox reflecting `isSelected`. `getStatus` maps
 * the SKU's status string to the label shown.
 */
package com.priritia.sonkwoandroid.cart.adapter

import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.obnotro.base.ext.dp
import com.obnotro.common.widget.dsl.bgWithCorner
import com.priritia.R
import com.priritia.databinding.CartPhysicalValidItemBinding
import com.priritia.sonkwoandroid.cart.bean.CartProSku

class ProInvalidAdapter :
    BaseQuickAdapter<CartProSku, BaseDataBindingHolder<CartPhysicalValidItemBinding>>(
        R.layout.cart_physical_valid_item
    ) {

    override fun convert(
        holder: BaseDataBindingHolder<CartPhysicalValidItemBinding>,
        item: CartProSku
    ) {
        holder.dataBinding?.let {
            // The checkbox is tied to manage mode: outside it the view is hidden, and its selected
            // state is left as it was.
            if (item.isManage) {
                it.ivCheck.isVisible = true
                it.ivCheck.isSelected = item.isSelected
            } else {
                it.ivCheck.isVisible = false
            }
            it.image.background = bgWithCorner(R.color.color_F5F5F5, 4.dp)
            // Only the `default` cover and name are used here, with no `chs` fallback.
            Glide.with(context).load(item.sku.sku_covers.default)
                .placeholder(R.drawable.stagger_error_img)
                .into(it.image)
            it.title.text = item.sku.sku_names.default
            it.status.text = getStatus(item.sku.status)
        }
    }

    /**
     * Covers one more value than the list adapter, "onlyScore"; any unknown status yields an empty
     * string, which leaves the status text blank.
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
