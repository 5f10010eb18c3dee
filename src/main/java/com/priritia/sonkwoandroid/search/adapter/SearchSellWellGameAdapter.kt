/*
 * Binds each search result SKU into the search_result_game_item row. Tapping the row opens the
 * detail screen, and a non-null status swaps the price block for a coloured status label. The
 * coupon, cover, name, price and discount fields are filled on every bind. Prices come from points
 * when the item is points-only and from cash otherwise, and the struck-through original price and
 * the discount badge are hidden when both prices are equal. Category tags are rebuilt into the
 * row's flow layout by getGameFlow, which measures each tag with getFlexWidth and stops adding
 * once the running width passes half the screen.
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

class SearchSellWellGameAdapter :
    BaseQuickAdapter<SearchResultSku, BaseDataBindingHolder<SearchResultGameItemBinding>>(R.layout.search_result_game_item) {
    override fun convert(
        holder: BaseDataBindingHolder<SearchResultGameItemBinding>,
        item: SearchResultSku
    ) {
        // When dataBinding is null, nothing in the row is updated.
        holder.dataBinding?.apply {
            // The listener is replaced on every bind, so a recycled row opens the item it
            // currently shows; the area goes under realm_name_key and the id, as a string, under
            // only_id_map_key.
            itemLayout.setOnClickListener {
                DetailContainerActivity.launch(
                    context,
                    null,
                    mutableMapOf("realm_name_key" to item.area),
                    mutableMapOf("only_id_map_key" to item.id.toString())
                )
            }
            // A non-null status hides the price layout, yet the price fields further down are
            // still filled on every bind.
            if (item.status != null) {
                priceLayout.visibility = View.GONE
                statusStateTv.visibility = View.VISIBLE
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
            }
            // Both null and an empty string count as having no coupon price.
            if (item.useCouponPrice != null && item.useCouponPrice != "") {
                couponPrice.visibility = View.VISIBLE
                couponPrice.text = "券后￥" + item.useCouponPrice
                // Index 3 is the first character after the three-character prefix, and the range
                // ends two characters before the end of the text; 12 is passed as the size
                // argument.
                TextSpanUtils.setTextBigSmall(
                    couponPrice,
                    couponPrice.text.toString(),
                    12,
                    3,
                    couponPrice.text.length - 2
                )
            } else {
                couponPrice.visibility = View.GONE
            }
            // The chs cover is used first, then default, then an empty string when both are null;
            // the name below uses the same order.
            gameImg.loadRadius(
                item.sku_covers.chs
                    ?: item.sku_covers.default ?: ""
            )
            gameNameTv.text = item.sku_names.chs
                ?: item.sku_names.default ?: ""
            var currentPrice: Double
            var originalPrice: Double
            // Points are shown only when points payment is allowed and cash payment is not; toInt
            // truncates, so 199.9 points shows as 199果豆.
            if (item.can_points_pay && !item.support_cash_pay) {
                currentPrice = item.sale_points
                currentPriceTxt.text =
                    currentPrice.toInt().toString() + "果豆"
                originalPrice = item.list_points
                origPriceTxt.text = originalPrice.toInt().toString() + "果豆"
                // Assigning flags sets strike-through alone and drops any other paint flags the
                // view had.
                origPriceTxt.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG

            } else {
                currentPrice = item.sale_price
                val currentPriceStr = StringUtils.getNumRoundValue(currentPrice, 2, true)
                val cStr = "¥$currentPriceStr"
                // The size argument 10 applies to the last two characters of the formatted string,
                // from length - 2 to length.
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
            // This is an exact Double comparison: equal prices hide both the struck-through
            // original and the drop badge.
            if (currentPrice == originalPrice) {
                origPriceTxt.visibility = View.GONE
                dropTv.visibility = View.GONE
            } else {
                // For example, an original of 100 and a current price of 75 give 25.0, shown as
                // -25%.
                val persent = ((originalPrice - currentPrice) / originalPrice) * 100
                dropTv.text = "-" + persent.roundToInt() + "%"
                origPriceTxt.visibility = View.VISIBLE
                dropTv.visibility = View.VISIBLE
            }
            // When the category list is null the flow layout is cleared, so tags from a
            // recycled row do not remain visible.
            item.app_local_cate?.let { getGameFlow(flexLayout, it) } ?: flexLayout.removeAllViews()
        }
    }

    /**
     * Fills flexLayout with one TextView per category, in list order, until the next tag would
     * push the running width past half the screen width.
     */
    private fun getGameFlow(flexLayout: FlowLayout, categoriesList: List<SkuTagsDetails>) {
        flexLayout.removeAllViews()
        // One LayoutParams instance is shared by every tag added in the loop, and its margins are
        // set again on each pass.
        val params = FlexboxLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        var totalWidth = 0
        for (z in categoriesList.indices) {
            if (z != 0) {
                // Tags after the first get a 4dp right margin; the first has none.
                params.setMargins(0, 0, dp2px(4f).toInt(), 0)
            } else {
                params.setMargins(0, 0, 0, 0)
            }
            val addView = TextView(context)
            addView.setTextSizePx(9f.dp)
            // Horizontal padding is 5dp converted to pixels, while the vertical padding is a raw 5
            // pixels.
            addView.setPadding(dp2px(5f).toInt(), 5, dp2px(5f).toInt(), 5)
            addView.setBackgroundResource(R.drawable.ebebf1_round1_bg)
            addView.setTextColor(ContextCompat.getColor(context, R.color.color_585865))

            // A non-empty chs wins, then default; if both are empty, the tag is measured and added
            // with no text.
            if (!categoriesList[z].chs.isNullOrEmpty()) {
                addView.text = categoriesList[z].chs
            } else if (!categoriesList[z].default.isNullOrEmpty()) {
                addView.text = categoriesList[z].default
            }
            // Tags stop once they would take up more than half the screen width
            totalWidth += getFlexWidth(addView) + (z * 3)
            // Each tag adds its measured width plus 3 times its index, so widths 60 and 70 give
            // totals of 60 and then 133, against a limit of 540 on a 1080-pixel screen. The first
            // tag over the limit ends the loop, so later, shorter tags are not tried.
            if (totalWidth > getScreenWidth(context) / 2) {
                break
            } else {
                flexLayout.addView(addView, params)
            }
        }
    }

    /**
     * Measures with UNSPECIFIED specs, so the result is the view's natural width from its text and
     * padding, taken before it is attached to any parent.
     */
    private fun getFlexWidth(view: View): Int {
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        return view.measuredWidth
    }
}
