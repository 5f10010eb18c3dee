/*
 * Adapter that inflates home_flash_three_item for each FlashSaleBean and hands the bean to the
 * item's data-binding variable, so what is shown comes from the layout's bindings.
 */
package com.priritia.sonkwoandroid.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.priritia.R
import com.priritia.databinding.HomeFlashThreeItemBinding
import com.priritia.sonkwoandroid.home.bean.FlashSaleBean

class HomeFlashThreeAdapter2 : BaseQuickAdapter<FlashSaleBean, BaseDataBindingHolder<HomeFlashThreeItemBinding>>(R.layout.home_flash_three_item) {

    override fun convert(holder: BaseDataBindingHolder<HomeFlashThreeItemBinding>, item: FlashSaleBean) {
        // The binding may be null; then the safe call skips it and the row stays unbound.
        val binding = holder.dataBinding
        binding?.flashSaleBean = item
    }

}
