/*
 * Models one task from the endpoint with every value as a nullable string. The companion holds the
 * string codes that kind and taskType are compared against.
 */
package com.obnotro.base.dal.endpoints.forum.sub.active

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel

/**
 * Gson fills joinLimitations from "accountLimit" and joinLimitationCheckResult from "checkRes".
 * The class is open so other types can extend it.
 */
open class TaskItemModel(
    val weight: String? = null,
    val id: String? = null,
    val name: String? = null,
    val description: String? = null,
    val taskType: String? = null,
    val kind: String? = null,
    val icon: String? = null,
    val attemptTimes: String? = null,
    val attemptedTimes: String? = null,
    val startTime: String? = null,
    val endTime: String? = null,
    val appUrl: String? = null,
    val rewards: List<TaskRewardsResponse>? = null,
    val notReceivedIds: List<String>? = null,
    @SerializedName("accountLimit")
    val joinLimitations: TaskJoinLimitationModel? = null,
    val parameter: String? = null,
    @SerializedName("checkRes")
    val joinLimitationCheckResult: TaskJoinLimitationCheckResultModel? = null,
    val couldAttempt: String? = null,
) : IEndpointModel {
    companion object {
        /**
         * 完善用户资料 任务类型
         */
        const val TASK_KIND_USER_PROFILE = "1"

        /**
         * 签到任务
         */
        const val TASK_KIND_SIGN_IN = "19"

        /**
         * 页面浏览 任务类型
         */
        const val TASK_KIND_PAGE_BROWSING = "10"

        /**
         * Codes for taskType, kept apart from the kind codes above even though both use the same
         * strings, such as "1".
         */
        const val TASK_TYPE_DAILY_TASK = "0"
        const val TASK_TYPE_ONCE_TASK = "1"
        const val TASK_TYPE_PUSH_TASK = "2"
    }
}
