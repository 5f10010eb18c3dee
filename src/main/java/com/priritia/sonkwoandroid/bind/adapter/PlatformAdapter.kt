/*
 * Shows each MyPlatformBean as a selectable tile, marking the background selected when the item is
 * checked and choosing its image by that state.
 */
package com.priritia.sonkwoandroid.bind.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.obnotro.base.constans.MyPlatformBean
import com.obnotro.base.ext.load
import com.priritia.R
import com.priritia.databinding.PlatformItemBinding

class PlatformAdapter :
    BaseQuickAdapter<MyPlatformBean, BaseDataBindingHolder<PlatformItemBinding>>(R.layout.platform_item) {

    override fun convert(
        holder: BaseDataBindingHolder<PlatformItemBinding>,
        item: MyPlatformBean
    ) {
        holder.dataBinding?.apply {
            itemBg.isSelected = item.isCheck
            if (item.imgPath.isNotEmpty()) {
                if (item.isCheck) {
                    // Checked items read index 1 and unchecked ones index 0, so a checked item's
                    // imgPath must hold at least two entries.
                    itemImg.load(item.imgPath[1])
                } else {
                    itemImg.load(item.imgPath[0])
                }
            }
        }

    }

}
