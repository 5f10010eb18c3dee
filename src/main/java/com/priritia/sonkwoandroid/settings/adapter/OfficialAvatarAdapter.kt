/*
 * Binds each OfficialAvatarUIData row of item_official_avatar_layout by handing the item and the
 * shared callback to the row's OfficialAvatarItemView, which does all of the drawing and click
 * handling.
 */
package com.priritia.sonkwoandroid.settings.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.priritia.R
import com.priritia.databinding.ItemOfficialAvatarLayoutBinding
import com.priritia.sonkwoandroid.settings.bean.OfficialAvatarUIData
import com.priritia.sonkwoandroid.settings.kit.OfficialAvatarItemView

class OfficialAvatarAdapter(val callback: OfficialAvatarItemView.CallBack) : BaseQuickAdapter<OfficialAvatarUIData, BaseDataBindingHolder<ItemOfficialAvatarLayoutBinding>>(R.layout.item_official_avatar_layout) {
    override fun convert(holder: BaseDataBindingHolder<ItemOfficialAvatarLayoutBinding>, item: OfficialAvatarUIData) {
        // If the holder carries no data binding, the row is left unbound.
        holder.dataBinding?.let {
            it.itemLayout.display(item, callback)
        }

    }
}
