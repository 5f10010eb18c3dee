/*
 * Shows hot topics as header items, each displaying only the topic's name.
 */
package com.priritia.sonkwoandroid.community.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.priritia.R
import com.priritia.databinding.CommunityResultHeaderItemBinding
import com.priritia.sonkwoandroid.community.bean.HotTopicData

class HallTopicAdapter : BaseQuickAdapter<HotTopicData, BaseDataBindingHolder<CommunityResultHeaderItemBinding>>(R.layout.community_result_header_item) {

    override fun convert(holder: BaseDataBindingHolder<CommunityResultHeaderItemBinding>, item: HotTopicData) {
        // A null name is shown as empty text. Nothing is set when the binding or its text view is
        // null.
        holder.dataBinding?.headerItemTv?.text = item.name ?: ""
    }

}
