/*
 * Binds each PrivateMessageData to an item_private_message row. It turns swiping on or off per
 * item, picks the divider colour, and shows the name, avatar, time and last message, using empty
 * text for null strings. The unread badge is shown only for a positive count.
 */
package com.priritia.sonkwoandroid.messagecenter.adapter

import android.view.View
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.obnotro.base.utils.loadCircleCrop
import com.priritia.R
import com.priritia.databinding.ItemPrivateMessageBinding
import com.priritia.sonkwoandroid.messagecenter.bean.PrivateMessageData

class PrivateMessageAdapter : BaseQuickAdapter<PrivateMessageData, BaseDataBindingHolder<ItemPrivateMessageBinding>>(R.layout.item_private_message) {

    override fun convert(holder: BaseDataBindingHolder<ItemPrivateMessageBinding>, item: PrivateMessageData) {
        holder.dataBinding?.apply {

            this.slide.setSwipeEnable(item.canSwipe)
            this.line.background = if (item.line) ContextCompat.getDrawable(context, R.color.color_EBEBF1) else ContextCompat.getDrawable(context, R.color.white)

            this.tvName.text = item.nickName ?: ""
            item.avatar?.apply {
                // A String avatar containing "default" anywhere uses the bundled head image, while
                // other strings and non-String avatars go to loadCircleCrop unchanged; a null
                // avatar loads nothing.
                if (this is String) {
                    if (this.contains("default")) {//默认头像
                        headImg.loadCircleCrop(R.drawable.base_info_head_img)
                    } else {
                        headImg.loadCircleCrop(this)//加载用户头像
                    }
                } else {
                    headImg.loadCircleCrop(this)
                }
            }

            this.tvTime.text = item.timeContent
            this.content.text = item.lastMsgContent ?: ""
            // A null, zero or negative count hides the badge, but the text below is still set, to
            // "0" for null; unreadNum 3 gives a visible "3".
            this.unread.visibility = if (item.unreadNum != null && item.unreadNum!! > 0) View.VISIBLE else View.GONE

            this.unread.text =(item.unreadNum ?: 0).toString()
        }
    }
}
