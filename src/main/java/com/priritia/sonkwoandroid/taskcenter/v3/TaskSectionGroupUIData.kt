/*
 * Builds task-centre group UI data from a task-centre response. Each group model becomes one UI
 * group holding its mapped tasks, and a group is dropped when no tasks are left. Flags can leave
 * out new-user groups or sign-in task items. A separate factory makes a group with a fixed local
 * id that holds only new-user login daily rewards, and isNewUserLoginDailyTaskGroup recognises it
 * by that id. The helpers for novice groups give progress counts and pick the task to show first.
 */
package com.priritia.sonkwoandroid.taskcenter.v3

import com.obnotro.base.dal.endpoints.forum.sub.active.QueryNewUserLoginDailyRewardsResponse
import com.obnotro.base.dal.endpoints.forum.sub.active.QueryTaskCenterResponse
import com.obnotro.base.dal.endpoints.forum.sub.active.TaskSectionGroupModel
import com.obnotro.base.dal.endpoints.forum.sub.active.getTaskKindSignIn
import com.obnotro.base.dal.endpoints.forum.sub.active.getTaskSectionTypeDaily
import com.obnotro.base.dal.endpoints.forum.sub.active.getTaskSectionTypeExclusive
import com.obnotro.base.dal.endpoints.forum.sub.active.getTaskSectionTypeNewUser
import com.obnotro.base.dal.endpoints.forum.sub.active.getTaskSectionTypeTimeLimited
import com.priritia.sonkwoandroid.kit.state.uidata.UIBeanObject
import com.priritia.sonkwoandroid.taskcenter.active.NewUserLoginDailyRewardSectionUIData
import com.priritia.sonkwoandroid.taskcenter.v3.ui.TaskActionStatusEnum

/**
 * 任务中心 - 任务组ui数据 {@link TaskSectionGroupModel}
 */
data class TaskSectionGroupUIData(
    // 任务组id
    val taskId: String,
    // 任务组标题
    val taskTitle: String? = null,
    val taskHeaderBg: String? = null,
    val taskList: List<TaskUIData>? = null,

    // 是否是新手任务
    val isNoviceTask: Boolean = false,
    // 是否是时间限制任务
    val isTimeLimitTask: Boolean = false,
    // 是否是专属任务
    val isExclusiveTask: Boolean = false,
    // 是否是每日任务
    val isDailyTask: Boolean = false,


    var newUserLoginDailyRewards : NewUserLoginDailyRewardSectionUIData? = null
) : UIBeanObject() {

    /**
     * Returns 0 for groups that are not novice groups, even if they have tasks. For example, a
     * novice group with 4 tasks returns 4.
     */
    fun getRequiredDoCount(): Int {
        return if (isNoviceTask) {
            taskList?.size ?: 0
        } else {
            0
        }
    }

    /**
     * Counts the novice tasks where isAllTimesCompleted is true. For example, if 3 of 4 tasks are
     * done, this returns 3, and the progress shown is 3/4.
     */
    fun getCompletedDoCount(): Int {
        return if (isNoviceTask) {
            taskList?.filter {
                it.isAllTimesCompleted()
            }?.size ?: 0
        } else {
            0
        }
    }

    fun isNewUserLoginDailyTaskGroup(): Boolean {
        return NEW_USER_LOGIN_DAILY_REWARDS_LOCAL_GROUP_ID == taskId
    }

    /**
     * Example: A is TO_COMPLETE with weight 5 and B is CLAIM_REWARD with weight 1. B is returned
     * because its tier comes first, whatever the weight.
     */
    fun getShowFirstNoviceTaskItem(): TaskUIData? {
        if (!isNoviceTask) return null

        // 按优先级依次查找：可领奖 > 待完成 > 已完成，同级取权重最高
        val filterStatus = listOf(
            listOf(TaskActionStatusEnum.CLAIM_REWARD),
            listOf(
                TaskActionStatusEnum.TO_COMPLETE,
                TaskActionStatusEnum.TO_UNLOCK,
                TaskActionStatusEnum.SUBSTANDARD
            ),
            listOf(TaskActionStatusEnum.COMPLETED)
        )

        // Tiers are checked in list order, and the first tier with a match wins. Within a tier,
        // maxByOrNull keeps the first item when weights tie.
        filterStatus.forEach { statuses ->
            val matchItem = this.taskList?.filter {
                statuses.contains(it.actionStatus)
            }?.maxByOrNull { it.weight }

            if (matchItem != null) {
                return matchItem
            }
        }
        // Reached only when no task has a status in any tier. Returns null when the list is null
        // or empty.
        return this.taskList?.firstOrNull()
    }

    companion object {
        /**
         * Local marker id that does not come from the server. It lets the synthetic rewards group
         * be told apart from real groups.
         */
        private const val NEW_USER_LOGIN_DAILY_REWARDS_LOCAL_GROUP_ID =
            "new_user_login_daily_rewards_group_id"

        fun mapFromTaskCenter(
            response: QueryTaskCenterResponse,
            parseJoinLimitationData: Boolean = true,
            excludedNewUserTaskGroup: Boolean = false,
            excludedSignKindTaskItem: Boolean = false
        ): List<TaskSectionGroupUIData> {
            return response.map {
                // Excluded groups become null here, and filterNotNull then drops them along with
                // groups the mapper rejected.
                if (excludedNewUserTaskGroup && it.getTaskSectionTypeNewUser()) {
                    null
                } else {
                    mapFromTaskSectionGroupModel(it, parseJoinLimitationData, excludedSignKindTaskItem)
                }
            }.filterNotNull()
        }

        fun mapFromTaskSectionGroupModel(
            group: TaskSectionGroupModel,
            parseJoinLimitationData: Boolean = true,
            excludedSignKindTaskItem: Boolean = false
        ): TaskSectionGroupUIData? {
            return TaskSectionGroupUIData(
                taskId = group.id ?: "",
                taskHeaderBg = group.picture,
                taskTitle = group.name,
                taskList = group.taskList?.map {
                    // Sign-in items are dropped only when asked. The group's new-user flag is
                    // passed down to each task mapping.
                    if (excludedSignKindTaskItem && it.getTaskKindSignIn()) {
                        null
                    } else {
                        TaskUIData.mapFromTaskItemResponse(
                            it,
                            group.getTaskSectionTypeNewUser(),
                            parseJoinLimitationData
                        )
                    }
                }?.filterNotNull()?.takeIf {
                    // The whole group returns null when the task list is missing or nothing is
                    // left after filtering. This is why callers get a nullable result.
                    it.isNotEmpty()
                } ?: return null,

                isNoviceTask = group.getTaskSectionTypeNewUser(),
                isTimeLimitTask = group.getTaskSectionTypeTimeLimited(),
                isExclusiveTask = group.getTaskSectionTypeExclusive(),
                isDailyTask = group.getTaskSectionTypeDaily()
            )
        }

        /**
         * Returns null when the rewards section can't be mapped. The group it builds has no tasks
         * and all type flags false, so the novice counts return 0.
         */
        fun createByNewUserLoginDailyRewardsTask(data: QueryNewUserLoginDailyRewardsResponse): TaskSectionGroupUIData? {
            val rewards = NewUserLoginDailyRewardSectionUIData.mapFromSectionResponse(data)
                ?: return null

            return TaskSectionGroupUIData(
                taskId = NEW_USER_LOGIN_DAILY_REWARDS_LOCAL_GROUP_ID,
                newUserLoginDailyRewards = rewards
            )
        }
    }
}
