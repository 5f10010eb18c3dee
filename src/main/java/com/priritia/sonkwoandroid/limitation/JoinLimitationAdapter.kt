/*
 * Binds each JoinLimitationUIData to a list row by handing it to the row's secKillTaskItem view,
 * whose inflate fills the row. Rows whose data binding is null are left unbound.
 */
package com.priritia.sonkwoandroid.limitation

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.priritia.R
import com.priritia.databinding.SecKillTaskDialogAdapterItemBinding

class JoinLimitationAdapter : BaseQuickAdapter<JoinLimitationUIData, BaseDataBindingHolder<SecKillTaskDialogAdapterItemBinding>>(
    layoutResId = R.layout.sec_kill_task_dialog_adapter_item
) {
    override fun convert(holder: BaseDataBindingHolder<SecKillTaskDialogAdapterItemBinding>, item: JoinLimitationUIData) {
        holder.dataBinding?.let {
            val taskItem = it.secKillTaskItem
            taskItem.inflate(item)
        }
    }
}
