/*
 * Binds each SearchResultSku into one row of a search result list, with BaseQuickAdapter calling
 * convert for every row it shows or reuses. convert fills the row's views in a fixed order:
 * pre-sale flag, key icon, coupon price and pre-sale label, sale status, cover and name, then
 * price, discount and tags. Rows are recycled, so each branch sets visibility explicitly instead
 * of relying on layout defaults. getGameFlow rebuilds the tag strip and uses getFlexWidth to
 * measure each new tag before deciding whether it still fits.
 */
package com.priritia.sonkwoandroid.search.adapter

import android.annotation.SuppressLint
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.google.android.flexbox.FlexboxLayout
import com.obnotro.base.ext.dp
import com.obnotro.base.ext.setTextSizePx
import com.obnotro.base.utils.dp2px
import com.obnotro.base.utils.getScreenWidth
import com.obnotro.base.utils.loadNormal
import com.obnotro.base.utils.StringUtils
import com.obnotro.common.utils.SmallLogoUtils
import com.obnotro.common.utils.TextSpanUtils
import com.obnotro.common.view.FlowLayout
import com.priritia.R
import com.priritia.databinding.SearchResultGameItemBinding
import com.priritia.sonkwoandroid.search.bean.SearchResultSku
import com.priritia.sonkwoandroid.search.bean.SkuTagsDetails
import kotlin.math.roundToInt

class SearchResultGameAdapter : BaseQuickAdapter<SearchResultSku,BaseDataBindingHolder<SearchResultGameItemBinding>>(R.layout.search_result_game_item){
    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseDataBindingHolder<SearchResultGameItemBinding>, item: SearchResultSku) {
        holder.dataBinding?.apply {
            // pubdate is multiplied by 1000 before the comparison with System.currentTimeMillis(),
            // so it is read as seconds; a null pubdate counts as 0 and never marks the item
            // pre-sale. The flag is written back onto the item and read by the branches below.
            item.isPreSale = (item.pubdate ?: 0L) * 1000 > System.currentTimeMillis()
            // Null and "no_key" both hide the icon; any other key_type goes to SmallLogoUtils to
            // pick the image.
            if (item.key_type != "no_key" && item.key_type != null) {
                this.ivKey.visibility = View.VISIBLE
                this.ivKey.loadNormal(SmallLogoUtils.getSmallLogoView(item.key_type))
            } else {
                this.ivKey.visibility = View.GONE
            }
            if (item.canUseCoupon) {
                this.couponPrice.visibility = View.VISIBLE
                this.couponPrice.text = "券后￥" + item.useCouponPrice
                // The prefix "券后￥" is three characters long, so index 3 is where useCouponPrice
                // starts in the text, and the end index stops two characters before the end.
                TextSpanUtils.setTextBigSmall(
                    couponPrice,
                    this.couponPrice.text.toString(),
                    12,
                    3,
                    this.couponPrice.text.length - 2
                )
                if (item.isPreSale) {
                    this.tvPreSale.visibility = View.VISIBLE
                    // The coupon price's background depends on whether the pre-sale label also
                    // shows, so a recycled row does not keep the wrong drawable.
                    this.couponPrice.background =
                        ContextCompat.getDrawable(context, R.drawable.shape_sku_coupon_price_left_top)
                    this.tvPreSale.background =
                        ContextCompat.getDrawable(context, R.drawable.search_pre_shape_bottom_right)
                } else {
                    this.tvPreSale.visibility = View.GONE
                    this.couponPrice.background =
                        ContextCompat.getDrawable(context, R.drawable.shape_sku_coupon_price)
                }
            } else {
                this.couponPrice.visibility = View.GONE
                if (item.isPreSale) {
                    this.tvPreSale.visibility = View.VISIBLE
                    this.tvPreSale.background =
                        ContextCompat.getDrawable(context, R.drawable.search_pre_shape_bottom_right)
                } else {
                    this.tvPreSale.visibility = View.GONE
                }
            }

            // A non-null status hides the whole price layout, but the price code below still runs
            // on the hidden views. Only "sellout", "pending" and "unsale" set the status text and
            // colour.
            if (item.status != null) {
                this.priceLayout.visibility = View.GONE
                this.statusStateTv.visibility = View.VISIBLE
                when (item.status) {
                    "sellout" -> {
                        this.statusStateTv.text = context.getString(R.string.sku_sellout)
                        this.statusStateTv.setTextColor(ContextCompat.getColor(context,R.color.color_8E8E98))
                    }
                    "pending" -> {
                        this.statusStateTv.text = context.getString(R.string.sku_pending)
                        this.statusStateTv.setTextColor(ContextCompat.getColor(context,R.color.color_E1635E))
                    }
                    "unsale" -> {
                        this.statusStateTv.text = context.getString(R.string.sku_unsale)
                        this.statusStateTv.setTextColor(ContextCompat.getColor(context,R.color.color_8E8E98))
                    }
                }
            } else {
                this.priceLayout.visibility = View.VISIBLE
                this.statusStateTv.visibility = View.GONE
            }
            Glide.with(context).load(item.sku_covers.chs ?: item.sku_covers.default ?: "")
                .placeholder(R.mipmap.game_default)
                .apply(RequestOptions.bitmapTransform(RoundedCorners(dp2px(2f).toInt())))
                .into(this.gameImg)
            this.gameNameTv.text = item.sku_names.chs ?: item.sku_names.default
            // Both prices start at 0.0, so in the else branch they stay equal and the check below
            // hides the original price and discount.
            var currentPrice = 0.0
            var originPrice = 0.0
            when {
                (item.can_points_pay && !item.support_cash_pay) -> {
                    currentPrice = item.sale_points
                    this.currentPriceTxt.text = "${currentPrice.toInt()}果豆"
                    // Reset to VISIBLE because an earlier bind of this recycled row may have
                    // hidden it in the else branch.
                    this.currentPriceTxt.visibility = View.VISIBLE
                    originPrice = item.list_points
                    this.origPriceTxt.text = "${originPrice.toInt()}果豆"
                    this.origPriceTxt.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                }
                (item.support_cash_pay) -> {
                    currentPrice = item.sale_price
                    val priceStr = "¥${StringUtils.getNumRoundValue(currentPrice, 2, true)}"
                    // The range from length-2 to length covers the last two characters of
                    // priceStr, such as "90" in "¥59.90".
                    TextSpanUtils.setText2BigSmall(
                        currentPriceTxt,
                        priceStr,
                        10,
                        priceStr.length - 2,
                        priceStr.length
                    )
                    this.currentPriceTxt.visibility = View.VISIBLE
                    originPrice = item.list_price
                    this.origPriceTxt.text = "¥${StringUtils.getNumRoundValue(originPrice, 2, true)}"
                    this.origPriceTxt.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                }
                else -> {
                    this.currentPriceTxt.visibility = View.GONE
                    this.origPriceTxt.visibility = View.GONE
                    this.dropTv.visibility = View.GONE
                }
            }
            if (currentPrice == originPrice) {
                this.origPriceTxt.visibility = View.GONE
                this.dropTv.visibility = View.GONE
            } else {
                // This is the percentage below the original price, rounded: originPrice 100 and
                // currentPrice 75 give 25, shown as "-25%". A current price above the original
                // gives a negative drop, so the badge is hidden while the struck-through original
                // stays visible.
                val drop = ((originPrice - currentPrice) / originPrice * 100).roundToInt()
                if (drop > 0) {
                    this.dropTv.visibility = View.VISIBLE
                    this.dropTv.text = "-%d%%".format(drop)
                } else {
                    this.dropTv.visibility = View.GONE
                }
                this.origPriceTxt.visibility = View.VISIBLE
            }
            // With a null tag list the flow layout is cleared, so a recycled row does not keep the
            // previous item's tags.
            item.app_local_cate?.let { getGameFlow(this.flexLayout, it) } ?: this.flexLayout.removeAllViews()
        }
    }


    // Adds tag views until their accumulated width would exceed half the screen width.
    private fun getGameFlow(flexBoxs: FlowLayout, list: List<SkuTagsDetails>) {
        flexBoxs.removeAllViews()
        var flexWidth = 0
        val params = FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Tags after the first get a 4dp right margin, and the first gets none.
        list.forEachIndexed { index, _ ->
            if (index != 0) {
                params.setMargins(0, 0, dp2px(4f).toInt(), 0)
            } else {
                params.setMargins(0, 0, 0, 0)
            }
            val textView = TextView(context)
            textView.setTextSizePx(9f.dp)
            // The horizontal padding is 5dp converted to pixels, while the vertical padding is 5
            // raw pixels.
            textView.setPadding(dp2px(5f).toInt(), 5, dp2px(5f).toInt(), 5)
            textView.setBackgroundResource(R.drawable.ebebf1_round1_bg)
            textView.setTextColor(ContextCompat.getColor(context, R.color.color_585865))

            // If both chs and default are empty, the tag is still added, with no text.
            if (list[index].chs.isNotEmpty()) {
                textView.text = list[index].chs
            } else if (list[index].default.isNotEmpty()) {
                textView.text = list[index].default
            }

            // Each tag adds its measured width plus index*3 to the running total: widths 60, 70
            // and 80 give 60, then 133, then 219.
            flexWidth += getFlexWidth(textView)+ (index * 3)

            if (flexWidth > getScreenWidth(context) / 2) {
                // This return leaves getGameFlow itself, not only this iteration. Neither the
                // overflowing tag nor any later, narrower tag is added.
                return
            }
            flexBoxs.addView(textView, params)
        }

    }

    private fun getFlexWidth(view: View): Int {
        // Both dimensions are UNSPECIFIED, so the view reports the natural width given by its
        // text, text size and padding before it is attached to a parent.
        view.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        return view.measuredWidth
    }
}
