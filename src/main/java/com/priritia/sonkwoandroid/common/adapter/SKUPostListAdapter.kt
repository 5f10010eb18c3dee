/*
 * Binds each community list item in the item_sku_post_list layout by handing it to the row's SKU
 * post item view together with the callback given at construction; a row whose data binding is
 * null is left unbound.
 */
package com.priritia.sonkwoandroid.common.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.priritia.R
import com.priritia.databinding.SKUPostListItemBinding
import com.priritia.sonkwoandroid.community.kit.CommunityListItemData
import com.priritia.sonkwoandroid.community.v2.ui.kit.SkuPostListItemView

class SKUPostListAdapter(val callback: SkuPostListItemView.Callback) :
    BaseQuickAdapter<CommunityListItemData, BaseDataBindingHolder<SKUPostListItemBinding>>(R.layout.item_sku_post_list) {

    override fun convert(
        holder: BaseDataBindingHolder<SKUPostListItemBinding>,
        item: CommunityListItemData
    ) {
        holder.dataBinding?.let {
            // Every row gets the same callback instance, so one handler serves clicks from the
            // whole list.
            it.viewSkuPostItem.display(item, callback)
        }
    }
}
