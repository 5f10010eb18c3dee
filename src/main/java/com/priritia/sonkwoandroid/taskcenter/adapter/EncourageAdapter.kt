/*
 * Renders reward entries with a single view type. Each row shows a title, a condition line and a
 * validity line whose label prefixes are recolored grey, and a reward count. It also shows a
 * nested list of child tasks and a claim button whose text and enabled state follow
 * encourageBtnState.
 */
package com.priritia.sonkwoandroid.taskcenter.adapter

import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.priritia.R
import com.priritia.sonkwoandroid.taskcenter.bean.EncourageMultiItemBean
import com.priritia.sonkwoandroid.utils.TextUtils

class EncourageAdapter : BaseMultiItemQuickAdapter<EncourageMultiItemBean, BaseViewHolder>(null) {

    /**
     * convert binds only holders of this view type; any other type gets no binding at all.
     */
    private val STATE1 = 1

    init {
        addItemType(STATE1, R.layout.active_encourage_adapter)
    }

    override fun convert(holder: BaseViewHolder, item: EncourageMultiItemBean) {
        when (holder.itemViewType) {
            STATE1 -> {
                state1Holder(holder, item)
            }
        }
    }

    private fun state1Holder(holder: BaseViewHolder, item: EncourageMultiItemBean) {
        holder.setText(R.id.title_tv, item.encourageTitle)
        //领取条件
        val condition = "领取条件：%s".format(item.encourageCondition)
        // The range 0 to 5 spans the five characters of the "领取条件：" prefix, so only the label and
        // not the condition value gets the grey color.
        TextUtils.setTextColor(
            condition,
            holder.getView(R.id.get_condition),
            "#8E8E98",
            0,
            5
        )
        //有效期

        val time = "有 效 期：%s 至 %s".format(item.encourageStartTime, item.encourageEndTime)
        // "有 效 期：" counts six characters including its two spaces, hence the end offset of 6.
        TextUtils.setTextColor(
            time,
            holder.getView(R.id.time_tv), "#8E8E98", 0, 6
        )
        //可奖励次数
        holder.setText(
            R.id.encourage_times,
            "可奖励次数：%d次".format(item.encourageTimes)
        )
        // A fresh LinearLayoutManager and ChildTaskAdapter are built on every bind, so a recycled
        // row never keeps the previous item's child tasks.
        holder.getView<RecyclerView>(R.id.child_task_rcv).apply {
            layoutManager = LinearLayoutManager(context)
            val childTaskAdapter = ChildTaskAdapter()
            childTaskAdapter.setList(item.childTask)
            adapter = childTaskAdapter
        }
        // 奖励按钮状态 0、做任务领奖励 1、已领取 其他、领取奖励
        holder.getView<TextView>(R.id.encourage_btn).let {
            when (item.encourageBtnState) {
                0 -> {
                    it.isEnabled = false
                    it.text = "做任务领奖励"
                }

                1 -> {
                    it.isEnabled = false
                    it.text = "已领取"
                }

                else -> {
                    it.isEnabled = true
                    it.text = "领取奖励"
                }
            }
        }
    }
}
