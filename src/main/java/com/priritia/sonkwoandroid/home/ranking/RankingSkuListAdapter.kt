/*
 * Binds PLPItemUIData rows into ranking list items for BaseQuickAdapter. Each row gets a rank
 * marker from its adapter position: a drawable for the top three and a number for the rest. The
 * item content is then drawn by viewSimplePlpItem with the shared click callback.
 */
package com.priritia.sonkwoandroid.home.ranking

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.priritia.R
import com.priritia.databinding.RankingSkuListItemBinding
import com.priritia.sonkwoandroid.kit.PLPCallback
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData

class RankingSkuListAdapter(
    val callback: PLPCallback
) : BaseQuickAdapter<PLPItemUIData, BaseDataBindingHolder<RankingSkuListItemBinding>>(
    R.layout.item_ranking_sku_list
) {
    override fun convert(
        holder: BaseDataBindingHolder<RankingSkuListItemBinding>,
        item: PLPItemUIData
    ) {
        // layoutPosition starts at 0, so position 0 shows rank 1 with the first drawable, and
        // position 5 shows the text "6".
        val displayPosition = holder.layoutPosition + 1
        if (displayPosition == 1 || displayPosition == 2 || displayPosition == 3) {
            holder.dataBinding?.apply {
                ivRank.visibility = View.VISIBLE
                when (displayPosition) {
                    1 -> R.drawable.rank_first_img
                    2 -> R.drawable.rank_second_img
                    else -> R.drawable.rank_third_img
                }.also {
                    ivRank.setImageResource(it)
                }
            }
            holder.dataBinding?.apply {
                // Both views are set on every bind because holders are reused. INVISIBLE rather
                // than GONE keeps the marker's space, so the rows stay aligned.
                tvRank.visibility = View.INVISIBLE
            }
        } else {
            holder.dataBinding?.apply {
                tvRank.visibility = View.VISIBLE
                tvRank.text = displayPosition.toString()
            }
            holder.dataBinding?.apply {
                ivRank.visibility = View.INVISIBLE
            }
        }
        holder.dataBinding?.apply {
            // The item object is changed here to record its current position before it is
            // displayed.
            item.listPosition = holder.layoutPosition
            viewSimplePlpItem.display(item, callback)
        }
    }
}
