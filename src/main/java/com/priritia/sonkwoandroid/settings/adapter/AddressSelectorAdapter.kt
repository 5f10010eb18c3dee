/*
 * Shows each Addresse as one address_selector_item row by handing the whole object to the
 * generated binding, whose layout decides what appears.
 */
package com.priritia.sonkwoandroid.settings.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.obnotro.common.bean.Addresse
import com.priritia.R
import com.priritia.databinding.AddressSelectorItemBinding

/**
 * 省市区地址选择器适配器
 */
class AddressSelectorAdapter : BaseQuickAdapter<Addresse, BaseDataBindingHolder<AddressSelectorItemBinding>>(R.layout.address_selector_item) {
    override fun convert(holder: BaseDataBindingHolder<AddressSelectorItemBinding>, item: Addresse) {
        // When dataBinding is null the safe call skips the assignment and the row stays unbound.
        holder.dataBinding?.addressBean = item
    }
}
