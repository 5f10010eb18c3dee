/*
 * Collects what one task action needs and picks the request body to send. Each companion factory
 * turns on one action flag and fills in the token or reward id. excludeRequestBody reads the flags
 * to choose a body type, and that type then reads its values back from this same object. Because
 * the flags are checked in a fixed order, the first flag that is on decides the body when more
 * than one is set.
 */
package com.obnotro.base.dal.endpoints.forum.sub.active

import com.obnotro.base.dal.core.IRequestBody

class TaskActionParams(
    val reportPageBrowsingTask: Boolean = false,
    val receiveNewUserLoginDailyReward: Boolean = false,
    val receiveNewUserLoginDailyFinalReward: Boolean = false,
    val taskToken: String? = null,
    val rewardId: String? = null,
    val receivedBySup: Boolean = false,
) {
    companion object {
        /**
         * A getter, so each access gives a new instance with all flags off, making
         * excludeRequestBody null.
         */
        val none: TaskActionParams
            get() = TaskActionParams()

        /**
         * Only this factory sets taskToken, which ReportPageBrowsingTaskRequestBody later copies.
         */
        fun createByReportPageBrowsingTask(taskToken: String): TaskActionParams {
            return TaskActionParams(
                reportPageBrowsingTask = true,
                taskToken = taskToken,
            )
        }

        fun createByNewUserToReceiveDayReward(dayRewardId: String): TaskActionParams {
            return TaskActionParams(
                receiveNewUserLoginDailyReward = true,
                rewardId = dayRewardId,
                receivedBySup = false,
            )
        }

        fun createByNewUserContinueReceiveDayReward(dayRewardId: String): TaskActionParams {
            return TaskActionParams(
                receiveNewUserLoginDailyReward = true,
                rewardId = dayRewardId,
                receivedBySup = false,
            )
        }

        /**
         * Sets receivedBySup to true, while the other daily-reward factories leave it false.
         */
        fun createByNewUserSupReceiveDayReward(dayRewardId: String): TaskActionParams {
            return TaskActionParams(
                receiveNewUserLoginDailyReward = true,
                rewardId = dayRewardId,
                receivedBySup = true,
            )
        }

        /**
         * Uses the final-reward flag, so excludeRequestBody builds
         * ReceiveNewUserLoginDailyFinalRewardRequestBody.
         */
        fun createByNewUserReceiveFinalReward(rewardId: String): TaskActionParams {
            return TaskActionParams(
                receiveNewUserLoginDailyFinalReward = true,
                rewardId = rewardId,
            )
        }

        fun createByNewUserContinueReceiveFinalReward(rewardId: String): TaskActionParams {
            return TaskActionParams(
                receiveNewUserLoginDailyFinalReward = true,
                rewardId = rewardId,
            )
        }
    }

    /**
     * Flags are tested in the order page browsing, then daily reward, then final reward. If
     * reportPageBrowsingTask and receiveNewUserLoginDailyReward are both true, a
     * ReportPageBrowsingTaskRequestBody comes back. If no flag is set, the result is null.
     */
    val excludeRequestBody: IRequestBody?
        get() = if (reportPageBrowsingTask) {
            ReportPageBrowsingTaskRequestBody.createByParams(this)
        } else if (receiveNewUserLoginDailyReward) {
            ReceiveNewUserLoginDailyRewardRequestBody.createByParams(this)
        } else if (receiveNewUserLoginDailyFinalReward) {
            ReceiveNewUserLoginDailyFinalRewardRequestBody.createByParams(this)
        } else null
}
