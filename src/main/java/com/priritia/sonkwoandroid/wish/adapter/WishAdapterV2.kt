/*
 * Binds one wish-list entry from WishBizData into the same item_wish row, taking labels, prices
 * and flags from its wishSku. Labels arrive ready-made instead of being derived from dates. Prices
 * arrive as nullable strings and are parsed before the drop since adding is computed. The row
 * reuses or creates a CombinedPriceView, chooses points-only or cash pricing, and enables the left
 * swipe only on the owner's page. The closing isMyPage block again overrides tvSale and the cart
 * button last.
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
import com.priritia.sonkwoandroid.kit.state.enums.PriceType
import com.priritia.sonkwoandroid.kit.state.enums.SkuState
import com.priritia.sonkwoandroid.wish.bean.WishBizData

class WishAdapterV2(val isMyPage: Boolean = true) :
    BaseQuickAdapter<WishBizData, BaseDataBindingHolder<ItemWishBinding>>(R.layout.item_wish) {

    override fun convert(holder: BaseDataBindingHolder<ItemWishBinding>, item: WishBizData) {
        holder.dataBinding?.apply {
            addCart.isSelected = item.wishSku.hasAddToCart
            // Reuses the price view held as the container's first child so recycled rows do not
            // gain extra children.
            val combinedPriceView = (if (containerCombinedPriceView.childCount>0) containerCombinedPriceView else null)?.let { it.getChildAt(0) as CombinedPriceView } ?: run {
                val child = CombinedPriceView(containerCombinedPriceView.context,CombinedPriceView.Scenes.SCENES_IN_PLP)
                containerCombinedPriceView.addView(child, viewGroupParams(matchWidth = true))
                child
            }
            // A null image URL is replaced by an empty string before loading.
            Glide.with(context)
                .load(item.wishSku.skuImgUrl ?: "")
                .placeholder(R.drawable.ic_placeholder_logo_50)
                .apply(RequestOptions.bitmapTransform(RoundedCorners(dp2px(4f).toInt())))
                .into(image)
            ivCheck.isVisible = item.isManage
            ivCheck.isSelected = item.wishSku.isChecked
            tvTitle.text = item.wishSku.skuTitle
            if(item.wishSku.supportPointPay&&!item.wishSku.supportCashPay){
                /**
                 * 仅支持余额
                 */
                addCart.isVisible = false
                // Null point values are shown as empty text rather than "null".
                val cash = item.wishSku.salePoint
                val marketing_price = item.wishSku.linePoint
                tvSale.isVisible = false
                combinedPriceView.display(
                    skuState = SkuState.IN_SALE,
                    salePrice = "${cash?:""}",
                    linePrice = "${marketing_price?:""}",
                    priceType = PriceType.POINT,
                    labels = item.wishSku.skuLabels
                )
            }else{
                addCart.isVisible = true
                // A missing sale or line price hides the drop text and shows empty prices; the
                // swipe setting, the date text and the final cart visibility below still apply.
                if(item.wishSku.salePrice==null|| item.wishSku.linePrice==null){
                    tvSale.isVisible=false
                    combinedPriceView.display(
                        skuState = SkuState.IN_SALE,
                        salePrice = "",
                        linePrice = "",
                        priceType = PriceType.CASH,
                        labels = item.wishSku.skuLabels
                    )
                }else{
                // A missing or unparsable added price falls back to 0.0, so a positive sale price
                // then never shows the drop text.
                val addedPrice = item.wishSku.addedWishPrice?.toDoubleOrNull()?:0.0
                val marketing_price = item.wishSku.salePrice?.toDoubleOrNull()?:0.0
                val line_price = item.wishSku.linePrice
                // Example: added "129.00" and sale "99.00" parse to 129.0 and 99.0, so a
                // difference of 30.0 goes to getNumRoundValue with 2 digits.
                if(marketing_price<addedPrice){
                    tvSale.isVisible=true
                    tvSale.text = "距加入降￥${StringUtils.getNumRoundValue(addedPrice - marketing_price, 2, true)}"
                    tvSale.isSelected=false
                    // Restyled on each bind because a recycled tvSale may still hold the date
                    // styling set below.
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
                    postCouponPrice = item.wishSku.postCouponPrice,
                    linePrice = "${line_price?:""}",
                    disableRateShow = item.wishSku.disableCouponPriceShow,
                    priceType = PriceType.CASH,
                    labels = item.wishSku.skuLabels,
                )
                }
            }

            // Left swipe is allowed only on the owner's page and is set on every bind, so recycled
            // rows never keep a stale setting.
            slide.setLeftSwipe(isMyPage)
            if (!isMyPage) {
                // Any non-null addedWishTime replaces the drop text with the added date; a null
                // one leaves tvSale as the pricing branch set it.
                item.wishSku.addedWishTime?.let {
                    tvSale.textSizePx(12.dp.toInt())
                    context.resources?.let {
                        tvSale.setTextColor(it.getCompatColor(R.color.color_8E8E98))
                    }
                    tvSale.text = "${TimeUtils.conversionTimeNoHour1(it)} 加入心愿单"
                    tvSale.isVisible=true
                }
            }
            // Runs last, so the cart button's visibility depends only on isMyPage.
            addCart.isVisible = isMyPage
        }
    }
}
