/*
 * Binds @-mention notifications (Message) into item_message_reply rows, filling avatar, name,
 * time, a title and a content line. Title and content are cleared first. They are then overwritten
 * by a chain of null-checked blocks over the comment and reply relations, so a block that runs
 * later wins. Finally, content that is little more than an @-handle is replaced by a generic
 * prompt.
 */
package com.priritia.sonkwoandroid.messagecenter.adapter

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.obnotro.base.utils.loadCircleCrop
import com.obnotro.base.utils.StringUtils
import com.priritia.MainActivity
import com.priritia.R
import com.priritia.databinding.ItemMessageReplyBinding
import com.priritia.sonkwoandroid.messagecenter.bean.Message

class MentionAdapter: BaseQuickAdapter<Message, BaseDataBindingHolder<ItemMessageReplyBinding>>(R.layout.item_message_reply) {
    override fun convert(holder: BaseDataBindingHolder<ItemMessageReplyBinding>, item: Message) {
        holder.dataBinding?.apply {
            line.background = if (item.line) {
                ContextCompat.getDrawable(context,R.color.color_EBEBF1)
            } else {
                ContextCompat.getDrawable(context,R.color.white)
            }
            headImg.loadCircleCrop(item.relation.account.avatar, placeholderResId = R.drawable.base_info_head_img, errorResId = R.drawable.base_info_head_img)
            tvTime.text = item.timeContent
            tvName.text = item.relation.account.nickname
            // Rows are recycled, so clearing here means a message with neither a comment nor a
            // reply shows a blank title and content.
            title.text = ""
            tvContent.text = ""
            item.relation.comment?.apply {
                // The inner comment is read first. The outer comment's post, comment_cooked and
                // original blocks below then overwrite its values wherever they are present.
                comment?.apply {
                    post?.let {
                        title.text = it.title
                    }
                    // Content goes through StringUtils.htmlToString here, unlike ReplyAdapter,
                    // which shows comment_cooked as given.
                    comment_cooked?.apply {
                        tvContent.text = StringUtils.htmlToString(this)
                    }
                    original?.apply {
                        tvContent.text = StringUtils.htmlToString(comment_cooked)
                    }
                }
                post?.let {
                    title.text = it.title
                }
                comment_cooked?.apply {
                    tvContent.text = StringUtils.htmlToString(this)
                }
                original?.apply {
                    tvContent.text = StringUtils.htmlToString(comment_cooked)
                }
                // A Steam or Epic review replaces the title with comment_cooked, or with a fixed
                // game-review label when that is null. The Epic block runs last, so it wins when
                // both exist.
                steam_review?.apply {
                    title.text = comment_cooked ?: "一篇游戏点评"
                }
                epic_review?.apply {
                    title.text = comment_cooked ?: "一篇游戏点评"
                }
                // isDeleted is read from the relation, not from the comment. It overrides any
                // content set above.
                if (item.relation.isDeleted) {
                    tvContent.text = "该评论已删除"
                }
            }
            // The reply block runs after the comment block, so for a relation carrying both, the
            // reply values win wherever they are set.
            item.relation.reply?.apply {
                headline?.let {
                    title.text = it.title
                    tvContent.text = StringUtils.htmlToString(content)
                }
                // The lookup goes three levels deep. The innermost reply's headline is applied
                // first, then its parent's headline overwrites the title and content when present.
                this.reply?.apply {
                    reply?.apply {
                        headline?.let {
                            title.text = it.title
                            tvContent.text = StringUtils.htmlToString(content)
                        }
                    }
                    headline?.let {
                        title.text = it.title
                        tvContent.text = StringUtils.htmlToString(content)
                    }
                }
                if (item.relation.isDeleted) {
                    tvContent.text = "该回复已删除"
                }
            }
            operate.text = "@了你"
            // The content becomes a tap-for-details prompt in four cases. The first is when it is
            // exactly "@" plus the current user's nickname. The second is when it starts with "@"
            // and the token after the first space is empty: "@bob " splits into ["@bob",""], whose
            // index 1 is "". The third is when it splits on spaces into exactly three parts with
            // empty ends, as " x " does. The fourth is when it starts with "@" and has no space at
            // all, as "@bob" does.
            if (tvContent.text == "@"+ MainActivity.userInfo?.nickname
                || (tvContent.text.startsWith("@") && tvContent.text.split(" ").size > 1 && tvContent.text.split(" ")[1] =="")
                || (tvContent.text.startsWith(" ") &&tvContent.text.split(" ").size == 3 && tvContent.text.split(" ")[0] =="" && tvContent.text.split(" ")[2] =="")
                || (tvContent.text.startsWith("@") &&!tvContent.text.contains(" "))) {
                tvContent.text = "点击查看详情"
            }
        }


    }
}
