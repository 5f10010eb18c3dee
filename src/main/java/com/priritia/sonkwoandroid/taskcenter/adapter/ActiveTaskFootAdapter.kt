/*
 * Binds each RewardRecord to one row of an active task's reward history: the receive time, the
 * task name and the reward name.
 */
package com.priritia.sonkwoandroid.taskcenter.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.obnotro.base.utils.TimeUtils
import com.priritia.R
import com.priritia.databinding.ActiveTaskFootItemBinding
import com.priritia.sonkwoandroid.taskcenter.bean.RewardRecord

class ActiveTaskFootAdapter :
    BaseQuickAdapter<RewardRecord, BaseDataBindingHolder<ActiveTaskFootItemBinding>>(R.layout.active_task_foot_item) {
  override fun convert(
    holder: BaseDataBindingHolder<ActiveTaskFootItemBinding>,
    item: RewardRecord
  ) {
    holder.dataBinding?.apply {
      // getTime is divided by 1000, so it is read as milliseconds and TimeUtils gets seconds; for
      // example, 1700000000000 becomes 1700000000.
      timeTv.text = TimeUtils.timestampToDate2(item.getTime / 1000)
      rewardTitle.text = item.generalTaskName
      rewardName.text = item.rewardName
    }
  }
}
