/*
 * Binds flash sale items into a grid cell that shows a title, a picture, a price view, a discount
 * text and a top-left label. convert reuses a CombinedPriceView kept as the first child of a
 * container, and creates and adds one only when the container is empty. flashState and pay_state
 * then decide what is shown. States 2 and 5 show a point or cash price with at most one label.
 * Every other state shows a stock state with empty prices and hides the discount. Last, the price
 * view is asked for a label pair, and the label is shown top-left only when it returns one.
 */
package com.priritia.sonkwoandroid.home.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.obnotro.base.ext.displayImage_50
import com.obnotro.base.ext.dp
import com.obnotro.common.widget.dsl.viewGroupParams
import com.obnotro.common.widget.dsl.withCornerByClip
import com.priritia.R
import com.priritia.databinding.HomeFlashThreeItemBinding
import com.priritia.sonkwoandroid.home.bean.FlashSaleBean
import com.priritia.sonkwoandroid.kit.CombinedPriceView
import com.priritia.sonkwoandroid.kit.SkuLabelEnum
import com.priritia.sonkwoandroid.kit.state.enums.PriceType
import com.priritia.sonkwoandroid.kit.state.enums.SkuState

class HomeFlashThreeAdapter :
    BaseQuickAdapter<FlashSaleBean, BaseDataBindingHolder<HomeFlashThreeItemBinding>>(R.layout.home_flash_three_item) {

    override fun convert(
        holder: BaseDataBindingHolder<HomeFlashThreeItemBinding>,
        item: FlashSaleBean,
    ) {
        val binding = holder.dataBinding
        // Without a binding the holder keeps whatever it showed before.
        binding ?: return
        binding.flashSaleBean = item
        // Inside run, bare names such as picture, text, flashState and pay_state read the item's
        // own fields.
        item.run {
            // The price view is reused across rebinds of the same holder. On the first bind the
            // container has no children, so a new view is created and added. Later binds cast
            // child 0 back to CombinedPriceView.
            val combinedPriceView = binding.containerCombinedPriceView.let { fl ->
                (if (fl.childCount > 0) fl else null)
                    ?.getChildAt(0) as CombinedPriceView?
                    ?: CombinedPriceView(
                        binding.containerCombinedPriceView.context,
                        scenes = CombinedPriceView.Scenes.SCENES_IN_THREE_GRID
                    ).also {
                        binding.containerCombinedPriceView.addView(
                            it,
                            viewGroupParams(true)
                        )
                    }
            }

            kotlin.run {
                // The rounded 4 dp clip with the color resource is applied only while the layout
                // has no background. Any exception from it is ignored, and the layout stays
                // unclipped.
                if (binding.layoutAspectRatio.background == null) {
                    try {
                        binding.layoutAspectRatio.withCornerByClip(
                            cornersRadiusPx = 4.dp,
                            useColorId = R.color.color_F6F7FA
                        )
                    } catch (e: Exception) {
                    }
                }
                binding.flashImg.displayImage_50(picture)
                // This writes to the item itself: canUseCoupon becomes true exactly when
                // useCouponPrice is non-empty.
                canUseCoupon = useCouponPrice.isNotEmpty()
                binding.title.text = text

                when (flashState) {
                    // Only these two states show a real price and the discount text.
                    2, 5 -> {
                        // A pay_state other than 0 and 2 selects the point price. For example,
                        // pay_state 1 shows curPoint against origPoint, while 0 or 2 shows
                        // curPrice and origPrice in cash.
                        if (pay_state != 0 && pay_state != 2) {
                            combinedPriceView.display(
                                skuState = SkuState.IN_SALE,
                                salePrice = item.curPoint.toString() ?: "",
                                linePrice = item.origPoint.toString() ?: "",
                                priceType = PriceType.POINT,
                                labels = arrayListOf<SkuLabelEnum>().let { arrayList ->
                                    try {
                                        // The when stops at the first true flag, so at most one
                                        // label is added. The order is super history cheap, then
                                        // history cheap, pre-sale and new product. A thrown
                                        // exception leaves the list as it stands.
                                        when {
                                            item?.shouldShowSuperHistoryCheapLabel == true -> {
                                                arrayList.add(SkuLabelEnum.SUPER_HISTORY_CHEAP)
                                            }

                                            item?.shouldShowHistoryCheapLabel == true -> {
                                                arrayList.add(SkuLabelEnum.HISTORY_CHEAP)
                                            }

                                            item?.shouldShowPreSaleLabel == true -> {
                                                arrayList.add(SkuLabelEnum.PRE_SALE)
                                            }

                                            item?.shouldShowNewProductLabel == true -> {
                                                arrayList.add(SkuLabelEnum.NEW_PRODUCT)
                                            }
                                        }
                                    } catch (e: Exception) {
                                    }
                                    arrayList
                                },
                            )

                        } else {
                            // The cash branch also passes the coupon price, unless the item turns
                            // off showing it.
                            combinedPriceView.display(
                                skuState = SkuState.IN_SALE,
                                salePrice = item.curPrice.toString() ?: "",
                                postCouponPrice = item.useCouponPrice.takeIf { !item.disableCouponPriceShow },
                                linePrice = item.origPrice.toString() ?: "",
                                priceType = PriceType.CASH,
                                labels = arrayListOf<SkuLabelEnum>().let { arrayList ->
                                    try {
                                        // Same label order as the point branch: only the first
                                        // true flag adds a label.
                                        when {
                                            item?.shouldShowSuperHistoryCheapLabel == true -> {
                                                arrayList.add(SkuLabelEnum.SUPER_HISTORY_CHEAP)
                                            }

                                            item?.shouldShowHistoryCheapLabel == true -> {
                                                arrayList.add(SkuLabelEnum.HISTORY_CHEAP)
                                            }

                                            item?.shouldShowPreSaleLabel == true -> {
                                                arrayList.add(SkuLabelEnum.PRE_SALE)
                                            }

                                            item?.shouldShowNewProductLabel == true -> {
                                                arrayList.add(SkuLabelEnum.NEW_PRODUCT)
                                            }
                                        }
                                    } catch (e: Exception) {
                                    }
                                    arrayList
                                },
                            )
                        }

                        // 显示打折率
                        try {
                            // The discount text is read from the price view after display. Null or
                            // blank text hides the view, and an exception hides it too.
                            combinedPriceView.discountRateFmtStr
                                .let {
                                    if (!it.isNullOrBlank()) {
                                        it
                                    } else {
                                        null
                                    }
                                }
                                ?.apply {
                                    binding.downPercent.visibility = View.VISIBLE
                                    binding.downPercent.text = this
                                } ?: apply {
                                binding.downPercent.visibility = View.GONE
                            }
                        } catch (e: Exception) {
                            binding.downPercent.visibility = View.GONE
                        }
                    }

                    else -> {
                        combinedPriceView.display(
                            skuState = when (flashState) {
                                1 -> SkuState.SELL_OUT
                                4 -> SkuState.UN_SALE
                                3 -> SkuState.PENDING
                                else -> SkuState.UNKNOWN
                            },
                            salePrice = "",
                            linePrice = "",
                            priceType = PriceType.CASH
                        )
                        // Outside states 2 and 5 the discount is always hidden, so a recycled cell
                        // does not keep an old one.
                        binding.downPercent.visibility = View.GONE
                    }
                }

                // This runs after display in every branch. A null pair hides the label. Otherwise
                // the pair's text and drawable go to the top-left label.
                combinedPriceView.tryBuildSkuPriceLabelTextAndBgPair()?.let { pair ->
                    val labelText = pair.first
                    val labelBgDrawable = pair.second
                    binding.tvTopLeftLabel.visibility = View.VISIBLE
                    binding.tvTopLeftLabel.text = labelText
                    binding.tvTopLeftLabel.background = labelBgDrawable
                } ?: apply {
                    binding.tvTopLeftLabel.visibility = View.GONE
                }
            }
        }
    }

}
