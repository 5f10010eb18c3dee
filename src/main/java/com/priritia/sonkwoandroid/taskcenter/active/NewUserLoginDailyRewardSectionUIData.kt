/*
 * Turns a new-user daily login reward response into a UI model for a task-center section and
 * derives display state from it. mapFromSectionResponse parses the current day and turns each
 * daily entry into a DayReward. If the response has a final reward, it also builds a FinalReward
 * whose progress counts come from those day rewards. Both use RewardItem for per-reward images,
 * dialog texts and received status. The only state that changes after mapping is the isSelected
 * flag on final reward items, which initRewardSelection resets.
 */
package com.priritia.sonkwoandroid.taskcenter.active

import com.obnotro.base.dal.endpoints.forum.sub.active.NewUserLoginDailyRewardModel
import com.obnotro.base.dal.endpoints.forum.sub.active.QueryNewUserLoginDailyRewardsResponse
import com.obnotro.base.dal.endpoints.forum.sub.active.hasFinalReward
import com.obnotro.base.dal.endpoints.forum.sub.active.hasUnLocked
import com.obnotro.base.dal.endpoints.forum.sub.active.itemTypeDailyReward
import com.obnotro.base.dal.endpoints.forum.sub.active.itemTypeFinalReward
import com.obnotro.base.dal.endpoints.forum.sub.active.rewardTypeGameKey
import com.obnotro.base.dal.endpoints.forum.sub.active.sendSuccess
import com.obnotro.base.dal.endpoints.forum.sub.active.statusFullyReceived
import com.obnotro.base.dal.endpoints.forum.sub.active.statusPartlyReceived
import com.obnotro.base.utils.toTimestampInMs
import com.priritia.sonkwoandroid.kit.state.uidata.UIBeanObject

/**
 *@Description:新人登录奖励UI展示实体
 */
class NewUserLoginDailyRewardSectionUIData(
    //区域标题
    val sectionTitle: String,
    //区域副标题
    val sectionSubTitle: String,
    //规则说明文案
    val rulesDesc: String,
    //底部倒计时
    val validEndTimeInMs: Long,
    //当前是第几天
    val whichDayInCurrent: Int,
    //补领拦截提示文案
    val supReceiveIntro: String?,
    //最终任务信息----最终任务奖励、展示商品、当前任务获取天数...
    val finalReward: FinalReward?,
    //天数宝箱列表数据实现UI块
    val dayRewardList: List<DayReward>
) : UIBeanObject() {
    companion object {
        /**
         * Returns null when currentDayInTask is missing or not an integer, or when no daily entry
         * has a numeric inWhichDay. Daily entries with a non-numeric day are dropped. Example:
         * current day "3" with entry days "1", "x", "2" gives two DayRewards, each with
         * whichDayInCurrent 3.
         */
        fun mapFromSectionResponse(
            //DAL层获取的数据
            response: QueryNewUserLoginDailyRewardsResponse
        ): NewUserLoginDailyRewardSectionUIData? {
            return response.let {
                val currentDayInTaskInt =
                    it.currentDayInTask?.toIntOrNull() ?: return null
                // Day boxes keep the response order and are not sorted by day, so the list order
                // is whatever the endpoint sends.
                val rewardList =
                    response.rewardList?.filter { item ->
                        item.itemTypeDailyReward
                    }?.mapNotNull { item ->
                        //该宝箱属于第几天
                        val taskId = item.inWhichDay?.toIntOrNull() ?: return@mapNotNull null
                        //是否已解锁
                        val isUnlocked = item.hasUnLocked
                        //奖励信息
                        val reward = RewardItem.mapFromEndpointModel(item)

                        DayReward(
                            whichDayInThis = taskId,
                            whichDayInCurrent = currentDayInTaskInt,
                            unlocked = isUnlocked,
                            reward = reward
                        )
                    }?.takeIf { item ->
                        item.isNotEmpty()
                    } ?: return null
                // Without a final reward this yields null, which flows into the last let, so the
                // section is still built with finalReward null.
                response.takeIf { res ->
                    res.hasFinalReward
                }?.let {
                    // currentReceivedDays counts day boxes that are both unlocked and have a grant
                    // record, and requiredTotalDays is the number of valid day boxes. Example: 7
                    // boxes with 5 received gives 5 of 7. Final items are ordered by
                    // rewardItemSort descending, and a non-numeric sort value counts as 0. Because
                    // the stable second sort uses the same parsed value, it keeps that order.
                    FinalReward(
                        selectToReceiveDialogText = response.finalRewardDialogIntro,
                        currentReceivedDays = rewardList.count { it.dayRewardHasReceived },
                        requiredTotalDays = rewardList.count(),
                        coverImage = response.finalRewardImage ?: "",
                        rewardList = response.rewardList
                            ?.filter { item -> item.itemTypeFinalReward }
                            ?.sortedByDescending { item ->
                                item.rewardItemSort?.toIntOrNull() ?: 0
                            }?.map { item ->
                                RewardItem.mapFromEndpointModel(item)
                            }?.sortedByDescending { item ->
                                item.sortWeight
                            } ?: emptyList()
                    )
                }.let { finalReward ->
                    NewUserLoginDailyRewardSectionUIData(
                        sectionTitle = response.taskGroupTitle ?: "",
                        sectionSubTitle = response.taskGroupSubTitle ?: "",
                        rulesDesc = response.description ?: "",
                        validEndTimeInMs = response.taskGroupValidEndTimePoint?.toTimestampInMs ?: 0,
                        whichDayInCurrent = currentDayInTaskInt,
                        supReceiveIntro = response.supReceiveDialogIntro,
                        dayRewardList = rewardList,
                        finalReward = finalReward
                    )
                }
            }
        }
    }

    /**
     * Zero-based index of today, clamped so a day of 0 or below maps to 0. Example: day 3 gives
     * index 2, and day 0 gives 0.
     */
    val whichDayInCurrentIndex: Int
        get() = whichDayInCurrent.minus(1).coerceAtLeast(0)

    val hasFinalReward: Boolean
        get() = finalReward != null

    /**
     * Carries the section's current day so each box can compare its own day against today without
     * reaching back to the parent.
     */
    class DayReward(
        val whichDayInThis: Int,
        val whichDayInCurrent: Int,
        val unlocked: Boolean,
        val reward: RewardItem
    ) : UIBeanObject() {
        val dayRewardId: String
            get() = reward.rewardId
        //是否已领取
        val dayRewardHasReceived: Boolean
            get() = unlocked && reward.hasReceived

        val dayRewardHasFullyReceived: Boolean
            get() = reward.isFullyReceived

        val dayRewardHasPartlyReceived: Boolean
            get() = reward.isPartlyReceived

        val routingUrl: String?
            get() = reward.routingUrl

        /**
         * For any box, exactly one of this property, thisDayLtToday and thisIsToday is true.
         */
        val thisDayGtToday: Boolean
            get() = whichDayInThis > whichDayInCurrent

        val thisDayLtToday: Boolean
            get() = whichDayInThis < whichDayInCurrent

        val thisIsToday: Boolean
            get() = whichDayInThis == whichDayInCurrent

        /**
         * True only for the day right after today, e.g. day 4 when today is 3, and false for days
         * further ahead.
         */
        val thisDayGtOneToday: Boolean
            get() = thisDayGtToday && (whichDayInThis - whichDayInCurrent) == 1
    }

    class FinalReward(
        //背景图
        val coverImage: String,
        //确认弹窗文案
        val selectToReceiveDialogText: String?,
        //已天数宝箱达成天数
        val currentReceivedDays: Int,
        //所需总天数
        val requiredTotalDays: Int,
        //奖品列表
        val rewardList: List<RewardItem>
    ) : UIBeanObject() {
        /**
         * If several items are flagged, the first one in the sorted order wins. If none is
         * flagged, this returns null.
         */
        val toReceiveRewardItem: RewardItem?
            get() = rewardList.firstOrNull { it.isSelected }

        /**
         * The received and status flags below read only this first item with a grant record, so
         * they are false when no item has been granted.
         */
        val receivedRewardItem: RewardItem?
            get() = rewardList.firstOrNull { it.hasReceived }

        val hasFullyReceived: Boolean
            get() = receivedRewardItem?.isFullyReceived == true

        val hasPartlyReceived: Boolean
            get() = receivedRewardItem?.isPartlyReceived == true

        /**
         * Clears every selection first, then preselects the item only when exactly one is offered,
         * so a single-choice reward needs no pick. With zero or several items, nothing stays
         * selected.
         */
        fun initRewardSelection() {
            rewardList.forEach {
                it.isSelected = false
            }
            if (rewardList.size == 1) {
                rewardList.firstOrNull()?.let { it.isSelected = true }
            }
        }

        /**
         * The mapper never builds an empty day list, so requiredTotalDays is at least 1. This is
         * therefore true only when every day box counts as received.
         */
        val daysRequireCompleted: Boolean
            get() = currentReceivedDays == requiredTotalDays
    }

    /**
     * Built from one endpoint model, with missing text fields turned into empty strings and only
     * the dialog text and routing URL left nullable.
     */
    class RewardItem(
        val rewardId: String,
        //未领取图
        val unReceiveImage: String,
        //已领取图
        val receivedImage: String,
        //领取提示图
        val receivedDialogImage: String,
        //领取提示文本
        val receivedDialogText: String?,
        //领取提示按钮文本
        val receivedDialogBtnText: String,
        //跳转路由
        val routingUrl: String?,
        //发奖记录ID:非空时，已领取状态
        val receivedMarkId: String?,
        //是否部分领取
        val isPartlyReceived: Boolean,
        //是否全部领取完成
        val isFullyReceived: Boolean,
        //发放成功的游戏key列表
        val keyCodeList: List<String>?,
        //奖品权重
        val sortWeight: Int
    ) : UIBeanObject() {
        /**
         * Any non-null attemptId counts as received, whatever its content.
         */
        val hasReceived: Boolean
            get() = receivedMarkId != null

        companion object {
            /**
             * A missing id becomes an empty rewardId, and a missing or non-numeric sort value
             * gives sortWeight 0.
             */
            fun mapFromEndpointModel(
                model: NewUserLoginDailyRewardModel
            ): RewardItem {
                return RewardItem(
                    rewardId = model.id ?: "",
                    unReceiveImage = model.rewardUnReceivedImage ?: "",
                    receivedImage = model.rewardHasReceivedImage ?: "",
                    receivedDialogImage = model.rewardReceivedDialogImage ?: "",
                    receivedDialogText = model.rewardReceivedDialogText,
                    receivedDialogBtnText = model.rewardReceivedDialogBtnText ?: "",
                    routingUrl = model.routingUrl,
                    receivedMarkId = model.attemptId,
                    isPartlyReceived = model.statusPartlyReceived,
                    isFullyReceived = model.statusFullyReceived,
                    keyCodeList = (
                            model.prizes?.filter {
                                // keyCodeList is null when the model has no prizes. Otherwise it
                                // holds the key codes of prizes that were sent successfully and
                                // are game keys, skipping prizes whose keyCode is null.
                                it.sendSuccess && it.rewardTypeGameKey
                            }
                            )?.mapNotNull { it.keyCode },
                    sortWeight = model.rewardItemSort?.toIntOrNull() ?: 0
                )
            }
        }
    }
}
