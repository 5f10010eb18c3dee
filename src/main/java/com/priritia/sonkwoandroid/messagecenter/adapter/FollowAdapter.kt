/*
 * Binds like and follow notifications into item_message_like rows, one FollowMessage per row,
 * through the quick-adapter convert callback. Every row gets divider, avatar, time, name and an
 * action label. Only "like" rows show a title, taken from whatever the user's like pointed at.
 * "follow" rows hide the title.
 */
package com.priritia.sonkwoandroid.messagecenter.adapter

import android.view.View

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.obnotro.base.utils.loadCircleCrop
import com.priritia.R
import com.priritia.databinding.ItemMessageLikeBinding
import com.priritia.sonkwoandroid.messagecenter.bean.FollowMessage

class FollowAdapter : BaseQuickAdapter<FollowMessage, BaseDataBindingHolder<ItemMessageLikeBinding>>(R.layout.item_message_like) {
    override fun convert(holder: BaseDataBindingHolder<ItemMessageLikeBinding>, item: FollowMessage) {
        holder.dataBinding?.apply {
            // The line flag picks the divider colour. getDrawable on a colour resource gives a
            // ColorDrawable tied to the item's context.
            line.background = if (item.line) {
                ContextCompat.getDrawable(context,R.color.color_EBEBF1)
            } else {
                ContextCompat.getDrawable(context,R.color.white)
            }
            // A null avatar is passed as an empty string. The same head drawable serves as both
            // placeholder and error image.
            headImg.loadCircleCrop(item.relation.avatar ?: "", placeholderResId = R.drawable.base_info_head_img, errorResId = R.drawable.base_info_head_img)
            tvTime.text = item.timeContent
            if (item.kinds == "like") {
                title.visibility = View.VISIBLE
                // Title priority for likes is the post, then the post under a comment, then a
                // reply's headline, then the reply's post. For example, a like on a reply that has
                // both a headline and a post shows the headline title.
                if (item.relation.post != null) {
                    title.text = item.relation.post.title ?: ""
                } else if (item.relation.comment != null) {
                    title.text = item.relation.comment.post?.title ?: ""
                } else if (item.relation.reply != null) {
                    if (item.relation.reply.headline != null) {
                        title.text = item.relation.reply.headline.title ?: ""
                    } else if (item.relation.reply.post != null) {
                        title.text = item.relation.reply.post.title ?: ""
                    }
                }
            } else if (item.kinds == "follow") {
                title.visibility = View.GONE
            }
            tvName.text = item.relation.name
            // Only "like" gets the like label. Every other kind, "follow" or not, gets the follow
            // label.
            operate.text = if (item.kinds == "like") "赞了你" else "关注了你"
        }

    }

}
