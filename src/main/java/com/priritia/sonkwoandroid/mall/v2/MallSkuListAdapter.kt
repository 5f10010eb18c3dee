/*
 * Binds each list item to the mall item view in the layout and passes the adapter's one callback.
 * convert writes the holder's layout position into the item before display. If the binding or the
 * view is null, nothing happens.
 */
package com.priritia.sonkwoandroid.mall.v2

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.priritia.R
import com.priritia.databinding.MallPLPItemBinding
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData

class MallSkuListAdapter(
    val callback: MallSkuListUICallback
) : BaseQuickAdapter<PLPItemUIData, BaseDataBindingHolder<MallPLPItemBinding>>(R.layout.item_mall_plp) {

    override fun convert(holder: BaseDataBindingHolder<MallPLPItemBinding>, item: PLPItemUIData) {
        holder.dataBinding?.viewMallPlpItem?.let {
            item.listPosition = holder.layoutPosition
            it.display(item, callback)
        }
    }
}
