/*
 * Fills each community group card from a CommunityGroupUIData through data binding: logo, name
 * with a leading '#', follower count and post count, each count shown after a fixed Chinese label.
 */
package com.priritia.sonkwoandroid.pdp.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.obnotro.base.ext.displayImage
import com.obnotro.base.ext.dp
import com.priritia.R
import com.priritia.databinding.CommunityGroupItemBinding
import com.priritia.sonkwoandroid.community.kit.CommunityGroupUIData

class SkuGroupAdapter: BaseQuickAdapter<CommunityGroupUIData, BaseDataBindingHolder<CommunityGroupItemBinding>>(R.layout.community_group_item) {

    override fun convert(holder: BaseDataBindingHolder<CommunityGroupItemBinding>, item: CommunityGroupUIData) {
        holder.dataBinding?.apply {
            // A null or blank logo URL is replaced by an empty string before displayImage is
            // called, with corners rounded to 2dp.
            groupImg.displayImage(item.groupLogoImgUrl.takeIf { it.isNullOrBlank().not() } ?: "", cornersRadiusPx = 2.dp.toInt())
            groupName.text="#" + (item.groupName ?: "")
            attentionAmount.text="关注数" + (item.followCount)
            cardTv.text="帖子数" + (item.postCount)
        }
    }
}
