/*
 * Binds search-result SKUs into list rows for a coupon-piece view, showing cover, key icon, title,
 * tag chips, a presale label and either a status text or a price block with add-to-cart. `convert`
 * runs per row. It chooses between the status branch and the price branch by whether `item.status`
 * is null. The price branch picks points or cash pricing, then derives a discount from sale and
 * list values. Click events go to the single `AddCartCallback` stored by `setCallback`, so that
 * must be set before rows are clicked for anything to happen.
 */
package com.priritia.sonkwoandroid.cart.adapter

import android.graphics.Paint
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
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
import com.priritia.databinding.PieceCouponSkuListItemBinding
import com.priritia.sonkwoandroid.search.bean.SearchResultSku
import com.priritia.sonkwoandroid.search.bean.SkuTagsDetails
import kotlin.math.roundToInt

class PieceCouponSkuListAdapter : BaseQuickAdapter<SearchResultSku, BaseDataBindingHolder<PieceCouponSkuListItemBinding>>(
    R.layout.item_piece_coupon_sku_list, null
) {
    companion object {
        /**
         * Receiver for row events: `onAddCartClicked` comes from the add-to-cart button and
         * `onSkuClicked` from the whole item container.
         */
        interface AddCartCallback {
            fun onAddCartClicked(item: SearchResultSku, v: View)
            fun onSkuClicked(item: SearchResultSku, v: View)
        }
    }

    override fun convert(
        holder: BaseDataBindingHolder<PieceCouponSkuListItemBinding>,
        item: SearchResultSku
    ) {
        val databing = holder.dataBinding ?: return
        // The key icon shows only when `key_type` is non-null and not "no_key"; every other value
        // is passed to `SmallLogoUtils` to resolve the image.
        if (item.key_type != "no_key" && item.key_type != null) {
            databing.ivKey.isVisible = true
            databing.ivKey.loadNormal(
                SmallLogoUtils.getSmallLogoView(item.key_type)
            )
        } else {
            databing.ivKey.isVisible = false
        }

        // Cover choice order is `chs`, then `default`, then an empty string; a null `sku_covers`
        // loads an empty path without rounded corners.
        item.sku_covers?.run {
            if (chs != null) databing.ivGame.loadRadius(chs)
            else databing.ivGame.loadRadius(default ?: "")
        } ?: databing.ivGame.loadNormal(
            ""
        )

        // Title falls back from `chs` to `default`; if both are null the text is cleared.
        databing.tvGameTitle.text = item.sku_names.run {
            chs ?: default
        }
        databing.flGameLabel.inflateSkuTagFlow(item.app_local_cate)

        // Writes `isPresale` back onto the data item, so any code reading the list later sees the
        // flag derived here from `skuState == 2`.
        if (item.skuState == 2) {
            item.isPresale = true
            databing.tvPreSaleLabel.isVisible = true
            databing.tvPreSaleLabel.text = "预售"
        } else {
            item.isPresale = false
            databing.tvPreSaleLabel.isVisible = false
        }

        // Any non-null status hides all price views and the button, but only "unsale", "pending"
        // and "sellout" show text; any other non-null status leaves the price area blank.
        if (null != item.status) {
            databing.tvCurrentPrice.isVisible = false
            databing.tvLinePrice.isVisible = false
            databing.tvDiscount.isVisible = false
            databing.btnAddCart.isVisible = false
            // The add-cart button is hidden here; none of these branches sets row click listeners.
            when (item.status) {
                "unsale" -> {
                    databing.tvCurrentPrice.isVisible = true
                    databing.tvCurrentPrice.text = "已下架"
                    databing.tvCurrentPrice.setTextColor(ContextCompat.getColor(context, R.color.color_8E8E98))
                }

                "pending" -> {
                    databing.tvCurrentPrice.isVisible = true
                    databing.tvCurrentPrice.text = "敬请期待"
                    databing.tvCurrentPrice.setTextColor(ContextCompat.getColor(context, R.color.color_E1635E))
                }

                "sellout" -> {
                    databing.tvCurrentPrice.isVisible = true
                    databing.tvCurrentPrice.text = "已售罄"
                    databing.tvCurrentPrice.setTextColor(ContextCompat.getColor(context, R.color.color_8E8E98))
                }
            }
        } else {
            var isShowBtnAddCart = false
            // With neither points nor cash payment allowed, the prices, discount and button all
            // stay hidden, yet the text below is still computed.
            if (item.can_points_pay || item.support_cash_pay) {
                databing.tvCurrentPrice.isVisible = true
                databing.tvLinePrice.isVisible = true
                databing.tvCurrentPrice.setTextColor(ContextCompat.getColor(context, R.color.color_101012))
                isShowBtnAddCart = true
            } else {
                databing.tvCurrentPrice.isVisible = false
                databing.tvLinePrice.isVisible = false
                databing.tvDiscount.isVisible = false
            }

            var currentPrice = 0.0
            var linePrice = 0.0

            // Points-only items cannot be added to the cart
            if (item.can_points_pay and !item.support_cash_pay) {
                isShowBtnAddCart = false
                currentPrice = item.sale_points
                databing.tvCurrentPrice.text = String.format("%d果豆", currentPrice.toInt())
                linePrice = item.list_points
                databing.tvLinePrice.text = String.format("%d果豆", linePrice.toInt())
                // Assigning `flags` replaces every existing paint flag with strike-through alone
                // rather than adding to them.
                databing.tvLinePrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
            } else {
                currentPrice = item.sale_price
                // For a sale price of 12.5 this gives "¥12.50" (length 6), so the span range
                // passed next is 4 until 6, covering the two decimal digits.
                val priceStr = "¥" + StringUtils.getNumRoundValue(currentPrice, 2, true)
                TextSpanUtils.setText2BigSmall(databing.tvCurrentPrice, priceStr, 10, priceStr.length - 2, priceStr.length)
                linePrice = item.list_price
                databing.tvLinePrice.text = "¥" + StringUtils.getNumRoundValue(linePrice, 2, true)
                databing.tvLinePrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
            }
            // Exact double comparison: only identical sale and list values hide the struck price
            // and the discount badge.
            if (currentPrice == linePrice) {
                databing.tvLinePrice.isVisible = false
                databing.tvDiscount.isVisible = false
            } else {
                // Percent off rounded to nearest: list 100 and sale 75 give 25, shown as "-25%";
                // list 30 and sale 20 give 33.3, which rounds to 33.
                val discount = ((linePrice - currentPrice) / linePrice * 100).roundToInt()
                databing.tvDiscount.text = String.format("-%d%%", discount)
                databing.tvLinePrice.isVisible = true
                databing.tvDiscount.isVisible = true
            }
            // Visible only for cash-payable items; points-only items had the flag cleared above.
            databing.btnAddCart.isVisible = isShowBtnAddCart
            databing.btnAddCart.setOnClickListener {
                // The safe call makes clicks a no-op until `setCallback` has stored a delegate.
                delegate?.onAddCartClicked(item, it)
            }
            databing.clPieceCouponSkuItem.setOnClickListener {
                delegate?.onSkuClicked(item, it)
            }
        }
    }

    /**
     * Rebuilds the tag chips from scratch each bind, since rows are recycled and old chips would
     * otherwise stay.
     */
    private fun FlowLayout.inflateSkuTagFlow(list: List<SkuTagsDetails>?) {
        this.removeAllViews()
        if (list.isNullOrEmpty()) {
            this.isVisible = false
            return
        }
        // One params object is reused for every chip; margins are set on it before each `addView`.
        val layoutParams = FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
        for (index in 0 until list.size) {
            if (index != 0) {
                layoutParams.setMargins(0, 0, dp2px(3f).toInt(), 0)
            } else {
                layoutParams.setMargins(0, 0, 0, 0)
            }
            val gameTag = TextView(context)
            gameTag.includeFontPadding = false
            gameTag.gravity = Gravity.CENTER
            gameTag.setTextSize(TypedValue.COMPLEX_UNIT_PX, dp2px(8f))
            gameTag.setPadding(dp2px(3f).toInt(), 0, dp2px(3f).toInt(), 0)
            gameTag.setBackgroundResource(R.drawable.ebebf1_round1_bg)
            gameTag.setTextColor(ContextCompat.getColor(context, R.color.color_585865))
            // Prefers `chs` and falls back to `default`; if both are empty, a blank chip is still
            // added.
            if (list[index].chs.isNotEmpty()) gameTag.text = list[index].chs
            else if (list[index].default.isNotEmpty()) gameTag.text = list[index].default
            addView(gameTag, layoutParams)
        }
        // The layout shows only if at least one chip was added.
        this.isVisible = this.childCount > 0
    }

    /**
     * Single listener shared by all rows; replacing it affects already-bound rows too, because the
     * click lambdas read this field when clicked.
     */
    private var delegate: AddCartCallback? = null

    fun setCallback(callback: AddCartCallback) {
        this.delegate = callback
    }

}
