/*
 * Fills each mine_community_item row from a MyCommunityBean; BaseQuickAdapter calls convert for
 * each bound row, and the label reads MainActivity's login state at that moment.
 */
package com.priritia.sonkwoandroid.mine.adapter

import androidx.core.view.isVisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.obnotro.base.utils.loadNormal
import com.priritia.MainActivity
import com.priritia.R
import com.priritia.databinding.MineCommunityItemBinding
import com.priritia.sonkwoandroid.mine.bean.MyCommunityBean

class MineCommunityAdapter: BaseQuickAdapter<MyCommunityBean, BaseDataBindingHolder<MineCommunityItemBinding>>(R.layout.mine_community_item) {
    override fun convert(
        holder: BaseDataBindingHolder<MineCommunityItemBinding>,
        item: MyCommunityBean
    ) {
        holder.dataBinding?.apply {
            if (MainActivity.isLogin()) {
                // When logged in, the label is the name, a space, then the amount: name Posts with
                // amount 3 shows "Posts 3".
                gridTxt.text = "${item.name} ${(item.amount)}"
            } else {
                gridTxt.text = item.name.toString()
            }

            gridImg.loadNormal(item.img)
            // Dot visibility follows showDot alone, whatever the login state.
            vRedDot.isVisible = item.showDot
        }
    }
}
