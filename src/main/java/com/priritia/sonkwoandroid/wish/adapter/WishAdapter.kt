/*
 * Binds one wish-list SKU into an item_wish row through BaseQuickAdapter's convert, which runs for
 * every row shown, including recycled ones. Each bind reuses or creates a CombinedPriceView, loads
 * the cover with Glide, then picks points-only or cash pricing, with sale and history labels
 * worked out from price_status and pubdate. The sale text view tvSale is shared: on one's own page
 * it shows the price drop since the item was added, otherwise the date it was added. The closing
 * isMyPage checks run last, so they override what the pricing branches set.
 */
package com.priritia.sonkwoandroid.wish.adapter

import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.obnotro.base.ext.dp
import com.obnotro.base.utils.dp2px
import com.obnotro.base.utils.StringUtils
import com.obnotro.base.utils.TimeUtils
import com.obnotro.common.widget.dsl.viewGroupParams
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.getCompatColor
import com.priritia.R
import com.priritia.databinding.ItemWishBinding
import com.priritia.sonkwoandroid.kit.CombinedPriceView
import com.priritia.sonkwoandroid.kit.SkuLabelEnum
import com.priritia.sonkwoandroid.kit.state.enums.PriceType
import com.priritia.sonkwoandroid.kit.state.enums.SkuState
import com.priritia.sonkwoandroid.search.bean.SearchResultSku

/**
 * isMyPage selects between the owner's view (drop text, cart button) and another user's view
 * (added date, no cart button).
 */
class WishAdapter(val isMyPage: Boolean = true) :
    BaseQuickAdapter<SearchResultSku, BaseDataBindingHolder<ItemWishBinding>>(R.layout.item_wish) {

    override fun convert(holder: BaseDataBindingHolder<ItemWishBinding>, item: SearchResultSku) {
        holder.dataBinding?.apply {
            addCart.isSelected = item.isAddedCart
            // The price view is kept as the container's first child, so a recycled holder reuses
            // it; only the first bind of a holder creates and adds one.
            var combinedPriceView = (if (containerCombinedPriceView.childCount>0)containerCombinedPriceView else null)?.let { it.getChildAt(0) as CombinedPriceView } ?: run {
                val child = CombinedPriceView(containerCombinedPriceView.context,CombinedPriceView.Scenes.SCENES_IN_PLP)
                containerCombinedPriceView.addView(child, viewGroupParams(matchWidth = true))
                child
            }
            // The Chinese cover is used when present, otherwise the default cover.
            Glide.with(context)
                .load(item.sku_covers.chs ?: item.sku_covers.default)
                .placeholder(R.drawable.ic_placeholder_logo_50)
                .apply(RequestOptions.bitmapTransform(RoundedCorners(dp2px(4f).toInt())))
                .into(image)
            ivCheck.isVisible = item.isManage
            ivCheck.isSelected = item.isSelect
            tvTitle.text = item.sku_names.chs ?: item.sku_names.default
            // Points-only pricing applies only when points payment is allowed and cash payment is
            // not; every other combination takes the cash branch.
            if(item.can_points_pay&&!item.support_cash_pay){
                /**
                 * 仅支持余额
                 */
                addCart.isVisible = false
                // Sale points are shown as the sale price and list points as the struck line
                // price.
                val cash = item.sale_points
                val marketing_price = item.list_points
                tvSale.isVisible = false

                combinedPriceView.display(
                    skuState = SkuState.IN_SALE,
                    salePrice = "${cash}",
                    linePrice = "${marketing_price}",
                    priceType = PriceType.POINT,
                    labels = arrayListOf<SkuLabelEnum>().apply {
                        // Any other price_status value adds no history label.
                        when (item.price_status) {
                            "new_lowest" -> add(SkuLabelEnum.SUPER_HISTORY_CHEAP)
                            "lowest" -> add(SkuLabelEnum.HISTORY_CHEAP)
                        }
                        // pubdate is multiplied by 1000 to compare with currentTimeMillis; a null
                        // pubdate becomes 0, which earns neither PRE_SALE nor NEW_PRODUCT.
                        val publishTime = (item.pubdate ?: 0L) * 1000L
                        val now = System.currentTimeMillis()
                        if (publishTime > now) add(SkuLabelEnum.PRE_SALE)
                        // The window is 30 days = 2,592,000,000 ms; an item published 10 days ago
                        // (864,000,000 ms) gets NEW_PRODUCT, and a future date is excluded by the
                        // range, so the two labels never coincide.
                        if (publishTime in 1..<now && now - publishTime < 30L *24L *60L *60L *1000L) add(SkuLabelEnum.NEW_PRODUCT)
                    }
                )
            }else{
                addCart.isVisible = true
                val marketing_price = item.sale_price
                val line_price = item.list_price
                val addedPrice = item.addedPrice
                // Example: added at 99.0 and now 79.5 gives a drop of 19.5, passed to
                // getNumRoundValue with 2 digits.
                if(marketing_price<addedPrice){
                    tvSale.isVisible=true
                    tvSale.text = "距加入降￥${StringUtils.getNumRoundValue(addedPrice - marketing_price, 2, true)}"
                    // Size and colour are reset on every bind because a recycled tvSale may still
                    // carry the grey date styling.
                    tvSale.isSelected=false
                    tvSale.textSizePx(10.dp.toInt())
                    context.resources?.let {
                        tvSale.setTextColor(it.getCompatColor(R.color.color_FAAD14))
                    }
                }else{
                    tvSale.isVisible=false
                }
                combinedPriceView.display(
                    skuState = SkuState.IN_SALE,
                    salePrice = marketing_price.toString(),
                    postCouponPrice = item.useCouponPrice,
                    linePrice = line_price.toString(),
                    priceType = PriceType.CASH,
                    labels = arrayListOf<SkuLabelEnum>().apply {
                        when (item.price_status) {
                            "new_lowest" -> add(SkuLabelEnum.SUPER_HISTORY_CHEAP)
                            "lowest" -> add(SkuLabelEnum.HISTORY_CHEAP)
                        }
                        val publishTime = (item.pubdate ?: 0L) * 1000L
                        val now = System.currentTimeMillis()
                        if (publishTime > now) add(SkuLabelEnum.PRE_SALE)
                        if (publishTime in 1..<now && now - publishTime < 30L *24L *60L *60L *1000L) add(SkuLabelEnum.NEW_PRODUCT)
                    }
                )
            }
            // On another user's page the drop text is replaced by the added date, but only when
            // appLocalAddWishTime parses as a Long; otherwise tvSale keeps its state from the
            // pricing branch.
            if (!isMyPage) {
                item.appLocalAddWishTime?.toLongOrNull()?.let {
                    tvSale.textSizePx(12.dp.toInt())
                    context.resources?.let {
                        tvSale.setTextColor(it.getCompatColor(R.color.color_8E8E98))
                    }
                    tvSale.text = "${TimeUtils.conversionTimeNoHour1(it)} 加入心愿单"
                    tvSale.isVisible=true
                }
            }
            // Runs last, so the cart button's visibility ends up set by isMyPage alone.
            addCart.isVisible = isMyPage
        }
    }
}
