/*
 * Lists exchangeable game goods in a dialog and shows only each title. It ignores the type and
 * state fields that ExchangeGameAdapter uses.
 */
package com.priritia.sonkwoandroid.scoring.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.priritia.R
import com.priritia.databinding.ScroingListDialogAdapterItemBinding
import com.priritia.sonkwoandroid.scoring.bean.ExchangeGameGood

class ScoringListDialogAdapter: BaseQuickAdapter<ExchangeGameGood, BaseDataBindingHolder<ScroingListDialogAdapterItemBinding>>(R.layout.scroing_list_dialog_adapter_item) {

    override fun convert(
        holder: BaseDataBindingHolder<ScroingListDialogAdapterItemBinding>,
        item: ExchangeGameGood
    ) {

        // When the holder has no binding, nothing is set and the row keeps its previous text.
        holder.dataBinding?.apply {
            content.text = item.title

        }
    }
}
