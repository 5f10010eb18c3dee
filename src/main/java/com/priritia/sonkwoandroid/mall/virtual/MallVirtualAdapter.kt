/*
 * Binds each PLPItemUIData in the list to an item_mall_vitual row by handing it to the row's
 * viewSimpleVirtualItem view, which draws it.
 */
package com.priritia.sonkwoandroid.mall.virtual

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.priritia.R
import com.priritia.databinding.MallItemVirtualBinding
import com.priritia.sonkwoandroid.kit.SimplePLPGridItemView
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData

class MallVirtualAdapter :
    BaseQuickAdapter<PLPItemUIData, BaseDataBindingHolder<MallItemVirtualBinding>>(
        R.layout.item_mall_vitual
    ) {

    override fun convert(holder: BaseDataBindingHolder<MallItemVirtualBinding>, item: PLPItemUIData) {
        // The safe calls skip drawing when the binding or that view is null.
        holder.dataBinding?.viewSimpleVirtualItem?.display(item)
    }
}
