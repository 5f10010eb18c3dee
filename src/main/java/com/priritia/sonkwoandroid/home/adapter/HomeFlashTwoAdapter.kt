/*
 * Binds each flash-sale item into a two-column grid cell, filling in the picture, store logo,
 * title, a price view, a discount badge and a top-left label. The price view is built once per
 * cell and reused on later binds. flashState picks the branch: states 2 and 5 show live prices, as
 * cash or points depending on pay_state, and other states show only a sale state. The discount
 * badge and top-left label are read back from the price view, so they must be set after it is
 * displayed.
 */
package com.priritia.sonkwoandroid.home.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.obnotro.base.ext.dp
import com.obnotro.base.ext.displayImage_70
import com.obnotro.base.utils.loadNormal
import com.obnotro.common.utils.SmallLogoUtils
import com.obnotro.common.widget.dsl.viewGroupParams
import com.obnotro.common.widget.dsl.withCornerByClip
import com.priritia.R
import com.priritia.databinding.HomeFlashTwoItemBinding
import com.priritia.sonkwoandroid.home.bean.FlashSaleBean
import com.priritia.sonkwoandroid.kit.CombinedPriceView
import com.priritia.sonkwoandroid.kit.CombinedPriceView.Scenes
import com.priritia.sonkwoandroid.kit.SkuLabelEnum
import com.priritia.sonkwoandroid.kit.state.enums.PriceType
import com.priritia.sonkwoandroid.kit.state.enums.SkuState

class HomeFlashTwoAdapter : BaseQuickAdapter<FlashSaleBean, BaseDataBindingHolder<HomeFlashTwoItemBinding>>(
    R.layout.home_flash_two_item
) {

    override fun convert(holder: BaseDataBindingHolder<HomeFlashTwoItemBinding>, item: FlashSaleBean) {
        // Without a data binding the cell is left untouched.
        val binding = holder.dataBinding ?: return

        //价格栏位
        var combinedPriceView = (binding.containerCombinedPriceView.takeIf { it.childCount > 0 }?.run {
            // A recycled cell already holds the price view as the container's first child, so it
            // is reused. Only an empty container gets a new two-grid view, which keeps views from
            // stacking up on rebinding.
            this.getChildAt(0) as CombinedPriceView
        } ?: run {
            CombinedPriceView(binding.containerCombinedPriceView.context, Scenes.SCENES_IN_TWO_GRID)
                .also { it1 ->
                    binding.containerCombinedPriceView.addView(
                        it1, viewGroupParams(true)
                    )
                }
        })
        // The corner clip is applied only while the frame has no background, and any exception
        // from it is swallowed.
        if(binding.layoutAspectRatio.background == null) {
            try {
                binding.layoutAspectRatio.withCornerByClip(4.dp, useColorId = R.color.color_F6F7FA)
            }catch (e:Exception){

            }
        }
        binding.flashImg.displayImage_70(item.picture)
        // This changes the item itself: canUseCoupon becomes true for any useCouponPrice other
        // than the empty string.
        item.canUseCoupon = item.useCouponPrice != ""

        // The store logo shows only for a non-empty keyType other than "no_key". Otherwise it is
        // hidden so that a recycled cell loses its old logo.
        if(item.keyType.isEmpty() == false && item.keyType != "no_key"){
            binding.streamIcon.visibility = View.VISIBLE
            binding.streamIcon.loadNormal(SmallLogoUtils.getSmallLogoView(item.keyType))
        }else{
            binding.streamIcon.visibility = View.GONE
        }

        binding.title.text = item.text

        // Only states 2 and 5 count as on sale. Every other flashState takes the else branch.
        if (item.flashState == 2 || item.flashState == 5) {
            //价格栏位

            val saleState = SkuState.IN_SALE
            // A pay_state of 0 or 2 shows cash prices with a post-coupon price, which becomes null
            // when disableCouponPriceShow is set. Any other pay_state shows points with no coupon
            // price.
            if (item.pay_state == 0 || item.pay_state == 2) {
                combinedPriceView.display(
                    skuState = saleState,
                    salePrice = item.curPrice.toString(),
                    postCouponPrice = item.useCouponPrice.takeIf { !item.disableCouponPriceShow },
                    linePrice = item.origPrice.toString(),
                    priceType = PriceType.CASH,
                    labels = ArrayList<SkuLabelEnum>().apply {
                        // At most one label is added, in this priority: super history cheap,
                        // history cheap, pre-sale, new product. An exception here leaves the list
                        // empty.
                        try {
                            if (item.shouldShowSuperHistoryCheapLabel) {
                                add(SkuLabelEnum.SUPER_HISTORY_CHEAP)
                            } else if (item.shouldShowHistoryCheapLabel) {
                                add(SkuLabelEnum.HISTORY_CHEAP)
                            } else if (item.shouldShowPreSaleLabel) {
                                add(SkuLabelEnum.PRE_SALE)
                            } else if (item.shouldShowNewProductLabel) {
                                add(SkuLabelEnum.NEW_PRODUCT)
                            }
                        }catch (e:Exception){

                        }
                    },
                )
            }else{
                combinedPriceView.display(
                    skuState = saleState,
                    salePrice = item.curPoint.toString() ?:"",
                    linePrice = item.origPoint.toString() ?: "",
                    priceType = PriceType.POINT,
                    labels = ArrayList<SkuLabelEnum>().apply {
                        try {
                            if (item.shouldShowSuperHistoryCheapLabel) {
                                add(SkuLabelEnum.SUPER_HISTORY_CHEAP)
                            } else if (item.shouldShowHistoryCheapLabel) {
                                add(SkuLabelEnum.HISTORY_CHEAP)
                            } else if (item.shouldShowPreSaleLabel) {
                                add(SkuLabelEnum.PRE_SALE)
                            } else if (item.shouldShowNewProductLabel) {
                                add(SkuLabelEnum.NEW_PRODUCT)
                            }
                        }catch (e:Exception){

                        }
                    },
                )
            }
            try{
                // The discount text is whatever the price view computed during display. Blank text
                // counts as none, so the badge shows only for non-blank text and is hidden on any
                // error.
                var discountStr = combinedPriceView.discountRateFmtStr?.let {
                    if(it.isNullOrBlank()){
                        null
                    }else{
                        it
                    }
                }
                if(discountStr != null){
                    binding.downPercent.visibility = View.VISIBLE
                    binding.downPercent.text = discountStr
                }else{
                    binding.downPercent.visibility = View.GONE
                }
            }catch (e: Exception){
                binding.downPercent.visibility = View.GONE
            }
        }else {
            //售罄、待售等非在售状态
            val saleState = when (item.flashState) {
                // State 1 is sold out, 3 is pending and 4 is not on sale. Any other value, such as
                // 0 or 6, maps to unknown.
                1 -> SkuState.SELL_OUT
                3 -> SkuState.PENDING
                4 -> SkuState.UN_SALE
                else -> SkuState.UNKNOWN
            }
            // Only the state is shown, with empty prices, so the discount badge is hidden too.
            combinedPriceView.display(
                skuState = saleState,
                salePrice = "",
                linePrice = "",
                priceType = PriceType.CASH
            )
            binding.downPercent.visibility = View.GONE
        }

        // The label text and background come from the price view's latest display. A null result
        // hides the label so that a recycled cell loses the old one.
        combinedPriceView.tryBuildSkuPriceLabelTextAndBgPair()?.let {
            binding.tvTopLeftLabel.apply {
                visibility = View.VISIBLE
                text = it.first
                background = it.second
            }
        } ?: kotlin.run {
            binding.tvTopLeftLabel.visibility = View.GONE
        }


    }


}
