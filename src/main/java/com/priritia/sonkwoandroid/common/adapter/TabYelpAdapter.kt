/*
 * Binds each YelpBean review into a data-bound row. The bean is set on the binding, and a
 * recommended badge appears only when status is exactly "recommended". Nickname, play time in
 * hours, a rounded avatar and a publish-time label are then filled in.
 */
package com.priritia.sonkwoandroid.common.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.obnotro.base.utils.TimeUtils
import com.obnotro.base.utils.loadRoundedCorners
import com.obnotro.common.bean.YelpBean
import com.priritia.R
import com.priritia.databinding.YelpItemLayoutBinding

class TabYelpAdapter: BaseQuickAdapter<YelpBean, BaseDataBindingHolder<YelpItemLayoutBinding>>(R.layout.yelp_item_layout) {
    override fun convert(holder: BaseDataBindingHolder<YelpItemLayoutBinding>, item: YelpBean) {
        holder.dataBinding?.apply {
            this.yelpBean = item
            this.recomendTv.visibility = if(item.status =="recommended") View.VISIBLE else View.GONE
            this.personName.text = if (item.nickname.isNotEmpty()) item.nickname else ""
            this.playTimeTv.text = "游戏时长" + item.playtime + " h"
            yelpUserHeader.loadRoundedCorners(item.avatar, 100f)
            // published_at_timestamp is converted to a Long and passed, along with the current
            // time in milliseconds, to TimeUtils.differentDays; the result is shown as plain text.
            val publishTime = item.published_at_timestamp.toLong()
            personYelpTime.text = "${TimeUtils.differentDays(System.currentTimeMillis(), publishTime)}"
        }
    }
}
