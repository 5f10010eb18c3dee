/*
 * Binds each ConfigBean to one item_sku_config row, showing its title followed by a full-width
 * colon and a space, then its content unchanged; a null dataBinding leaves the row as it was.
 */
package com.priritia.sonkwoandroid.common.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.obnotro.common.bean.ConfigBean
import com.priritia.R
import com.priritia.databinding.ItemSkuConfigBinding

class ConfigAdapter :
    BaseQuickAdapter<ConfigBean, BaseDataBindingHolder<ItemSkuConfigBinding>>(R.layout.item_sku_config) {
    override fun convert(
        holder: BaseDataBindingHolder<ItemSkuConfigBinding>,
        item: ConfigBean
    ) {
        val binding = holder.dataBinding
        binding?.run {
            tvTitle.text = String.format("%s： ", item.title)
            tvConfig.text = item.content
        }
    }
}
