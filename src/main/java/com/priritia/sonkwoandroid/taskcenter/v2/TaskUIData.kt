/*
 * Holds one task-center task's display state: its identity, grouping, action kind, progress
 * counts, rewards, deadline and the parameters for page-browsing checks.
 */
package com.priritia.sonkwoandroid.taskcenter.v2

import com.priritia.sonkwoandroid.kit.state.uidata.UIBeanObject
import com.priritia.sonkwoandroid.taskcenter.bean.LimitPostId
import com.priritia.sonkwoandroid.taskcenter.bean.LimitPostTopicId

/**
 * As a data class, equality, hashing and copy cover only the constructor properties, including the
 * mutable isCompletedTask and rewardTxt, so changing either one changes the hash.
 */
data class TaskUIData(
    // 任务唯一标识
    val taskId: String,
    // 任务分组
    val sectionType: TaskSectionTypeEnum,
    // 行为任务
    val actionType: TaskActionTypeEnum,
    // 任务标题
    val taskTitle: String,
    // 任务描述
    val taskDesc: String,
    // 执行行为按钮文案
    val actionBtnText: String = "",
    // 要求完成的次数
    val requiredDoCount: Int = 1,
    // 当前完成的次数
    val completedDoCount: Int = 0,
    // 完成得到的奖励
    val rewardList: List<TaskRewardUIData>? = null,
    // 任务结束时间
    val taskEndTime: Long? = null,
    // 浏览页面计时考核之参数
    val pageBrowsingTimingParams: PageBrowsingTimingParams? = null,
    // 浏览页面之 编辑帖子 考核之参数列表
    val pageBrowsingEditPostParams: List<LimitPostTopicId>? = null,
    // 浏览页面之 检查用户是否完成编辑文章发表之参数列表
    val pageBrowsingPostParams: List<LimitPostId>? = null,
    // 是否已完成任务
    var isCompletedTask: Boolean = false,
    // 能否手动点击领取奖励
    val couldManuallyReward: Boolean = false,
    // 奖励文案
    var rewardTxt: String? = null,
) : UIBeanObject() {
    /**
     * Re-reads isCompletedTask on each access and is not derived from completedDoCount reaching
     * requiredDoCount.
     */
    val isCompleted: Boolean get() {
        return isCompletedTask
    }
}
