/*
 * Binds each CommonTaskBean to a section row that holds a nested RecyclerView. Each bind sets the
 * bean on the binding, builds a fresh CommonTaskItemAdapter for the section title, and sends
 * clicks on a nested row's btn to a destination chosen by the title and the clicked position.
 * Destinations are reached through a routing path, activity launches, PageSkipUtils, or EventBus
 * events. One lazily created spacing decoration is shared by all nested lists.
 */
package com.priritia.sonkwoandroid.taskcenter.adapter

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.obnotro.base.router.routing
import com.obnotro.base.utils.dp2px
import com.priritia.MainActivity
import com.priritia.R
import com.priritia.databinding.CommonTaskItemBinding
import com.priritia.sonkwoandroid.bind.activity.BindPlatformActivity
import com.priritia.sonkwoandroid.home.bean.MainTabPosBean
import com.priritia.sonkwoandroid.settings.activity.BaseInfoActivity
import com.priritia.sonkwoandroid.taskcenter.bean.CommonTaskBean
import com.priritia.sonkwoandroid.taskcenter.bean.TaskCenterTabPositionBean
import com.priritia.sonkwoandroid.utils.PageSkipUtils
import org.greenrobot.eventbus.EventBus
import org.yczbj.ycrefreshviewlib.item.SpaceViewItemLine

class CommonTaskAdapter : BaseQuickAdapter<CommonTaskBean, BaseDataBindingHolder<CommonTaskItemBinding>>(
    R.layout.common_task_item
) {
    /**
     * One SpaceViewItemLine with 10dp spacing, no edge-side padding and header/footer padding on.
     * The same instance is attached to every row's nested list.
     */
    private val itemDecoration by lazy {
        SpaceViewItemLine(dp2px(10f).toInt()).apply {
            setPaddingEdgeSide(false)
            setPaddingHeaderFooter(true)
        }
    }
    override fun convert(holder: BaseDataBindingHolder<CommonTaskItemBinding>, item: CommonTaskBean) {
        holder.dataBinding ?.let {
            it.commonItemBean = item
            // A new adapter is created on every bind. The click listener captures this bind's
            // item, so routing always uses the current section title.
            val commonTaskItemAdapter = CommonTaskItemAdapter(item.title)
            commonTaskItemAdapter.addChildClickViewIds(R.id.btn)
            // position is the index in item.itemList. Positions with no case in a section do
            // nothing.
            commonTaskItemAdapter.setOnItemChildClickListener { adapter, view, position ->
                if (view.id == R.id.btn) {
                    when(item.title) {
                        "账号安全" -> {
                            when (position) {
                                // In the account-safety section, index 0 routes by path, index 1
                                // opens BaseInfoActivity, and index 2 opens BindPlatformActivity
                                // preselected to steam.
                                0 -> commonTaskItemAdapter.context.routing("/appui/settings/AccountSafeActivityV2")

                                1 -> BaseInfoActivity.launch(commonTaskItemAdapter.context, true)

                                2 -> {
                                    val bundle = Bundle().apply {
                                        putString("SELECT_POSITION", "steam")
                                    }
                                    BindPlatformActivity.launch(commonTaskItemAdapter.context, bundle)
                                }
                            }
                        }

                        "每日任务" -> {
                            when (position) {
                                // In the daily section, indexes 1 and 4 relaunch MainActivity on
                                // tab 2, index 2 opens the review page flagged isFromTask, and
                                // other indexes do nothing.
                                1, 4 -> {
                                    MainActivity.launch(commonTaskItemAdapter.context)
                                    EventBus.getDefault().post(MainTabPosBean(2))
                                }
                                2 -> {
                                    val mine = HashMap<String, String>()
                                    mine["isFromTask"] = "true"
                                    PageSkipUtils.toPage(commonTaskItemAdapter.context, "MineReviewPage", mine)
                                }
                            }
                        }

                        else -> {
                            // Any other title lands here. Index 2 only posts a task-center tab
                            // switch to position 1, and every other index, including 0, relaunches
                            // MainActivity on tab 1.
                            if (position == 2) {
                                EventBus.getDefault().post(TaskCenterTabPositionBean(1))
                            } else {
                                MainActivity.launch(commonTaskItemAdapter.context)
                                EventBus.getDefault().post(MainTabPosBean(1))
                            }
                        }
                    }
                }
            }
            // The list is filled before the adapter is attached, so the nested list shows its rows
            // as soon as it is set.
            commonTaskItemAdapter.setList(item.itemList)
            it.commonTaskItemRcv.layoutManager = LinearLayoutManager(it.commonTaskItemRcv.context)
            it.commonTaskItemRcv.adapter = commonTaskItemAdapter
            // Removing the shared decoration first keeps exactly one copy on a recycled nested
            // list. Without the removal, each rebind would add it again and the spacing would
            // stack.
            it.commonTaskItemRcv.removeItemDecoration(itemDecoration)
            it.commonTaskItemRcv.addItemDecoration(itemDecoration)
        }
    }
}
