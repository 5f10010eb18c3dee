/*
 * Binds each ServerMessage into one item_article_review row through data binding. BaseQuickAdapter
 * calls convert once per row, and everything shown comes from that one item, so no state is shared
 * between rows.
 */
package com.priritia.sonkwoandroid.messagecenter.adapter

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.obnotro.base.utils.TimeUtils
import com.priritia.R
import com.priritia.databinding.ItemArticleReviewBinding
import com.priritia.sonkwoandroid.messagecenter.bean.ServerMessage

//搜果君列表
class ObnotroServerAdapter : BaseQuickAdapter<ServerMessage, BaseDataBindingHolder<ItemArticleReviewBinding>>(R.layout.item_article_review) {
    override fun convert(holder: BaseDataBindingHolder<ItemArticleReviewBinding>, item: ServerMessage) {
        holder.dataBinding?.apply {
            line.background = if (item.line) {
                ContextCompat.getDrawable(context, R.color.color_EBEBF1)
            } else {
                ContextCompat.getDrawable(context, R.color.white)
            }
            // A null content shows as empty text rather than leaving the previous row's text.
            tvContent.text = item.content?:""
            // The stored timestamp is scaled by 1000 before formatting, so 1700000000 is passed on
            // as 1700000000000.
            tvTime.text = TimeUtils.timestampToDate(item.created_at_timestamp * 1000)
        }
    }
}
