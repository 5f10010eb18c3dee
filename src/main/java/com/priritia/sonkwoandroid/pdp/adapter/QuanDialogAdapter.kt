/*
 * Fills one coupon row per GiftPackUIData item. The row shows either a draw label or a cannot-use
 * image, depending on the remaining draw count. It also shows either a yuan amount block or a
 * percentage block, depending on the discount type. The title, spending threshold and expiry text
 * are filled in for every item.
 */
package com.priritia.sonkwoandroid.pdp.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.obnotro.base.utils.StringUtils
import com.obnotro.common.utils.TextSpanUtils
import com.priritia.R
import com.priritia.databinding.QuanDialogRcvItemBinding
import com.priritia.sonkwoandroid.kit.state.enums.CouponDiscountType
import com.priritia.sonkwoandroid.kit.state.uidata.GiftPackUIData

class QuanDialogAdapter : BaseQuickAdapter<GiftPackUIData, BaseDataBindingHolder<QuanDialogRcvItemBinding>>(R.layout.quan_dialog_rcv_item) {
    override fun convert(holder: BaseDataBindingHolder<QuanDialogRcvItemBinding>, item: GiftPackUIData) {
        with(holder.dataBinding ?: return) {
            executePendingBindings()
            // A count above zero offers the draw label; zero or below hides it and shows the
            // cannot-use image instead.
            if (item.remainingTimes > 0) {
                cantUseImg.visibility = View.GONE
                getQuanTv.visibility = View.VISIBLE
                getQuanTv.text = context.getString(R.string.draw)
            } else {
                cantUseImg.visibility = View.VISIBLE
                getQuanTv.visibility = View.GONE
            }
            if (item.discountType == CouponDiscountType.PRICE) {
                leftPriceLinear.visibility = View.VISIBLE
                val price = StringUtils.getNumRoundValue(item.rawValue.toDouble(),
                    2, true)
                val finalPriceStr = "\u00A5$price"
                // The price text starts with the yuan sign, so the span 0 to 1 covers only that
                // sign, apart from the amount after it.
                TextSpanUtils.setText2BigSmall(
                    priceTv, finalPriceStr, 14, 0, 1
                )
                leftDiscountLinear.visibility = View.GONE
            } else {
                leftPriceLinear.visibility = View.GONE
                leftDiscountLinear.visibility = View.VISIBLE
                val discount = StringUtils.getNumRoundValue(item.rawValue.toDouble(),
                    2, true)
                val discountStr = "$discount%"
                // The span covers only the trailing percent sign: for "85%" the length is 3, so it
                // runs from 2 to 3.
                TextSpanUtils.setTextBigSmall(
                    percentAmountTv, discountStr, 14, discountStr.length - 1, discountStr.length
                )
            }
            quanName.text = item.title
            val usedMax = StringUtils.getNumRoundValue(item.thresholdValue.toDouble(),
                2, true)
            // The threshold is rounded in the same way as the amount before being placed in the
            // spend-to-use label.
            useSatisfyTv.text = "满\u00A5${usedMax}可用"
            usedTime.text = "有效期至${item.expiredDateFmt}"
        }
    }
}
