/*
 * Shows each string of a list as one row from update_item, set as that row's updateTv text.
 */
package com.priritia.sonkwoandroid.main.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.priritia.R
import com.priritia.databinding.UpdateItemBinding

class UpdateAdapter : BaseQuickAdapter<String, BaseDataBindingHolder<UpdateItemBinding>> (R.layout.update_item){
    override fun convert(holder: BaseDataBindingHolder<UpdateItemBinding>, item: String) {
        // If there is no binding, the row is left untouched.
        holder.dataBinding?.updateTv?.text = item
    }

}
