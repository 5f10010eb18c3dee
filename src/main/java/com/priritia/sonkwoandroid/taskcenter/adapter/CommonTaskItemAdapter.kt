/*
 * Binds each CommonTaskItemBean into a row with a title, an optional content line and an action
 * button. The constructor's type string picks which content highlighting applies. Within that, the
 * item's index in the adapter picks the character ranges passed to TextUtils.setTextColor. Button
 * visibility, label and enabled state come from the bean.
 */
package com.priritia.sonkwoandroid.taskcenter.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.priritia.R
import com.priritia.databinding.CommonTaskItemItemBinding
import com.priritia.sonkwoandroid.taskcenter.bean.CommonTaskItemBean
import com.priritia.sonkwoandroid.utils.TextUtils

/**
 * type is matched exactly against "每日任务" and "账号安全"; any other value leaves the content uncolored.
 */
class CommonTaskItemAdapter(val type: String) :
    BaseQuickAdapter<CommonTaskItemBean, BaseDataBindingHolder<CommonTaskItemItemBinding>>(
        R.layout.common_task_item_item, null
    ) {
    override fun convert(holder: BaseDataBindingHolder<CommonTaskItemItemBinding>, item: CommonTaskItemBean) {
        holder.dataBinding?.let {
            it.commonItemItemBean = item
            it.title.text = item.taskTitle
            if (item.taskContent.isEmpty()) {
                it.title2.visibility = View.GONE
            } else {
                it.title2.visibility = View.VISIBLE
                val taskContent = item.taskContent
                it.title2.text = taskContent
                if (type == "每日任务") {
                    val map = HashMap<Int, Int>()
                    val colorMap = HashMap<Int, String>()
                    // getItemPosition looks the item up in the adapter's data, so highlighting
                    // follows list order; other positions, such as 3, keep the plain text set
                    // above.
                    when (getItemPosition(item)) {
                        0, 1, 4 -> {
                            // 把某几个变个色
                            // 第几个开始第几个结束变色
                            map.clear()
                            colorMap.clear()
                            // Following the comment above, each entry maps a start offset to an
                            // end offset in taskContent: here 0 to 2 and 8 to 10, with two colors
                            // keyed 0 and 1.
                            map[0] = 2
                            map[8] = 10
                            colorMap[0] = "#E1635E"
                            colorMap[1] = "#E1635E"
                            TextUtils.setTextColor(it.title2, taskContent, map, colorMap)
                        }
                        2 -> {
                            // 把某几个变个色
                            map.clear()
                            colorMap.clear()
                            map[3] = 6
                            map[12] = 15
                            colorMap[0] = "#E1635E"
                            colorMap[1] = "#E1635E"
                            TextUtils.setTextColor(it.title2, taskContent, map, colorMap)
                        }
                    }
                } else if (type == "账号安全") {
                    // This overload takes one color and a single start and end pair: items 0 and 1
                    // use 7 to 9, and item 2 uses 12 to 14.
                    when (getItemPosition(item)) {
                        //字体文本颜色改变
                        0, 1 -> TextUtils.setTextColor(
                            taskContent,
                            it.title2,
                            "#E1635E",
                            7,
                            9
                        )
                        2 -> TextUtils.setTextColor(
                            taskContent,
                            it.title2,
                            "#E1635E",
                            12,
                            14
                        )
                    }
                }
            }


            // An empty mapBtnState hides the button; otherwise each entry overwrites the label, so
            // the last value in the map's iteration order is what shows.
            it.btn.visibility = if (item.mapBtnState.isEmpty()) View.GONE else View.VISIBLE
            item.mapBtnState.forEach { btn ->
                it.btn.text = btn.value
            }

            it.btn.isEnabled = item.isEnable


        }
    }
}
