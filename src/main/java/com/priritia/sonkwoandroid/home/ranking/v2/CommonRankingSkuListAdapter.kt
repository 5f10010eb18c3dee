/*
 * Binds each ranked game row. The row position plus one picks a medal image for ranks 1 to 3 or a
 * plain number after that. Trend arrows follow the item's up and down flags, and the item view is
 * drawn with the shared callback.
 */
package com.priritia.sonkwoandroid.home.ranking.v2

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.priritia.R
import com.priritia.databinding.CommonRankingSkuListItemBinding
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData

/**
 *
 * Description: 排行榜 游戏列表 Adapter
 */
class CommonRankingSkuListAdapter(val callback: RankingSkuListUICallback) :
    BaseQuickAdapter<PLPItemUIData, BaseDataBindingHolder<CommonRankingSkuListItemBinding>>(R.layout.item_common_ranking_sku_list){

    override fun convert(
        holder: BaseDataBindingHolder<CommonRankingSkuListItemBinding>,
        item: PLPItemUIData
    ) {

        // layoutPosition is zero-based, so the first row shows rank 1; the rank follows the
        // current row order, not a field of the item.
        val curRankingIndex = holder.layoutPosition + 1

        when (curRankingIndex) {
            1, 2, 3 -> {
                holder.dataBinding?.ivRank?.let {
                    it.visibility = View.VISIBLE
                    it.setImageResource(
                        when (curRankingIndex) {
                            1 -> R.drawable.ic_ranking_first
                            2-> R.drawable.ic_ranking_second
                            else -> R.drawable.ic_ranking_third
                        }
                    )
                }
                // Views are recycled, so each branch hides the other rank view; otherwise a reused
                // row could show both a medal and a number.
                holder.dataBinding?.tvRank?.visibility = View.GONE
            }

            else -> {
                holder.dataBinding?.tvRank?.let {
                    it.visibility = View.VISIBLE
                    it.text = curRankingIndex.toString()
                }
                holder.dataBinding?.ivRank?.visibility = View.GONE
            }
        }

        holder.dataBinding?.ivTrendArrowUp?.visibility = if (item.isTrendUp) View.VISIBLE else View.GONE
        holder.dataBinding?.ivTrendArrowDown?.visibility = if (item.isTrendDown) View.VISIBLE else View.GONE

        holder.dataBinding?.viewRankingPlpItem?.let {
            // The position is stored on the item before display so that click tracking can later
            // report it as position plus one.
            item.listPosition = holder.layoutPosition
            it.display(item, callback)
        }
    }
}
