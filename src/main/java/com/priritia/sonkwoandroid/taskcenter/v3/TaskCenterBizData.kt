/*
 * Holds the task center's screen state: a list of task section groups and optional support data
 * for the new-user daily login reward. inflateTaskSectionGroup replaces the whole list.
 * inflateNewUserLoginDailyRewards then updates, inserts or removes the one daily-login group,
 * which newUserLoginDailyRewardSection reads back from that list. Calling inflateTaskSectionGroup
 * afterwards discards that group unless the task-center response itself maps to one. Support
 * counts are parsed into NewUserLoginDailyRewardSupData, and a receive response is sorted into a
 * NewUserLoginDailyRewardReceivedResult.
 */
package com.priritia.sonkwoandroid.taskcenter.v3

import com.obnotro.base.dal.core.response.ResponseError
import com.obnotro.base.dal.endpoints.forum.sub.active.QueryNewUserLoginDailyRewardSupDataResponse
import com.obnotro.base.dal.endpoints.forum.sub.active.QueryNewUserLoginDailyRewardsResponse
import com.obnotro.base.dal.endpoints.forum.sub.active.QueryTaskCenterResponse
import com.obnotro.base.dal.endpoints.forum.sub.active.ReceiveNewUserLoginDailyRewardResponse
import com.obnotro.base.dal.endpoints.forum.sub.active.rewardTypeGameKey
import com.obnotro.base.dal.endpoints.forum.sub.active.sendSuccess
import com.obnotro.base.dal.endpoints.forum.sub.active.sentFailedByOutOfStock
import com.priritia.sonkwoandroid.taskcenter.active.NewUserLoginDailyRewardSectionUIData
import com.priritia.sonkwoandroid.taskcenter.active.NewUserLoginDailyRewardSectionUIData.RewardItem

class TaskCenterBizData(
    var newUserLoginDailyRewardSupData: NewUserLoginDailyRewardSupData? = null,
) {

    /**
     * Outcome of one receive attempt, with every flag defaulting to false.
     * fabricateNewUserLoginDailyRewardReceivedResult sets only reward, keyCodeList and the
     * received and out-of-stock flags. byFinalReward and errorInfo are var, so they can be filled
     * in after construction.
     */
    class NewUserLoginDailyRewardReceivedResult(
        val reward: RewardItem,
        val receivedFullySuccess: Boolean = false,
        val receivedPartlySuccess: Boolean = false,
        val receivedFullyFailed: Boolean = false,
        val allCausedByOutOfStock: Boolean = false,
        val keyCodeList: List<String>? = null,
        var byFinalReward: Boolean = false,
        val failedByNeedBindPhone: Boolean = false,
        val failedByAccountError: Boolean = false,
        val failedByAlreadyReceived: Boolean = false,
        val failedByNeedSupConfirm: Boolean = false,
        var errorInfo: ResponseError? = null,
        val dayActivityFinished: Boolean = false,
        val noCorrectDailyRewardActivityFound: Boolean = false,
        val leakedRewards: Boolean = false,
        val rewardReceived: Boolean = false,
        val userQualificationExpired: Boolean = false,
        val receiveFailedCausedByServer: Boolean = false,
    )

    class NewUserLoginDailyRewardSupData(
        val supByTicketValidCount: Int,
        val userPointBalance: Int,
        val supByPointsAmount: Int,
        val supByPointsValidCount: Int,
    ) {

        /**
         * True only when at least one ticket remains, e.g. a count of 0 or a negative value gives
         * false.
         */
        val couldSupByTicket: Boolean
            get() {
                return supByTicketValidCount > 0
            }


        /**
         * 是否能用积分支援, 积分余额充足
         */
        val userPointsBalanceEnough: Boolean
            get() {
                // Inclusive comparison: a balance equal to the cost, e.g. 100 against 100, counts
                // as enough.
                return userPointBalance >= supByPointsAmount
            }


        /**
         * 是否有 积分支援券
         */
        val hasSupByPointsValidCount: Boolean
            get() {
                return supByPointsValidCount > 0
            }

    }

    /**
     * Declared as val and created lazily, so the same list instance is cleared and refilled in
     * place rather than replaced.
     */
    val taskList: ArrayList<TaskSectionGroupUIData> by lazy { ArrayList() }

    /**
     * Evaluated on every read, so it always reflects the current list. It is null when there is no
     * daily-login group or when that group's rewards are null.
     */
    val newUserLoginDailyRewardSection: NewUserLoginDailyRewardSectionUIData? get() {
        return taskList.find { item ->
            item.isNewUserLoginDailyTaskGroup()
        }?.newUserLoginDailyRewards
    }

    fun inflateTaskSectionGroup(response: QueryTaskCenterResponse?) {
        // A null response yields an empty list, which leaves taskList empty. Groups the mapper
        // returns null for are dropped.
        val taskSectionGroupUIDataList = response?.mapNotNull { item ->
            TaskSectionGroupUIData.mapFromTaskSectionGroupModel(item)
        } ?: emptyList()
        val targetList = taskList
        targetList.clear()
        targetList.addAll(taskSectionGroupUIDataList)
    }

    fun inflateNewUserLoginDailyRewards(response: QueryNewUserLoginDailyRewardsResponse?) {
        @Suppress("DuplicatedCode")
        if (response == null) {
            val iterator = taskList.iterator()
            while (iterator.hasNext()) {
                if (iterator.next().isNewUserLoginDailyTaskGroup()) {
                    iterator.remove()
                    break
                }
            }
        } else {
            val existNewUserLoginDailyRewardsItem = taskList.find { item ->
                item.isNewUserLoginDailyTaskGroup()
            }
            if (existNewUserLoginDailyRewardsItem != null) {
                // If mapping returns null, the existing group keeps its previous rewards
                // unchanged.
                NewUserLoginDailyRewardSectionUIData.mapFromSectionResponse(response)?.also { data ->
                    existNewUserLoginDailyRewardsItem.newUserLoginDailyRewards = data
                }
            } else {
                TaskSectionGroupUIData.createByNewUserLoginDailyRewardsTask(response)?.also { data ->
                    val iterator = taskList.iterator()
                    while (iterator.hasNext()) {
                        if (iterator.next().isNewUserLoginDailyTaskGroup()) {
                            iterator.remove()
                            break
                        }
                    }
                    // The new group is inserted at index 0, so it comes before every other group.
                    taskList.add(0, data)
                }
            }
        }
    }

    fun inflateNewUserLoginDailyRewardSupData(response: QueryNewUserLoginDailyRewardSupDataResponse) {

        // A missing or non-numeric value becomes 0. For example, "abc" gives 0, which makes
        // couldSupByTicket false.
        val supByTicketValidCount = response.supByTicketValidCount?.toIntOrNull() ?: 0
        val userPointBalance = response.userPointBalance?.toIntOrNull() ?: 0
        val supByPointsAmount = response.supByPointsAmount?.toIntOrNull() ?: 0
        val supByPointsValidCount = response.supByPointsValidCount?.toIntOrNull() ?: 0

        newUserLoginDailyRewardSupData = NewUserLoginDailyRewardSupData(
            supByTicketValidCount = supByTicketValidCount,
            userPointBalance = userPointBalance,
            supByPointsAmount = supByPointsAmount,
            supByPointsValidCount = supByPointsValidCount,
        )
    }


    fun fabricateNewUserLoginDailyRewardReceivedResult(reward: RewardItem, response: ReceiveNewUserLoginDailyRewardResponse): NewUserLoginDailyRewardReceivedResult {
        // Only items whose sendSuccess is true count as sent. Game key codes are then gathered
        // from those sent items alone, skipping any null codes.
        val sentRewardList = response.filter { item ->
            item.sendSuccess
        }
        val keyCodeList = sentRewardList.filter { item ->
            item.rewardTypeGameKey
        }.mapNotNull { item ->
            item.keyCode
        }

        return when {
            // This branch also matches an empty response, since 0 == 0, which is then reported as
            // a full success with an empty key list.
            sentRewardList.size == response.size -> NewUserLoginDailyRewardReceivedResult(
                reward = reward,
                receivedFullySuccess = true,
                keyCodeList = keyCodeList,
            )
            sentRewardList.isNotEmpty() -> {
                val shouldSentButNotReceive = response.filter { item -> !item.sendSuccess }
                val allNotSentCausedByOutOfStock = shouldSentButNotReceive.all { item -> item.sentFailedByOutOfStock }
                // A partial send in which every failure was out of stock is reported as full
                // success. For example, with 3 items, 2 sent and 1 out of stock,
                // receivedFullySuccess is true.
                if (allNotSentCausedByOutOfStock) {
                    NewUserLoginDailyRewardReceivedResult(
                        reward = reward,
                        receivedFullySuccess = true,
                        keyCodeList = keyCodeList,
                    )
                } else {
                    NewUserLoginDailyRewardReceivedResult(
                        reward = reward,
                        receivedPartlySuccess = true,
                        keyCodeList = keyCodeList,
                    )
                }
            }
            else -> {
                // The response is non-empty here, because an empty one matched the first branch.
                // The flag is true only when every item failed due to stock.
                val allNotSentCausedByOutOfStock = !response.any { item -> !item.sentFailedByOutOfStock }
                NewUserLoginDailyRewardReceivedResult(
                    reward = reward,
                    receivedFullyFailed = true,
                    allCausedByOutOfStock = allNotSentCausedByOutOfStock,
                )
            }
        }
    }
}
