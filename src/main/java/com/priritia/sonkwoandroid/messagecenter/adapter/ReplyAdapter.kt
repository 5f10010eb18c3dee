/*
 * Binds comment and reply notifications (Message) into the shared item_message_reply layout,
 * naming the action from item.kind. Title and content are cleared, then filled from the comment
 * relation or the reply relation. Unlike MentionAdapter, this text is shown as given, with no HTML
 * conversion. Deleted relations get a deleted notice built from the same action word in place of
 * their content.
 */
package com.priritia.sonkwoandroid.messagecenter.adapter

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.obnotro.base.utils.loadCircleCrop
import com.priritia.R
import com.priritia.databinding.ItemMessageReplyBinding
import com.priritia.sonkwoandroid.messagecenter.bean.Message

class ReplyAdapter: BaseQuickAdapter<Message, BaseDataBindingHolder<ItemMessageReplyBinding>>(R.layout.item_message_reply) {
    override fun convert(holder: BaseDataBindingHolder<ItemMessageReplyBinding>, item: Message) {
        holder.dataBinding?.apply {
            // When kind is "1" the action is a comment on the user's post. Any other value is a
            // reply to the user's comment. This choice also drives the final action label and the
            // deleted notice.
            val behavior = if (item.kind == "1") {
                "评论"
            } else {
                "回复"
            }
            line.background = if (item.line) {
                ContextCompat.getDrawable(context,R.color.color_EBEBF1)
            } else {
                ContextCompat.getDrawable(context,R.color.white)
            }
            headImg.loadCircleCrop(item.relation.account.avatar, placeholderResId = R.drawable.base_info_head_img, errorResId = R.drawable.base_info_head_img)
            tvTime.text = item.timeContent
            tvName.text = item.relation.account.nickname
            title.text = ""
            tvContent.text = ""
            // The inner comment's post title is set first, and the outer post title overwrites it
            // when present. The review blocks below then take precedence over both.
            item.relation.comment?.apply {
                comment?.apply {
                    post?.let {
                        title.text = it.title
                    }
                }
                post?.let {
                    title.text = it.title
                }
                original?.apply {
                    tvContent.text = comment_cooked
                }
                // A Steam or Epic review puts comment_cooked, or a fixed game-review label when
                // that is null, in the title. Epic runs last and wins.
                steam_review?.apply {
                    title.text = comment_cooked ?: "一篇游戏点评"
                }
                epic_review?.apply {
                    title.text = comment_cooked ?: "一篇游戏点评"
                }
                // This sets the final content for comments: the deleted notice, else
                // comment_cooked, else empty when null. It replaces anything set earlier in this
                // block.
                tvContent.text = if (item.relation.isDeleted) {
                    "该$behavior" + "已删除"
                } else {
                    comment_cooked?:""
                }
            }
            item.relation.reply?.apply {
                // With a nested reply, the deepest headline is applied first and its parent's
                // headline then overwrites it. Without one, the reply's own headline supplies the
                // title and content.
                if (reply != null) {
                    this.reply?.apply {
                        reply?.apply {
                            headline?.let {
                                title.text = it.title
                                tvContent.text = content
                            }
                        }
                        headline?.let {
                            title.text = it.title
                            tvContent.text = content
                        }
                    }
                } else {
                    headline?.let {
                        title.text = it.title
                        tvContent.text = content
                    }
                }
                // Falls back to the reply content as the title only when no headline title was set above.
                val headlineShown = if (reply != null) reply?.headline != null || reply?.reply?.headline != null else headline != null
                // For example, a top-level reply with no headline shows its own content as the
                // title. A nested reply whose chain has a headline keeps that headline's title.
                if (!headlineShown) title.text = content

                // This check runs after both branches, so a deleted reply always shows the notice,
                // whichever headline was used.
                if (item.relation.isDeleted) {
                    tvContent.text = "该$behavior" + "已删除"
                }
            }

            // This uses the same kind test as behavior. Kind "1" ends with "your post" and every
            // other kind with "your comment".
            operate.text = if (item.kind == "1") "$behavior" +"了你的帖子" else "$behavior" +"了你的评论"
        }

    }

}
