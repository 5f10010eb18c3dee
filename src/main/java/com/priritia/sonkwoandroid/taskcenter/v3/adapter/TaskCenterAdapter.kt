/*
 * Shows a list of task section groups, giving each row one of two section views instead of the
 * adapter's default layout. getDefItemViewType marks each group as either the new-user daily login
 * reward type or the common type. onCreateDefViewHolder builds the matching holder, and convert
 * fills its view with the group and the callback passed at construction.
 */
package com.priritia.sonkwoandroid.taskcenter.v3.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obnotro.common.widget.dsl.viewGroupParams
import com.priritia.R
import com.priritia.sonkwoandroid.taskcenter.active.NewUserLoginDailyRewardSectionView
import com.priritia.sonkwoandroid.taskcenter.v3.TaskCallback
import com.priritia.sonkwoandroid.taskcenter.v3.TaskSectionGroupUIData
import com.priritia.sonkwoandroid.taskcenter.v3.ui.TaskCommonKitView

class TaskCenterAdapter(val callback: TaskCallback) :
    BaseQuickAdapter<TaskSectionGroupUIData, BaseViewHolder>(R.layout.def_empty) {
    /**
     * Wraps the section view in a FrameLayout with a fresh id, so the holder's root is the wrapper
     * and the section view is reached through sectionItemView.
     */
    class CommonSectionHolder(
        val sectionItemView: TaskCommonKitView,
        wrapper: FrameLayout = FrameLayout(sectionItemView.context).apply {
            id = View.generateViewId()
            layoutParams = viewGroupParams(true)
            addView(sectionItemView)
        }
    ) : BaseViewHolder(wrapper)

    class NewUserLoginDailyRewardSectionHolder(
        val sectionItemView: NewUserLoginDailyRewardSectionView,
        wrapper: FrameLayout = FrameLayout(sectionItemView.context).apply {
            id = View.generateViewId()
            layoutParams = viewGroupParams(true)
            addView(sectionItemView)
        }
    ) : BaseViewHolder(wrapper)

    /**
     * Picks the branch from the holder's class; a holder of neither class is left unfilled.
     */
    override fun convert(holder: BaseViewHolder, item: TaskSectionGroupUIData) {
        if (holder is CommonSectionHolder) {
            holder.sectionItemView.inflate(item, callback)
        } else if (holder is NewUserLoginDailyRewardSectionHolder) {
            // The callback must also implement the reward view's Callback, or this cast throws
            // ClassCastException.
            holder.sectionItemView.inflate(group = item, callback = callback as NewUserLoginDailyRewardSectionView.Callback)
        }
    }

    /**
     * A position outside the data list, such as position 5 in a four-item list, falls back to the
     * base adapter's type.
     */
    override fun getDefItemViewType(position: Int): Int {
        return data.getOrNull(position)?.let {
            if (it.isNewUserLoginDailyTaskGroup()) {
                ITEM_TYPE_NEW_USER_LOGIN_DAILY_REWARD_SECTION
            } else {
                ITEM_TYPE_COMMON_SECTION
            }
        } ?: super.getDefItemViewType(position)
    }

    /**
     * Only 2000 gets the reward holder; every other type, including any fallback type, gets a
     * common section holder.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return if (viewType == ITEM_TYPE_NEW_USER_LOGIN_DAILY_REWARD_SECTION) {
            NewUserLoginDailyRewardSectionHolder(
                NewUserLoginDailyRewardSectionView(parent.context)
            )
        } else {
            CommonSectionHolder(
                TaskCommonKitView(parent.context)
            )
        }
    }

    companion object {
        private const val ITEM_TYPE_COMMON_SECTION = 1000
        private const val ITEM_TYPE_NEW_USER_LOGIN_DAILY_REWARD_SECTION = 2000
    }
}
