/*
 * Shows each string as one row of item_message_reply_adapter_item, converting it with
 * StringUtils.htmlToString.
 */
package com.priritia.sonkwoandroid.messagecenter.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.obnotro.base.utils.StringUtils
import com.priritia.R
import com.priritia.databinding.ItemMessageReplyAdapterItemBinding

class ReplayAndEvaluateAdapter: BaseQuickAdapter<String, BaseDataBindingHolder<ItemMessageReplyAdapterItemBinding>>(R.layout.item_message_reply_adapter_item) {
    override fun convert(holder: BaseDataBindingHolder<ItemMessageReplyAdapterItemBinding>, item: String) {
        holder.dataBinding?.apply {
            // Only this text view is bound, so what a recycled row shows depends solely on the
            // current string.
            content.text = StringUtils.htmlToString(item)
        }
    }

}
