/*
 * Binds gift-pack coupon rows in a dialog. Each row shows either a claim label or a can't-use
 * image depending on canUser, then the first coupon's amount or percent, the pack name, the
 * minimum-order condition and the expiry date. Only the first coupon is read for the amount and
 * the condition.
 */
package com.priritia.sonkwoandroid.common.adapter

import android.annotation.SuppressLint
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.obnotro.base.utils.StringUtils
import com.obnotro.base.utils.TimeUtils
import com.obnotro.common.bean.GiftPack
import com.obnotro.common.utils.TextSpanUtils
import com.priritia.R
import com.priritia.databinding.QuanDialogRcvItemBinding

class QuanDialogAdapter :
    BaseQuickAdapter<GiftPack, BaseDataBindingHolder<QuanDialogRcvItemBinding>>(R.layout.quan_dialog_rcv_item) {
    @SuppressLint("SetTextI18n")
    override fun convert(
        holder: BaseDataBindingHolder<QuanDialogRcvItemBinding>,
        item: GiftPack
    ) {
        holder.dataBinding?.apply {
            // Runs any pending binding expressions now, before the views below are set directly.
            executePendingBindings()
            // When canUser is true, the draw text shows and the can't-use image is hidden.
            // Otherwise the reverse applies, and getQuanTv's text is left as it was.
            if (item.canUser) {
                getQuanTv.visibility = View.VISIBLE
                cantUseImg.visibility = View.GONE
                getQuanTv.text = context.resources.getString(R.string.draw)
            } else {
                getQuanTv.visibility = View.GONE
                cantUseImg.visibility = View.VISIBLE

            }
            // Null or empty coupons leave the amount area untouched; otherwise coupon 0 alone
            // decides which block shows.
            item.coupons?.takeIf { it.isNotEmpty() }?.let {
                if (it.isNotEmpty() && it.size == 1) {}
                // An empty coupons list is skipped above; the check on the line above has no
                // effect.
                if (it[0].discount_type == "price") {
                    leftPriceLinear.visibility = View.VISIBLE
                    // A null value gives an empty price; otherwise it is "¥" plus the value
                    // rounded to two places. Size 14 is passed for the span 0 to 1, which is the
                    // "¥" sign.
                    val price = it[0].value?.let { value ->
                        "¥" + StringUtils.getNumRoundValue(
                            value.toDouble(),
                            2,
                            true
                        )
                    } ?: ""
                    TextSpanUtils.setText2BigSmall(
                        priceTv,
                        price,
                        14,
                        0,
                        1
                    )
                    leftDiscountLinear.visibility = View.GONE
                } else {
                    leftPriceLinear.visibility = View.GONE
                    leftDiscountLinear.visibility = View.VISIBLE
                    // Non-price coupons show the value as a percent, and size 14 is passed for the
                    // last character, the "%" sign.
                    val percent = it[0].value?.let { value ->
                        StringUtils.getNumRoundValue(
                            (value.toDouble()), 2, true
                        ) + "%"
                    } ?: ""
                    TextSpanUtils.setTextBigSmall(
                        percentAmountTv, percent, 14, percent.length - 1, percent.length
                    )
                }
            }
            // The name comes from the first entry's value; a null names list or a null value
            // leaves quanName unchanged.
            item.names?.let {
                it[0]?.value?.let {
                    quanName.text = it
                }
            }
            item.coupons?.let {
                // getOrNull means an empty coupons list or a null minimum_order leaves the
                // condition text unchanged.
                it.getOrNull(0)?.minimum_order?.let {
                    useSatisfyTv.text =
                        "满¥" + StringUtils.getNumRoundValue((it.toDouble()), 2, true) + "可用"
                }

            }
            item.let {
                val toTimestamp = it.to_timestamp
                usedTime.text =
                    "有效期至" + TimeUtils.conversionTimeNoHour(toTimestamp)
            }

        }

    }

    private fun operateTxt(item: GiftPack): String {
        return item.coupons?.let {
            it[0]?.let {
                if (it.discount_type == "price") {
                    "满" + it.minimum_order.toString() + "减" + it.value
                } else {
                    "满" + it.minimum_order.toString() + "享" + (100 - it.value.toDouble()).toString()
                }
            }
        } ?: ""

    }
}
