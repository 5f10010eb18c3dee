/*
 * Binds each SearchConfigContent to one item_config row of a list, putting the item's name into
 * the row's cpuName view.
 */
package com.priritia.sonkwoandroid.myconfig.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.priritia.R
import com.priritia.databinding.ItemConfigBinding
import com.priritia.sonkwoandroid.myconfig.bean.SearchConfigContent

class ConfigCpuAdapter :
    BaseQuickAdapter<SearchConfigContent, BaseDataBindingHolder<ItemConfigBinding>>(R.layout.item_config) {
    override fun convert(
        holder: BaseDataBindingHolder<ItemConfigBinding>,
        item: SearchConfigContent,
    ) {
        // When the holder has no binding, the row is left as it is. Selection is cleared on every
        // bind, so a reused row starts unselected.
        holder.dataBinding?.run {
            cpuName.isSelected = false
            cpuName.text = item.name
        }
    }
}
