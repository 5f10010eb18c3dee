/*
 * Binds private-message conversations into item_private_message rows. Each row shows the peer's
 * nickname and avatar, the time and text of the conversation's private_message, and an unread
 * marker.
 */
package com.priritia.sonkwoandroid.messagecenter.adapter

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.obnotro.base.utils.loadCircleCrop
import com.obnotro.base.utils.TimeUtils
import com.priritia.R
import com.priritia.databinding.ItemPrivateMessageBinding
import com.priritia.sonkwoandroid.messagecenter.bean.Conversation

/**
 * 私信适配器
 */
class MessageAdapter: BaseQuickAdapter<Conversation, BaseDataBindingHolder<ItemPrivateMessageBinding>>(R.layout.item_private_message) {
    override fun convert(holder: BaseDataBindingHolder<ItemPrivateMessageBinding>, item: Conversation) {
        holder.dataBinding?.apply {
            line.background = if (item.line) {
                ContextCompat.getDrawable(context,R.color.color_EBEBF1)
            } else {
                ContextCompat.getDrawable(context,R.color.white)
            }
            tvName.text = item.target.nickname
            // Any avatar URL containing "default" is replaced by the bundled head drawable instead
            // of being loaded from the network.
            if (item.target.avatar.contains("default")) {
                headImg.loadCircleCrop(R.drawable.base_info_head_img)
            } else {
                headImg.loadCircleCrop(item.target.avatar)
            }
            // created_at_timestamp is treated as seconds and scaled to milliseconds before
            // formatting. For example, 60 becomes 60000.
            tvTime.text = TimeUtils.timestampToDate(item.private_message.created_at_timestamp * 1000)
            content.text = item.private_message.content
            // The unread badge shows for any positive count and is hidden on zero or a negative
            // count.
            unread.isVisible = item.unread_count > 0
        }

    }

}
