/*
 * Type-2 row provider that MessageChatAdapter uses for any role other than 0 or 1. It inflates
 * chat_time_layout, and its convert binds nothing, so the row shows the layout exactly as
 * inflated.
 */
package com.priritia.sonkwoandroid.messagecenter.adapter

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.priritia.R
import com.priritia.sonkwoandroid.messagecenter.bean.ChatMultiItemBean

class ChatOtherProvider(
    override val itemViewType: Int = 2,
    override val layoutId: Int = R.layout.chat_time_layout
) : BaseItemProvider<ChatMultiItemBean>() {

    override fun convert(helper: BaseViewHolder, item: ChatMultiItemBean) {
    }

}
