/*
 * Fills each requirement row with its key, a full-width colon and a space, and puts its value
 * beside it.
 */
package com.priritia.sonkwoandroid.pdp.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.priritia.R
import com.priritia.databinding.ItemSkuConfigBinding
import com.priritia.sonkwoandroid.pdp.ui.bean.OSPlatformBean

class SystemConfigAdapter : BaseQuickAdapter<OSPlatformBean.ItemBean, BaseDataBindingHolder<ItemSkuConfigBinding>>(R.layout.item_sku_config) {

    override fun convert(holder: BaseDataBindingHolder<ItemSkuConfigBinding>, item: OSPlatformBean.ItemBean) {
        // A holder without a binding is skipped and the row stays unfilled.
        with(holder.dataBinding ?: return) {
            tvTitle.text = String.format("%s： ", item.key)
            tvConfig.text = item.value
        }
    }
}
