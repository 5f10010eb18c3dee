/*
 * Binds each Consult item to a row inflated from consult_item_layout through data binding. The
 * item is set as the binding variable, and its imageUrl is loaded into consultImg.
 */
package com.priritia.sonkwoandroid.common.adapter.provider

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.obnotro.base.ext.loadRadius
import com.obnotro.common.bean.Consult
import com.priritia.R
import com.priritia.databinding.ConsultItemLayoutBinding

class ConsultAdapter : BaseQuickAdapter<Consult, BaseDataBindingHolder<ConsultItemLayoutBinding>>(R.layout.consult_item_layout) {
    override fun convert(holder: BaseDataBindingHolder<ConsultItemLayoutBinding>, item: Consult) {
        // dataBinding is nullable, so a holder without a binding is left unchanged.
        holder.dataBinding?.run {
            consultBean = item
            consultImg.loadRadius(item.imageUrl,2f)
        }
    }
}
