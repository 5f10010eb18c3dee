/*
 * Binds wallet transaction records into rows showing a title, a formatted time and a signed,
 * colored amount. Each missing or unparsable field falls back to an empty string.
 */
package com.priritia.sonkwoandroid.wallet.adapter

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.obnotro.base.dal.endpoints.forum.response.WalletDetailItemModel
import com.obnotro.base.utils.TimeUtils
import com.priritia.R
import com.priritia.databinding.WalletDealDetailItemBinding

class WalletDealAdapterV2 : BaseQuickAdapter<WalletDetailItemModel,BaseDataBindingHolder<WalletDealDetailItemBinding>>(R.layout.wallet_deal_detail_item) {
    override fun convert(holder: BaseDataBindingHolder<WalletDealDetailItemBinding>, item: WalletDetailItemModel) {
        holder.dataBinding?.apply {
            titleTv.text = item.title ?: ""
            // createdAtMs arrives as a string, and a value that is not a valid long leaves the
            // date blank.
            dateTv.text = item.createdAtMs?.toLongOrNull()?.let { TimeUtils.conversionTimeInMs(it) } ?: ""
            // String.toBoolean is true only for "true" ignoring case. Null or any other text is
            // treated as a deduction.
            val isAdd = item.increase?.toBoolean() ?: false
            amountTv.setTextColor(if (isAdd) ContextCompat.getColor(context, R.color.color_E1635E) else ContextCompat.getColor(context, R.color.color_101012))
            // The amount string is prefixed as-is, so "12.5" with increase "true" shows "+12.5",
            // and with "false" shows "-12.5".
            amountTv.text = item.amount?.let {
                "${if (isAdd) "+" else "-"}$it"
            } ?: ""
        }
    }

}
