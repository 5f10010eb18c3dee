/*
 * Holds the per-condition check result for a task's join limitations, using the same field names
 * as TaskJoinLimitationModel, with each value a nullable string.
 */
package com.obnotro.base.dal.endpoints.forum.sub.active

import com.obnotro.base.dal.core.IEndpointModel

class TaskJoinLimitationCheckResultModel(
    val registStartTime: String? = null,
    val registEndTime: String? = null,
    val accountLevelGe: String? = null,
    val accountLevelLe: String? = null,
    val vipLevelGe: String? = null,
    val vipLevelLe: String? = null,
    val bindPhone: String? = null,
    val bindEmail: String? = null,
    val bindWechat: String? = null,
    val bindSteam: String? = null,
) : IEndpointModel {
    companion object {
        /**
         * A getter that builds a new object on every access, with all ten conditions set to the
         * string "true".
         */
        val defAllPassResult: TaskJoinLimitationCheckResultModel
            get() = TaskJoinLimitationCheckResultModel(
                registStartTime = "true",
                registEndTime = "true",
                accountLevelGe = "true",
                accountLevelLe = "true",
                vipLevelGe = "true",
                vipLevelLe = "true",
                bindPhone = "true",
                bindEmail = "true",
                bindWechat = "true",
                bindSteam = "true",
            )
    }
}
