/*
 * Fills each row of the hot-search product list with the product's cover, key-type icon, name,
 * rank badge, category chips, coupon price, presale label and a price block that depends on sale
 * status. convert runs each time a row is bound to an item. Because holders are reused, it sets
 * the visibility of every optional view on every path. Before the price block, convert stores on
 * the item whether a coupon price exists, and the background choice at the end reads that flag
 * back. getGameFlow rebuilds the category chips from scratch on every bind.
 */
package com.priritia.sonkwoandroid.search.adapter

import android.graphics.Paint
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.google.android.flexbox.FlexboxLayout
import com.obnotro.base.ext.loadRadius
import com.obnotro.base.utils.dp2px
import com.obnotro.base.utils.loadNormal
import com.obnotro.base.utils.StringUtils
import com.obnotro.common.utils.SmallLogoUtils
import com.obnotro.common.utils.TextSpanUtils
import com.obnotro.common.view.FlowLayout
import com.priritia.R
import com.priritia.databinding.ItemSearchHotSkuBinding
import com.priritia.sonkwoandroid.search.bean.SearchHotSku
import com.priritia.sonkwoandroid.search.bean.SkuTagsDetails

import kotlin.math.roundToInt

/**
 * 热搜商品适配器
 */
@Deprecated(message = "新版热搜adapter使用HotSkuListAdapter")
class SearchHotSkuAdapter :
    BaseQuickAdapter<SearchHotSku, BaseDataBindingHolder<ItemSearchHotSkuBinding>>(R.layout.item_search_hot_sku) {
    override fun convert(
        holder: BaseDataBindingHolder<ItemSearchHotSkuBinding>,
        item: SearchHotSku
    ) {
        holder.dataBinding?.let {
            // The cover URL uses the chs entry first, then default, then an empty string, so a
            // missing cover still goes through loadRadius and does not leave the previous row's
            // image unset.
            it.gameImg.loadRadius(item.skuCovers.chs ?: item.skuCovers.default ?: "")

            // A null keyType and the "no_key" value both hide the key icon; any other value is
            // passed to SmallLogoUtils to choose the icon.
            if (item.keyType != null && item.keyType != "no_key") {
                it.ivKey.visibility = View.VISIBLE
                it.ivKey.loadNormal(SmallLogoUtils.getSmallLogoView(item.keyType))
            } else {
                it.ivKey.visibility = View.GONE
            }

            it.gameNameTv.text = item.skuNames.chs ?: item.skuNames.default ?: ""
            // Orders 1 to 3 get a picture badge and any other order gets its number as text. Each
            // branch sets both views, so a reused row never shows both a picture badge and a
            // number.
            when (item.order) {
                1 -> {
                    it.rankImg.visibility = View.VISIBLE
                    it.rankTv.visibility = View.GONE
                    it.rankImg.loadNormal(R.drawable.search_hot_1)
                }
                2 -> {
                    it.rankImg.visibility = View.VISIBLE
                    it.rankTv.visibility = View.GONE
                    it.rankImg.loadNormal(R.drawable.search_hot_2)
                }
                3 -> {
                    it.rankImg.visibility = View.VISIBLE
                    it.rankTv.visibility = View.GONE
                    it.rankImg.loadNormal(R.drawable.search_hot_3)
                }
                else -> {
                    it.rankImg.visibility = View.GONE
                    it.rankTv.visibility = View.VISIBLE
                    it.rankTv.text = item.order.toString()
                }
            }

            // A null tag list clears the flow layout, so a recycled row does not keep the
            // previous row's tags.
            item.cates?.let { cates ->
                getGameFlow(it.flexLayout, cates)
            } ?: it.flexLayout.removeAllViews()

            // canUseCoupon is written onto the item here and read again in the background choice
            // at the end of convert, so this block must run before that one. Both null and an
            // empty string count as having no coupon.
            if (item.useCouponPrice == null || item.useCouponPrice == "") {
                item.canUseCoupon = false
                it.couponPrice.visibility = View.GONE
            } else {
                item.canUseCoupon = true
                it.couponPrice.visibility = View.VISIBLE
                it.couponPrice.text = String.format("券后￥%s", item.useCouponPrice)
                // The index arguments are 3, just after "券后￥", and the text length minus 2. For
                // "券后￥59.00" (length 8) they are 3 and 6.
                TextSpanUtils.setTextBigSmall(
                    it.couponPrice,
                    it.couponPrice.text.toString(),
                    12,
                    3,
                    it.couponPrice.text.length - 2
                )
            }

            if (item.isPreSale) {
                it.skuState.visibility = View.VISIBLE
                it.skuState.text = "预售"
            } else {
                it.skuState.visibility = View.GONE
            }

            //状态文本类型设置
            it.currentPriceTxt.visibility = View.GONE
            it.origPriceTxt.visibility = View.GONE
            it.dropTv.visibility = View.GONE

            // A null status takes the same path as "unsale". Any status other than the three named
            // ones falls through to the priced display.
            when (item.status) {
                "sellout" -> {
                    it.currentPriceTxt.visibility = View.VISIBLE
                    it.currentPriceTxt.text = "已售罄"
                    it.currentPriceTxt.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.color_8E8E98
                        )
                    )
                }
                "unsale", null -> {
                    it.currentPriceTxt.visibility = View.VISIBLE
                    it.currentPriceTxt.text = "已下架"
                    it.currentPriceTxt.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.color_8E8E98
                        )
                    )
                }
                "pending" -> {
                    it.currentPriceTxt.visibility = View.VISIBLE
                    it.currentPriceTxt.text = "敬请期待"
                    it.currentPriceTxt.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.color_E1635E
                        )
                    )
                }
                else -> {
                    // Items that can be paid only in points show 果豆 amounts from the points fields
                    // instead of the cash price strings.
                    if (item.canPointsPay && !item.supportCashPay) {
                        val salePrice = item.salePoints
                        val listPrice = item.listPoints

                        it.currentPriceTxt.text = salePrice.toString() + "果豆"
                        it.currentPriceTxt.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.color_101012
                            )
                        )
                        it.currentPriceTxt.visibility = View.VISIBLE

                        it.origPriceTxt.text = String.format("%d果豆", listPrice)
                        // Assigning flags replaces every paint flag with the strike-through flag
                        // alone.
                        it.origPriceTxt.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                        if (salePrice == listPrice) {
                            it.origPriceTxt.visibility = View.GONE
                            it.dropTv.visibility = View.GONE
                        } else {
                            // Points example: listPoints 100 and salePoints 80 give (20 / 100.0 ×
                            // 100) = 20, shown as "-20%". A sale amount above the list amount
                            // gives a negative rate, and the next check hides the badge.
                            val dropRate: Int =
                                ((listPrice - salePrice) / listPrice.toDouble() * 100).roundToInt()
                            if (dropRate < 0 || listPrice == salePrice) {
                                it.dropTv.visibility = View.GONE
                            } else {
                                it.dropTv.visibility = View.VISIBLE
                                it.dropTv.text = String.format("-%d%%", dropRate)
                            }
                            it.origPriceTxt.visibility = View.VISIBLE
                        }
                    } else {
                        // A null or empty price string becomes 0.0, so a missing list price equals
                        // a 0.0 sale price and the compare below hides the original price.
                        val salePrice = item.salePrice?.run { if (this.isEmpty()) 0.0 else this.toDouble() } ?: 0.0
                        val listPrice = item.listPrice?.run { if (this.isEmpty()) 0.0 else this.toDouble() } ?: 0.0
                        val price = String.format(
                            "¥%s",
                            StringUtils.getNumRoundValue(salePrice, 2, true)
                        )
                        it.currentPriceTxt.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.color_101012
                            )
                        )
                        it.currentPriceTxt.visibility = View.VISIBLE
                        // The size arguments cover the last two characters of the formatted price,
                        // from length-2 to length.
                        TextSpanUtils.setText2BigSmall(
                            it.currentPriceTxt,
                            price,
                            10,
                            price.length - 2,
                            price.length
                        )

                        it.origPriceTxt.text = String.format(
                            "¥%s",
                            StringUtils.getNumRoundValue(listPrice, 2, true)
                        )
                        it.origPriceTxt.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                        //控制折扣和原价的显示
                        if (salePrice == listPrice) {
                            it.origPriceTxt.visibility = View.GONE
                            it.dropTv.visibility = View.GONE
                        } else {
                            // Cash example: list 100.0 and sale 75.0 give (25 / 100 × 100) = 25,
                            // shown as "-25%". Unlike the points path, this path has no check for
                            // a negative rate.
                            val dropRate: Int =
                                ((listPrice - salePrice) / listPrice * 100).roundToInt()
                            it.dropTv.visibility = View.VISIBLE
                            it.origPriceTxt.visibility = View.VISIBLE
                            it.dropTv.text = String.format("-%d%%", dropRate)
                        }
                    }
                }
            }

            // Each mix of presale and coupon chooses its own drawable for the label or labels that
            // are shown. When neither is set, no background is changed.
            if (item.isPreSale && item.canUseCoupon) {
                it.couponPrice.background = ContextCompat.getDrawable(
                    context,
                    R.drawable.shape_sku_coupon_price_left_top
                )
                it.skuState.background = ContextCompat.getDrawable(
                    context,
                    R.drawable.search_pre_shape_bottom_right
                )
            } else if (!item.isPreSale && item.canUseCoupon) {
                it.couponPrice.background =
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.shape_sku_coupon_price
                    )
            } else if (item.isPreSale && !item.canUseCoupon) {
                it.skuState.background = ContextCompat.getDrawable(
                    context,
                    R.drawable.search_pre_shape_left_right
                )
            }
        }
    }

    /**
     * Builds one TextView chip per tag inside the given layout. Callers may pass an empty list,
     * which only clears the layout.
     */
    private fun getGameFlow(flexLayout: FlowLayout, list: List<SkuTagsDetails>) {
        // Removing the old chips first stops tags from piling up when the same layout is bound
        // again.
        flexLayout.removeAllViews()
        val layoutParams =
            FlexboxLayout.LayoutParams(
                FlexboxLayout.LayoutParams.WRAP_CONTENT,
                FlexboxLayout.LayoutParams.MATCH_PARENT
            )
        for (i in list.indices) {
            if (i != 0) {
                layoutParams.setMargins(0, 0, dp2px(3f).toInt(), 0)
            } else {
                layoutParams.setMargins(0, 0, 0, 0)
            }
            val view = TextView(context)
            view.includeFontPadding = false
            view.gravity = Gravity.CENTER
            //设置字体大小
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, dp2px(8f))
            view.setPadding(dp2px(3f).toInt(), 0, dp2px(3f).toInt(), 0)
            view.setBackgroundResource(R.drawable.ebebf1_round1_bg)
            view.setTextColor(ContextCompat.getColor(context, R.color.color_585865))
            // The chip uses chs if it is not empty, otherwise default. If both are empty, the chip
            // is still added with no text.
            if (list[i].chs.isNotEmpty()) {
                view.text = list[i].chs
            } else if (list[i].default.isNotEmpty()) {
                view.text = list[i].default
            }
            flexLayout.addView(view, layoutParams)
        }
    }
}
