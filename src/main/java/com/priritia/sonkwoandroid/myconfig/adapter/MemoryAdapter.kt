/*
 * Binds each HardWareMemory item to one item_memory row by putting its name into textItem.
 */
package com.priritia.sonkwoandroid.myconfig.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.priritia.R
import com.priritia.databinding.ItemMemoryBinding
import com.priritia.sonkwoandroid.myconfig.bean.HardWareMemory

class MemoryAdapter :
    BaseQuickAdapter<HardWareMemory, BaseDataBindingHolder<ItemMemoryBinding>>(R.layout.item_memory) {
    override fun convert(
        holder: BaseDataBindingHolder<ItemMemoryBinding>,
        item: HardWareMemory,
    ) {
        // Nothing is drawn when the holder has no binding.
        holder.dataBinding?.run {
            textItem.text = item.name
        }
    }
}
