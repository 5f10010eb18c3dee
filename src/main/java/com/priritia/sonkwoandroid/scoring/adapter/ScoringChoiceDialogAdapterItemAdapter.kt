/*
 * Binds one option in the nested choice grid. The option's name becomes the text, and isCheck
 * becomes the view's selected state.
 */
package com.priritia.sonkwoandroid.scoring.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.priritia.R
import com.priritia.databinding.ScroingChoiceDialogAdapterItemBinding
import com.priritia.sonkwoandroid.scoring.bean.ScoringData

class ScoringChoiceDialogAdapterItemAdapter : BaseQuickAdapter<ScoringData,BaseDataBindingHolder<ScroingChoiceDialogAdapterItemBinding>>(R.layout.scroing_choice_dialog_adapter_item) {
    override fun convert(
        holder: BaseDataBindingHolder<ScroingChoiceDialogAdapterItemBinding>,
        item: ScoringData
    ) {
        holder.dataBinding?.apply {
            // A change to isCheck in the data reaches the view only after this item is bound
            // again, for example through a notify call on the adapter.
            content.text = item!!.name
            content.isSelected = item!!.isCheck
        }
    }
}
