/*
 * Fills community group rows from CommunityGroupData: a logo with rounded corners, the name with a
 * leading hash, and the follower and post counts after fixed text prefixes.
 */
package com.priritia.sonkwoandroid.common.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.obnotro.base.ext.displayImage
import com.obnotro.base.ext.dp
import com.obnotro.common.bean.CommunityGroupData
import com.priritia.R
import com.priritia.databinding.CommunityGroupItemBinding

class CommunityGroupAdapter :
    BaseQuickAdapter<CommunityGroupData, BaseDataBindingHolder<CommunityGroupItemBinding>>(R.layout.community_group_item) {
    override fun convert(
        holder: BaseDataBindingHolder<CommunityGroupItemBinding>,
        item: CommunityGroupData
    ) {
        holder.dataBinding?.run {
            // A null or blank logo is passed as an empty string, and the 2dp radius is converted
            // to whole pixels.
            groupImg.displayImage(
                item.logo?.takeIf { it.isNotBlank() } ?: "",
                cornersRadiusPx = 2.dp.toInt()
            )

            // A null name still shows the bare "#".
            groupName.text = ("#${item.name ?: ""}")
            attentionAmount.text = ("关注数${item.followNum}")
            cardTv.text = ("帖子数${item.postTotalNum}")
        }
    }
}
