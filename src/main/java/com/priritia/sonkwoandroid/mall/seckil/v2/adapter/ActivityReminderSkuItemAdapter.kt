/*
 * Binds each PLPItemUIData row to the skuItem view of the data-bound layout and passes every row
 * the same PLPCallback.
 */
package com.priritia.sonkwoandroid.mall.seckil.v2.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.priritia.R
import com.priritia.databinding.ActivityReminderSkuItemAdapterBinding
import com.priritia.sonkwoandroid.kit.PLPCallback
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData

class ActivityReminderSkuItemAdapter(val callback: PLPCallback) : BaseQuickAdapter<PLPItemUIData, BaseDataBindingHolder<ActivityReminderSkuItemAdapterBinding>>(
    R.layout.activity_reminder_sku_item_adapter) {

    override fun convert(holder: BaseDataBindingHolder<ActivityReminderSkuItemAdapterBinding>, item: PLPItemUIData) {
        // If the holder has no binding or the binding has no skuItem, the safe calls skip the row
        // and leave it unbound.
        holder.dataBinding?.skuItem?.display(item , callback)
    }
}
