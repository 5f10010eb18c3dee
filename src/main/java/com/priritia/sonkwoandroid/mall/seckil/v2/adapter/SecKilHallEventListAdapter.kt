/*
 * Shows flash-sale events as rows built in code, choosing the row view from each event's type.
 * getDefItemViewType maps an item's secKilType to one of two private view-type constants.
 * onCreateDefViewHolder turns that constant into a normal or lucky-bag event view wrapped in a
 * FrameLayout. convert then passes the item and the shared callback to that view's inflate.
 */
package com.priritia.sonkwoandroid.mall.seckil.v2.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obnotro.common.widget.dsl.viewGroupParams
import com.priritia.R
import com.priritia.sonkwoandroid.mall.seckil.v2.kit.LuckyBagSecKilEventItemView
import com.priritia.sonkwoandroid.mall.seckil.v2.kit.NormalSecKilEventItemView
import com.priritia.sonkwoandroid.mall.seckil.v2.kit.SecKilEventItemView
import com.priritia.sonkwoandroid.mall.seckil.v2.kit.SecKilEventUIData

class SecKilHallEventListAdapter(
    val callback: SecKilEventItemView.Callback
)
    : BaseQuickAdapter<SecKilEventUIData, SecKilHallEventListAdapter.Holder>(R.layout.def_empty) {

    override fun getDefItemViewType(
        position: Int
    ): Int {
        // An out-of-range position or a null secKilType falls back to the base adapter's default
        // type, which matches neither constant and so gets a normal event view below.
        return data.getOrNull(position)?.secKilType?.let {
            when(it) {
                SecKilEventUIData.SecKilTypeEnum.NORMAL_SEC_KIL -> ITEM_TYPE_NORMAL_SEC_KIL
                SecKilEventUIData.SecKilTypeEnum.LUCKY_BAG_SEC_KIL -> ITEM_TYPE_LUCKY_BAG_SEC_KIL
            }
        } ?: super.getDefItemViewType(position)
    }

    override fun onCreateDefViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): Holder = Holder(
        when(viewType) {
            ITEM_TYPE_NORMAL_SEC_KIL -> NormalSecKilEventItemView(parent.context)
            ITEM_TYPE_LUCKY_BAG_SEC_KIL -> LuckyBagSecKilEventItemView(parent.context)
            else -> NormalSecKilEventItemView(parent.context)
        }
    )

    override fun convert(
        holder: Holder,
        item: SecKilEventUIData
    ) {
        holder.secKilItemView.inflate(item, callback)
    }

    class Holder(
        val secKilItemView: SecKilEventItemView,
        wrapper: FrameLayout = FrameLayout(secKilItemView.context).also {
            it.id = View.generateViewId()
            it.layoutParams = viewGroupParams(
                matchWidth = true
            )

            it.addView(secKilItemView)
        }
    ): BaseViewHolder(wrapper)

    companion object {
        // getDefItemViewType and onCreateDefViewHolder must agree on these two values; changing
        // one side only would send every row to the else branch.
        private const val ITEM_TYPE_NORMAL_SEC_KIL = 1000
        private const val ITEM_TYPE_LUCKY_BAG_SEC_KIL = 2000
    }
}
