/*
 * Binds one recommendation grid cell: the cover, the key-type logo, the name, the add-to-cart
 * state, the price block with a discount badge, and a top-left label. As in the cart row, the
 * price container gets a single CombinedPriceView, here in the two-grid scene, created on the
 * first bind and reused after that. The label comes from a chain of checks on price_status and on
 * the item's pre-sale and new-product tests, and the first match wins. Every branch sets the
 * visibility of the views it controls, so a recycled cell does not keep a stale badge or label.
 */
package com.priritia.sonkwoandroid.cart.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.obnotro.base.ext.displayImage_70
import com.obnotro.base.ext.dp
import com.obnotro.base.utils.loadNormal
import com.obnotro.common.utils.SmallLogoUtils
import com.obnotro.common.widget.dsl.buildShapeRect
import com.obnotro.common.widget.dsl.buildShapeRectGradient
import com.obnotro.common.widget.dsl.viewGroupParams
import com.priritia.R
import com.priritia.databinding.GuessLikeItemBinding
import com.priritia.sonkwoandroid.cart.bean.RecommendSku
import com.priritia.sonkwoandroid.kit.CombinedPriceView
import com.priritia.sonkwoandroid.kit.SkuLabelEnum
import com.priritia.sonkwoandroid.kit.state.enums.PriceType
import com.priritia.sonkwoandroid.kit.state.enums.SkuState

class RecommendAdapter :
    BaseQuickAdapter<RecommendSku, BaseDataBindingHolder<GuessLikeItemBinding>>(R.layout.guess_like_item) {

    /**
     * Called per position by BaseQuickAdapter; returns early when the holder has no binding.
     */
    override fun convert(holder: BaseDataBindingHolder<GuessLikeItemBinding>, item: RecommendSku) {
        val dataBinding = holder.dataBinding
        dataBinding ?: return

        // Finds the existing price view in the container or creates one for the two-grid scene and
        // adds it once.
        val containerCombinedPriceView = holder.dataBinding?.containerCombinedPriceView
            ?.takeIf { it.childCount > 0 }
            ?.getChildAt(0)
            ?.let { it as CombinedPriceView } ?: run {
            CombinedPriceView(
                holder.dataBinding!!.containerCombinedPriceView.context,
                CombinedPriceView.Scenes.SCENES_IN_TWO_GRID
            ).also {
                holder.dataBinding!!.containerCombinedPriceView.addView(
                    it, viewGroupParams(
                        matchWidth = true
                    )
                )
            }
        }
        // The cover uses the default image only, with 4dp rounded corners converted to whole
        // pixels.
        holder.dataBinding?.image?.displayImage_70(item.sku_covers?.default, cornersRadiusPx = 4f.dp.toInt())
        dataBinding.apply {
            // The logo shows only for a non-null key_type other than "no_key"; SmallLogoUtils
            // resolves the image from that type.
            if (item.key_type != "no_key" && item.key_type != null) {
                keyType.visibility = View.VISIBLE
                keyType.loadNormal(SmallLogoUtils.getSmallLogoView(item.key_type))
            } else {
                keyType.visibility = View.GONE
            }
            gameName.text = item.sku_names?.chs ?: item.sku_names?.default ?: ""
            // The add-cart button's selected state mirrors isAddedCart, so the layout can style
            // items already in the cart.
            addCart.isSelected = item.isAddedCart


            //是否同价
            if (item.list_price.toInt() == item.sale_price.toInt()) {
                containerCombinedPriceView.display(
                    skuState = SkuState.IN_SALE,
                    salePrice = item.sale_price.toString() ?: "",
                    postCouponPrice = item.postCouponPrice,
                    linePrice = "",
                    priceType = PriceType.CASH
                )
                tvCountPercent.visibility = View.GONE
            } else {
                containerCombinedPriceView.display(
                    skuState = SkuState.IN_SALE,
                    salePrice = item.sale_price.toString() ?: "",
                    postCouponPrice = item.postCouponPrice,
                    linePrice = item.list_price.toString() ?: "",
                    priceType = PriceType.CASH
                )
                tvCountPercent.visibility = View.VISIBLE
                // The percentage is the share of list_price taken off; a result of 0 or less shows
                // as "-1%", so a discounted item never reads "-0%".
                val percent = ((item.list_price - item.sale_price) / item.list_price * 100).toInt()
                tvCountPercent.text = "-${if (percent <= 0) 1 else percent}%"
            }

            //历史低
            val data = if (SkuLabelEnum.parseLabel(item.price_status) == SkuLabelEnum.SUPER_HISTORY_CHEAP) {
                val itemStr = SkuLabelEnum.SUPER_HISTORY_CHEAP.canonicalName
                val background = buildShapeRectGradient(
                    startColorId = R.color.color_E75459,
                    endColorId = R.color.color_804DD8,
                    cornersEachRadiusPx = floatArrayOf(4f.dp, 0f, 4f.dp, 0f)
                )
                itemStr to background
            } else if (SkuLabelEnum.parseLabel(item.price_status) == SkuLabelEnum.HISTORY_CHEAP) {
                val itemStr = SkuLabelEnum.HISTORY_CHEAP.canonicalName
                val background = buildShapeRect(
                    solidColorId = R.color.color_E75459,
                    cornersEachRadiusPx = floatArrayOf(4f.dp, 0f, 4f.dp, 0f)
                )
                itemStr to background
            } else if (item.isPreSale()) {
                val itemStr = SkuLabelEnum.PRE_SALE.canonicalName
                val background = buildShapeRect(
                    solidColorId = R.color.color_804DD8,
                    cornersEachRadiusPx = floatArrayOf(4f.dp, 0f, 4f.dp, 0f)
                )
                itemStr to background
            } else if (item.isNewProduct()) {
                val itemStr = SkuLabelEnum.NEW_PRODUCT.canonicalName
                val background = buildShapeRect(
                    solidColorId = R.color.color_ED7C48,
                    cornersEachRadiusPx = floatArrayOf(4f.dp, 0f, 4f.dp, 0f)
                )
                itemStr to background
            } else {
                null
            }
            // The pair is split into text and background; when no label matched, the view is
            // hidden.
            data?.let {
                val (title, background) = it
                tvTopLeftLabel.visibility = View.VISIBLE
                tvTopLeftLabel.text = title
                tvTopLeftLabel.background = background
            } ?: run {
                tvTopLeftLabel.visibility = View.GONE
            }
        }
    }
}
