/*
 * Binds each SettingsItemUIData to the SettingsItemView in item_settings_v2, which does all of the
 * drawing. Unlike SettingsCommonAdapter, it uses a single layout and has no screen mode.
 */
package com.priritia.sonkwoandroid.settings.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.priritia.R
import com.priritia.databinding.ItemSettingsV2Binding
import com.priritia.sonkwoandroid.settings.bean.SettingsItemUIData
import com.priritia.sonkwoandroid.settings.kit.SettingsItemView

class SettingsCommonAdapterV2: BaseQuickAdapter<SettingsItemUIData, BaseDataBindingHolder<ItemSettingsV2Binding>>(
    R.layout.item_settings_v2) {

    override fun convert(holder: BaseDataBindingHolder<ItemSettingsV2Binding>, item: SettingsItemUIData) {
        // The view is looked up by id rather than through the generated binding.
        holder.getView<SettingsItemView>(R.id.item_layout).display(item)
    }
}
