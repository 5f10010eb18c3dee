/*
 * Binds SearchConfigContent items to item_config rows in the same way as ConfigCpuAdapter, writing
 * each name into the view named cpuName.
 */
package com.priritia.sonkwoandroid.myconfig.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.priritia.R
import com.priritia.databinding.ItemConfigBinding
import com.priritia.sonkwoandroid.myconfig.bean.SearchConfigContent

class ConfigGpuAdapter :
    BaseQuickAdapter<SearchConfigContent, BaseDataBindingHolder<ItemConfigBinding>>(R.layout.item_config) {
    override fun convert(
        holder: BaseDataBindingHolder<ItemConfigBinding>,
        item: SearchConfigContent,
    ) {
        // Clearing isSelected on every bind keeps a recycled row from showing an earlier row's
        // selection. A holder with no binding is skipped.
        holder.dataBinding?.run {
            cpuName.isSelected = false
            cpuName.text = item.name
        }
    }
}
