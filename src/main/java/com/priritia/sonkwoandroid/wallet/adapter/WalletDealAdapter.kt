/*
 * Binds each wallet payment record to a list row, showing a title, a formatted creation time and a
 * signed, two-decimal amount whose sign and color follow the payment kind. The adapter inflates
 * wallet_deal_detail_item and fills each row through its data binding in convert.
 */
package com.priritia.sonkwoandroid.wallet.adapter

import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.obnotro.base.utils.StringUtils
import com.obnotro.base.utils.TimeUtils
import com.priritia.R
import com.priritia.databinding.WalletDealDetailItemBinding
import com.priritia.sonkwoandroid.wallet.bean.Payment

class WalletDealAdapter : BaseQuickAdapter<Payment, BaseDataBindingHolder<WalletDealDetailItemBinding>>(
    R.layout.wallet_deal_detail_item
) {
    override fun convert(
        holder: BaseDataBindingHolder<WalletDealDetailItemBinding>,
        item: Payment
    ) {
        holder.dataBinding?.apply {
            // Recharge rows get a fixed label instead of the record's title; any other kind shows
            // the title, or an empty string when the title is null.
            titleTv.text = when (item.kind) {
                "recharge" -> {
                    "购买果币"
                }
                else -> {
                    (item.title ?: "")
                }
            }
            dateTv.text = TimeUtils.conversionTime(item.created_at_timestamp)
            // Amount is left untouched when the payment kind is unknown
            when (item.kind) {
                null -> Unit
                "purchase" -> {
                    // Purchases show as outgoing, with a minus sign before the amount rounded to
                    // two places; a null amount leaves the text empty.
                    amountTv.text = item.amount?.let {
                        "-" + StringUtils.getNumRoundValue(it.toDouble(), 2)
                    } ?: ""
                    amountTv.setTextColor(
                        ContextCompat.getColor(
                            context, R.color.color_101012
                        )
                    )
                }
                else -> {
                    // Any non-null kind other than purchase, recharge included, counts as incoming
                    // and gets a plus sign and the second color.
                    amountTv.text = item.amount?.let {
                        "+" + StringUtils.getNumRoundValue(it.toDouble(), 2)
                    } ?: ""
                    amountTv.setTextColor(
                        ContextCompat.getColor(
                            context, R.color.color_E1635E
                        )
                    )
                }
            }
        }
    }
}
