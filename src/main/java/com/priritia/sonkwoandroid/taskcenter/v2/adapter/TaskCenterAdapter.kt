/*
 * Shows each task section group as one list row. The adapter inflates the `layout_task_item`
 * layout for every row and hands the row's data and the shared callback to that layout's bound
 * `sectionView`.
 */
package com.priritia.sonkwoandroid.taskcenter.v2.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.priritia.R
import com.priritia.databinding.LayoutTaskItemBinding
import com.priritia.sonkwoandroid.taskcenter.v2.TaskSectionGroupUIData
import com.priritia.sonkwoandroid.taskcenter.v2.kit.TaskSectionTypeGroupView

class TaskCenterAdapter(val callback: TaskSectionTypeGroupView.Callback) : BaseQuickAdapter<TaskSectionGroupUIData, BaseDataBindingHolder<LayoutTaskItemBinding>>(
    R.layout.layout_task_item
) {

    override fun convert(holder: BaseDataBindingHolder<LayoutTaskItemBinding>, item: TaskSectionGroupUIData) {
        // If the holder has no data binding, the safe calls skip binding, so the row keeps
        // whatever it showed before.
        holder.dataBinding?.sectionView?.inflate(item, callback)
    }
}
