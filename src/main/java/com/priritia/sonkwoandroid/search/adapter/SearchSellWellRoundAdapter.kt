/*
 * Binds search result SKUs into the same search_result_game_item row, and tapping the row opens
 * the detail screen for that item's area and id. The coupon price is hidden on every bind, and the
 * cover and name fall back from chs to default to an empty string. When the item has a status,
 * only the coloured status label is shown. Otherwise the price block is filled from points or
 * cash, and the discount badge appears only when the rounded drop is above zero. getGameFlow and
 * getFlexWidth lay out category tags up to half the screen width.
 */
package com.priritia.sonkwoandroid.search.adapter

import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.google.android.flexbox.FlexboxLayout
import com.obnotro.base.ext.dp
import com.obnotro.base.ext.loadRadius
import com.obnotro.base.ext.setTextSizePx
import com.obnotro.base.utils.dp2px
import com.obnotro.base.utils.getScreenWidth
import com.obnotro.base.utils.StringUtils
import com.obnotro.common.utils.TextSpanUtils
import com.obnotro.common.view.FlowLayout
import com.priritia.R
import com.priritia.databinding.SearchResultGameItemBinding
import com.priritia.sonkwoandroid.common.activity.DetailContainerActivity
import com.priritia.sonkwoandroid.search.bean.SearchResultSku
import com.priritia.sonkwoandroid.search.bean.SkuTagsDetails
import kotlin.math.roundToInt

class SearchSellWellRoundAdapter :
    BaseQuickAdapter<SearchResultSku, BaseDataBindingHolder<SearchResultGameItemBinding>>(R.layout.search_result_game_item) {
    override fun convert(
        holder: BaseDataBindingHolder<SearchResultGameItemBinding>,
        item: SearchResultSku
    ) {
        // Nothing is bound when dataBinding is null.
        holder.dataBinding?.apply {
            // This is set unconditionally, so coupon text from an earlier binding of the recycled
            // row never stays visible.
            couponPrice.visibility = View.GONE
            // The listener is replaced on each bind, so a recycled row opens its current item; the
            // id is passed as a string under only_id_map_key.
            itemLayout.setOnClickListener {
                DetailContainerActivity.launch(
                    context,
                    null,
                    mutableMapOf("realm_name_key" to item.area),
                    mutableMapOf("only_id_map_key" to item.id.toString())
                )
            }
            gameImg.loadRadius(
                item.sku_covers.chs
                    ?: item.sku_covers.default ?: ""
            )
            gameNameTv.text = item.sku_names.chs
                ?: item.sku_names.default ?: ""
            // A row with a status leaves the price text views untouched, since prices are only
            // computed in the else branch.
            if (item.status != null) {
                priceLayout.visibility = View.GONE
                statusStateTv.visibility = View.VISIBLE
                // Only sellout, pending and unsale set the label text and colour; sellout and
                // unsale share one colour resource, while pending uses another.
                when (item.status) {
                    "sellout" -> {
                        statusStateTv.text =
                            context.getString(R.string.sku_sellout)
                        statusStateTv.setTextColor(ContextCompat.getColor(context, R.color.color_8E8E98))
                    }
                    "pending" -> {
                        statusStateTv.text =
                            context.getString(R.string.sku_pending)
                        statusStateTv.setTextColor(ContextCompat.getColor(context, R.color.color_E1635E))
                    }
                    "unsale" -> {
                        statusStateTv.text =
                            context.getString(R.string.sku_unsale)
                        statusStateTv.setTextColor(ContextCompat.getColor(context, R.color.color_8E8E98))
                    }
                }
            } else {
                priceLayout.visibility = View.VISIBLE
                statusStateTv.visibility = View.GONE
                var currentPrice: Double
                var originalPrice: Double
                // Points-only items show whole points, truncated by toInt, with the 果豆 suffix;
                // every other item shows cash prices.
                if (item.can_points_pay && !item.support_cash_pay) {
                    currentPrice = item.sale_points
                    currentPriceTxt.text =
                        currentPrice.toInt().toString() + "果豆"
                    originalPrice = item.list_points
                    origPriceTxt.text = originalPrice.toInt().toString() + "果豆"
                    // Assigning flags leaves strike-through as the only paint flag.
                    origPriceTxt.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG

                } else {
                    currentPrice = item.sale_price
                    val currentPriceStr = StringUtils.getNumRoundValue(currentPrice, 2, true)
                    val cStr = "¥$currentPriceStr"
                    // Passes 10 for the span covering the final two characters of the ¥-prefixed
                    // string.
                    TextSpanUtils.setText2BigSmall(
                        currentPriceTxt,
                        cStr,
                        10,
                        cStr.length - 2,
                        cStr.length
                    )
                    originalPrice = item.list_price
                    val originPriceStr = StringUtils.getNumRoundValue(originalPrice, 2, true)
                    origPriceTxt.text = "¥$originPriceStr"
                    origPriceTxt.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                }
                // Exact equality hides the original price and the badge together.
                if (currentPrice == originalPrice) {
                    origPriceTxt.visibility = View.GONE
                    dropTv.visibility = View.GONE
                } else {
                    // The value is rounded first, so a drop from 100 to 99.8 gives 0, and a price
                    // above the original gives a negative value. Both cases hide the badge while
                    // the struck-through original stays visible.
                    val persent = (((originalPrice - currentPrice) / originalPrice) * 100).roundToInt()
                    if (persent > 0){
                        // %% yields a literal percent sign, so 25 becomes -25%.
                        dropTv.text = String.format("-%d%%",persent)
                        dropTv.visibility = View.VISIBLE
                    } else {
                        dropTv.visibility = View.GONE
                    }
                    origPriceTxt.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Rebuilds flexLayout from scratch, adding one tag per category in order and stopping at the
     * first tag that takes the running width past half the screen.
     */
    private fun getGameFlow(flexLayout: FlowLayout, categoriesList: List<SkuTagsDetails>) {
        flexLayout.removeAllViews()
        val params = FlexboxLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        var totalWidth = 0
        for (z in categoriesList.indices) {
            if (z != 0) {
                // Non-first tags get a 4dp right margin on the one LayoutParams object shared
                // across the loop.
                params.setMargins(0, 0, dp2px(4f).toInt(), 0)
            } else {
                params.setMargins(0, 0, 0, 0)
            }
            val addView = TextView(context)
            addView.setTextSizePx(9f.dp)
            // Horizontal padding is converted from dp; the vertical 5 is in pixels.
            addView.setPadding(dp2px(5f).toInt(), 5, dp2px(5f).toInt(), 5)
            addView.setBackgroundResource(R.drawable.ebebf1_round1_bg)
            addView.setTextColor(ContextCompat.getColor(context, R.color.color_585865))

            if (!categoriesList[z].chs.isNullOrEmpty()) {
                addView.text = categoriesList[z].chs
            } else if (!categoriesList[z].default.isNullOrEmpty()) {
                addView.text = categoriesList[z].default
            }
            // Tags stop once they would take up more than half the screen width
            totalWidth += getFlexWidth(addView) + (z * 3)
            // The running width adds z * 3 per tag, so widths of 50, 50 and 50 give totals of 50,
            // 103 and 159. The loop breaks at the first tag over the limit without trying the
            // rest.
            if (totalWidth > getScreenWidth(context) / 2) {
                break
            } else {
                flexLayout.addView(addView, params)
            }

        }
    }

    /**
     * UNSPECIFIED in both directions lets the TextView report the width its text and padding need,
     * with no parent constraint.
     */
    private fun getFlexWidth(view: View): Int {
        view.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        return view.measuredWidth
    }
}
