/*
 * Binds UserRankList rows into the same community row layout, but here rank is one-based and may
 * be null. Along with setting the views, each bind writes derived display fields back onto the
 * item: rankImage, rankTxtOrImg, rankType and upImage. The item is therefore changed by being
 * shown. Rows whose isLoginUser is true are passed to the listener so the host can display the
 * signed-in user's own entry.
 */
package com.priritia.sonkwoandroid.home.adapter

import android.view.View
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.obnotro.base.utils.loadCircleCrop
import com.obnotro.base.utils.loadNormal
import com.priritia.R
import com.priritia.databinding.UserCommunityCommonItemBinding
import com.priritia.sonkwoandroid.home.bean.UserRankList

/**
 * 用户社区排行adapter
 */
class UserRankCommonAdapter :
    BaseQuickAdapter<UserRankList, BaseDataBindingHolder<UserCommunityCommonItemBinding>>(
        R.layout.user_community_common_item
    ) {

    /**
     * It can be set directly or through setShowUserSelfListener; while it is null, logged-in rows
     * are not reported.
     */
    var listener: ShowUserSelfListener? = null
    override fun convert(
        holder: BaseDataBindingHolder<UserCommunityCommonItemBinding>,
        item: UserRankList
    ) {
        val db = holder.dataBinding
        db?.apply {

            if (item.rank != null) {
                // Ranks 1 to 3 get medal images, and higher ranks are shown as they are, so rank 4
                // shows "4", unlike the zero-based numbering in CommunityRankCommonAdapter.
                when (item.rank) {
                    1 -> {
                        rankImg.visibility = View.VISIBLE
                        rankImg.loadNormal(
                            R.drawable.rank_first_img
                        )
                        rankTv.visibility = View.GONE

                        // Keeps the chosen medal drawable on the item, so after binding the item
                        // carries the same resource the row shows.
                        item.rankImage = R.drawable.rank_first_img
                    }
                    2 -> {
                        rankImg.visibility = View.VISIBLE
                        rankImg.loadNormal(R.drawable.rank_second_img)
                        rankTv.visibility = View.GONE
                        item.rankImage = R.drawable.rank_second_img
                    }
                    3 -> {
                        rankImg.visibility = View.VISIBLE
                        rankImg.loadNormal(R.drawable.rank_third_img)
                        rankTv.visibility = View.GONE
                        item.rankImage = R.drawable.rank_third_img
                    }
                    else -> {
                        rankImg.visibility = View.GONE
                        rankTv.visibility = View.VISIBLE
                        rankTv.text = "${item.rank}"
                        // Marks the item as showing a text rank; the medal branches leave this
                        // field as it was.
                        item.rankTxtOrImg = true
                    }
                }
            } else {
                // With no rank, neither a medal nor a number is shown.
                rankImg.visibility = View.GONE
                rankTv.visibility = View.VISIBLE

                rankTv.text = ""
            }

            // A null avatar becomes an empty string, and base_info_head_img is passed for both
            // drawable arguments.
            gameImg.loadCircleCrop(
                item?.avatar ?: "", false, R.drawable.base_info_head_img,
                R.drawable.base_info_head_img
            )
            gameNameTv.text = item.userName
            // A null count is shown as "0".
            amountTv.text = (item.count ?: 0).toString()

            // Trend marker: a null flag gives a flat line with rankType 2, true gives an up arrow
            // with 0, and false gives a down arrow with 1.
            if (item.rankUpFlag == null) {
                ContextCompat.getDrawable(context, R.drawable.rank_line)?.apply {
                    // setCompoundDrawables draws nothing useful without bounds, so the drawable's
                    // minimum size is set first.
                    setBounds(
                        0, 0,
                        minimumWidth, minimumHeight
                    )
                    amountTv.setCompoundDrawables(null, null, this, null)
                }
                item.rankType = 2
                item.upImage = R.drawable.rank_line
            } else {
                // The null case is handled above, so the flag is read as a plain Boolean here.
                if (item.rankUpFlag!!) {
                    ContextCompat.getDrawable(context, R.drawable.rank_up)
                        ?.apply {
                            setBounds(
                                0, 0,
                                minimumWidth, minimumHeight
                            )
                            amountTv.setCompoundDrawables(null, null, this, null)
                        }
                    item.rankType = 0
                    item.upImage = R.drawable.rank_up
                } else {
                    ContextCompat.getDrawable(context, R.drawable.rank_down)
                        ?.apply {
                            setBounds(
                                0, 0,
                                minimumWidth, minimumHeight
                            )
                            amountTv.setCompoundDrawables(null, null, this, null)
                        }
                    item.rankType = 1
                    item.upImage = R.drawable.rank_down
                }
            }

            // This fires on every bind of that row, so scrolling it back into view calls the
            // listener again.
            if (item.isLoginUser == true) { //显示当前用信息
                listener?.show(item)
            }
        }
    }

    fun setShowUserSelfListener(listener: ShowUserSelfListener) {
        this.listener = listener
    }

    /**
     * Callback that receives the logged-in user's rank item as it is bound.
     */
    interface ShowUserSelfListener {
        fun show(item: UserRankList?)
    }
}
