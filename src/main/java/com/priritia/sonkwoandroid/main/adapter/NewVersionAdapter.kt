/*
 * Shows each string of a list as one row from new_version_item, written into that row's updateTv
 * view.
 */
package com.priritia.sonkwoandroid.main.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.priritia.R
import com.priritia.databinding.NewVersionItemBinding

class NewVersionAdapter :
    BaseQuickAdapter<String, BaseDataBindingHolder<NewVersionItemBinding>>(R.layout.new_version_item) {

    override fun convert(holder: BaseDataBindingHolder<NewVersionItemBinding>, item: String) {
        // If there is no binding, the safe calls leave the text unchanged.
        holder.dataBinding?.updateTv?.text = item
    }
}
