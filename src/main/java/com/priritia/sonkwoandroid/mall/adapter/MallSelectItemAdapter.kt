/*
 * Shows each TagData chip by putting its name in the content view and setting that view's selected
 * state from isCheck, so state-based styling follows the flag; click handling and toggling happen
 * in the adapter's owner.
 */
package com.priritia.sonkwoandroid.mall.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.priritia.R
import com.priritia.databinding.MallChoiceDialogAdapterItemBinding
import com.priritia.sonkwoandroid.mall.bean.TagData

class MallSelectItemAdapter : BaseQuickAdapter<TagData, BaseDataBindingHolder<MallChoiceDialogAdapterItemBinding>>(
    R.layout.mall_choice_dialog_adapter_item
) {
    override fun convert(
        holder: BaseDataBindingHolder<MallChoiceDialogAdapterItemBinding>,
        item: TagData
    ) {
        holder.dataBinding?.content?.run {
            text = item.name
            isSelected = item.isCheck
        }
    }
}
