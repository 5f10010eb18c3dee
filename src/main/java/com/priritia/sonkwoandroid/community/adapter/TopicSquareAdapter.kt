/*
 * Binds each TopicSquare into one data-binding row. It picks the icon background from the item's
 * type code and sets the title, highlighted when a keyword was given to the constructor. It then
 * writes the formatted view and comment counts with fixed suffixes. Both highlight colours are
 * resolved once and reused for every row.
 */
package com.priritia.sonkwoandroid.community.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.obnotro.base.ext.matchHighLight
import com.obnotro.base.ext.tryFormattedNumbers
import com.obnotro.common.widget.dsl.getCompatColor
import com.priritia.R
import com.priritia.databinding.ItemTopicSquareLayoutBinding
import com.priritia.sonkwoandroid.community.bean.TopicSquare

/**
 * With keyword left null, titles are shown as plain item names.
 */
class TopicSquareAdapter(val keyword:String?=null) :
    BaseQuickAdapter<TopicSquare, BaseDataBindingHolder<ItemTopicSquareLayoutBinding>>(R.layout.item_topic_square_layout) {

    /**
     * Lazy, so the adapter's context is first read during binding rather than at construction.
     */
    private val highLightColorOn by lazy {
        context.resources.getCompatColor(R.color.color_ED7C48)
    }
    private val highLightColorOff by lazy {
        context.resources.getCompatColor(R.color.color_101012)
    }

    override fun convert(
        holder: BaseDataBindingHolder<ItemTopicSquareLayoutBinding>,
        item: TopicSquare
    ) {
        holder.dataBinding?.apply {
            // 设置图标类型
            when (item.topicIconType) {
                "2" -> topicType.setBackgroundResource(R.drawable.topic_reward)   // 打赏
                "3" -> topicType.setBackgroundResource(R.drawable.topic_recommend)       // 推荐
                else -> topicType.setBackgroundResource(R.drawable.topic_tag)            // 标签
            }
            // 设置标题
            topicTitle.text = keyword?.let {
                // With a keyword but a null name, highlighting is skipped and the elvis chain
                // falls back to the name or an empty string, so the title is never set to null.
                item.name?.matchHighLight(it,highLightColorOn,highLightColorOff)
            }?:item.name?:""
            // 设置阅读量
            tvRead.text = "${item.viewCount?.tryFormattedNumbers()}浏览"
            // 设置讨论量
            tvDiscuss.text = "${item.commentCount?.tryFormattedNumbers()}讨论"
        }
    }
}
