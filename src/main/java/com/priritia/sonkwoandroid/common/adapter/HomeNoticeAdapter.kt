/*
 * Binds NoticeBean rows through data binding and makes each row open its link when tapped, either
 * as a post detail page or through the general router.
 */
package com.priritia.sonkwoandroid.common.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.obnotro.base.router.routing
import com.priritia.R
import com.priritia.databinding.HomeNoticeItemLayoutBinding
import com.priritia.sonkwoandroid.home.bean.NoticeBean
import com.priritia.sonkwoandroid.utils.PageSkipUtils

class HomeNoticeAdapter :
    BaseQuickAdapter<NoticeBean, BaseDataBindingHolder<HomeNoticeItemLayoutBinding>>(R.layout.home_notice_item_layout) {
    override fun convert(
        holder: BaseDataBindingHolder<HomeNoticeItemLayoutBinding>,
        item: NoticeBean
    ) {
        holder.dataBinding?.noticeBean=item
        holder.dataBinding?.noticeItem?.setOnClickListener {
            // A post link passes its last path segment as the id, so ".../posts/123" gives id
            // "123" for PostDetailPage. Blank links and all other links go to routing unchanged.
            if (item.link.isNotBlank()&&item.link.contains("/posts")){
                val split = item.link.split("/")
                val id = split[split.size - 1]
                val params = hashMapOf<String, String>()
                params["id"] = id
                PageSkipUtils.toPage(context, "PostDetailPage", params)
            }else{
                context.routing(item.link)
            }
        }
    }
}
