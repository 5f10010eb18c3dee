/*
 * Binds an incoming chat message into the chat_him_layout row: a width-capped text bubble, a
 * circular avatar, a formatted timestamp and an optional sensitive-content notice.
 * MessageChatAdapter sends rows here when a message's role is 1. Everything comes from
 * item.chatContent, and no state is kept between rows.
 */
package com.priritia.sonkwoandroid.messagecenter.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obnotro.base.ext.dp
import com.obnotro.base.utils.TimeUtils
import com.obnotro.base.utils.loadCircleCrop
import com.obnotro.base.utils.screenWidth
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.widget.dsl.bgWithCorner
import com.priritia.R
import com.priritia.sonkwoandroid.messagecenter.bean.ChatMultiItemBean

/**
 * The default itemViewType of 1 must equal the value MessageChatAdapter.getItemType returns for
 * role 1, or these rows are not routed here.
 */
class ChatHimProvider(
    override val itemViewType: Int = 1,
    override val layoutId: Int = R.layout.chat_him_layout
) : BaseItemProvider<ChatMultiItemBean>() {

    override fun convert(helper: BaseViewHolder, item: ChatMultiItemBean) {
        helper.getView<TextView>(R.id.him_speak).apply {
            // The cap leaves 50.dp on each side of the bubble. For example, if 50.dp is 150 px on
            // a 1080 px wide screen, the text wraps at 780 px.
            maxWidth = screenWidth() - 50.dp.toInt() * 2
            text = item.chatContent.content
            background = bgWithCorner(R.color.color_F7F7F7, 4.dp)
        }

        helper.getView<ImageView>(R.id.him_header).apply {
            // A null header becomes an empty string, and the same head image is used as both
            // placeholder and error drawable.
            loadCircleCrop(item.chatContent?.header ?: "", placeholderResId = R.drawable.base_info_head_img, errorResId = R.drawable.base_info_head_img)
        }
        // The time label is written only when time is non-null. Today shows only the hour format,
        // yesterday adds the 昨天 prefix, and older times use conversionTimeNoSecond1.
        item.chatContent.time?.let {
            helper.getView<TextView>(R.id.tv_time).apply {
                text =
                    if (TimeUtils.isToday(it))
                        TimeUtils.conversionTimeHourTime1(it)
                    else if (TimeUtils.isYesterday(it))
                        "昨天 ${TimeUtils.conversionTimeHourTime1(it)}"
                    else
                        TimeUtils.conversionTimeNoSecond1(it)
            }
        }
        helper.getView<TextView>(R.id.sensitive_Text).apply {
            // sensitiveContent must not be null, because the !! throws. Blank text hides the label
            // through the elvis branch, and any other text shows it.
            item.chatContent.sensitiveContent!!.takeIf { it.isNotBlank() }?.let {
                ObnotroUIUtil.visible(this)
                text = it
            } ?: let {
                ObnotroUIUtil.hide(this)
            }

        }

    }

}
