/*
 * Shows a ranked product list in which each row gets a rank badge and then has its embedded item
 * view filled with the item and the shared callback.
 */
package com.priritia.sonkwoandroid.search.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.priritia.R
import com.priritia.databinding.RankingSkuListItemBinding
import com.priritia.sonkwoandroid.kit.PLPCallback
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData

class HotSkuListAdapter(
    val callback: PLPCallback
) : BaseQuickAdapter<PLPItemUIData, BaseDataBindingHolder<RankingSkuListItemBinding>>(R.layout.item_ranking_sku_list){
    override fun convert(
        holder: BaseDataBindingHolder<RankingSkuListItemBinding>,
        item: PLPItemUIData
    ) {
        // layoutPosition is zero-based, so adding one gives the shown rank; for example, layout
        // position 0 becomes rank 1.
        val pos = holder.layoutPosition+1
        // Ranks 1 to 3 show an image badge, and later ranks show the number as text. Each branch
        // sets both views, so a recycled holder never keeps the other branch's state.
        when (pos) {
            1, 2, 3 -> {
                holder.dataBinding?.ivRank?.visibility = View.VISIBLE
                val imgRes: Int = when (pos) {
                    1 -> R.drawable.search_hot_1
                    2 -> R.drawable.search_hot_2
                    else -> R.drawable.search_hot_3
                }
                holder.dataBinding?.ivRank?.setImageResource(imgRes)
                // INVISIBLE hides the text but keeps its layout space.
                holder.dataBinding?.tvRank?.visibility = View.INVISIBLE
            }
            else -> {
                holder.dataBinding?.tvRank?.run {
                    visibility = View.VISIBLE
                    text = pos.toString()
                }
                holder.dataBinding?.ivRank?.visibility = View.INVISIBLE
            }
        }
        holder.dataBinding?.viewSimplePlpItem?.apply {
            // The item is changed in place to hold its zero-based row position before it is
            // displayed.
            item.listPosition = holder.layoutPosition
            display(item,callback)
        }
    }
}
