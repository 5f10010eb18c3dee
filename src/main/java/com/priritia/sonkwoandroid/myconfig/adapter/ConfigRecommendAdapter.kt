/*
 * Adapts untyped items to rows inflated from item_config_recommend through a data-binding holder.
 * convert binds nothing, so each row shows only the layout's own content.
 */
package com.priritia.sonkwoandroid.myconfig.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.priritia.R
import com.priritia.databinding.ItemConfigRecommendBinding

class ConfigRecommendAdapter : BaseQuickAdapter<Any, BaseDataBindingHolder<ItemConfigRecommendBinding>>(R.layout.item_config_recommend) {

    override fun convert(holder: BaseDataBindingHolder<ItemConfigRecommendBinding>, item: Any) {
    }
}
