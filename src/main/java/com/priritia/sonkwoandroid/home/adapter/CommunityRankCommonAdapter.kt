/*
 * Binds GameExamBean items into the shared user community row and picks either a medal image or a
 * plain number for each row's rank. Rows are recycled, so every branch sets the visibility of both
 * rankImg and rankTv, and nothing from a previously bound item stays visible.
 */
package com.priritia.sonkwoandroid.home.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.obnotro.base.utils.loadNormal
import com.priritia.R
import com.priritia.databinding.UserCommunityCommonItemBinding
import com.priritia.sonkwoandroid.home.bean.GameExamBean

/**
 * 用户社区排行adapter
 */
class CommunityRankCommonAdapter :
    BaseQuickAdapter<GameExamBean, BaseDataBindingHolder<UserCommunityCommonItemBinding>>(
        R.layout.user_community_common_item
    ) {
    override fun convert(
        holder: BaseDataBindingHolder<UserCommunityCommonItemBinding>,
        item: GameExamBean
    ) {
        // A null binding means the row is left unbound.
        val db = holder.dataBinding
        db?.apply {
            // rank is zero-based: the first three places show a medal image
            when (item.rank) {
                0 -> {
                    rankImg.visibility = View.VISIBLE

                    rankImg.loadNormal(
                        R.drawable.rank_first_img
                    )

                    rankTv.visibility = View.GONE

                }
                1 -> {
                    rankImg.visibility = View.VISIBLE
                    rankImg.loadNormal(R.drawable.rank_second_img)

                    rankTv.visibility = View.GONE
                }
                2 -> {
                    rankImg.visibility = View.VISIBLE
                    rankImg.loadNormal(R.drawable.rank_third_img)

                    rankTv.visibility = View.GONE
                }
                else -> {
                    rankImg.visibility = View.GONE
                    rankTv.visibility = View.VISIBLE

                    // Turns the zero-based rank into a place number, so rank 3 shows "4".
                    rankTv.text = "${item.rank + 1}"
                }
            }
        }
    }
}
