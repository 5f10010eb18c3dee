/*
 * Turns a task item from the server into a display model for the task center, and works out from
 * its fields which action the task's button offers. The companion mapper copies the item's fields
 * and, for each enabled join limitation, builds a check result from the item's limitation result.
 * The computed properties read those results back. They give the requirement rows, the tips for
 * register time and account level, and the button status. Page-browsing parameters are parsed from
 * the link on first use and kept on the instance. Every derived value is computed again on each
 * access, except those parameters.
 */
package com.priritia.sonkwoandroid.taskcenter.v3

import com.obnotro.base.dal.endpoints.forum.sub.active.TaskItemModel
import com.obnotro.base.dal.endpoints.forum.sub.active.TaskJoinLimitationCheckResultModel
import com.obnotro.base.dal.endpoints.forum.sub.active.getAccountLevelGTE_enabled
import com.obnotro.base.dal.endpoints.forum.sub.active.getAccountLevelGTE_result
import com.obnotro.base.dal.endpoints.forum.sub.active.getAccountLevelLTE_enabled
import com.obnotro.base.dal.endpoints.forum.sub.active.getAccountLevelLTE_result
import com.obnotro.base.dal.endpoints.forum.sub.active.getAllowedJoinTimes
import com.obnotro.base.dal.endpoints.forum.sub.active.getBindEmail_enabled
import com.obnotro.base.dal.endpoints.forum.sub.active.getBindEmail_result
import com.obnotro.base.dal.endpoints.forum.sub.active.getBindPhone_enabled
import com.obnotro.base.dal.endpoints.forum.sub.active.getBindPhone_result
import com.obnotro.base.dal.endpoints.forum.sub.active.getBindSteam_enabled
import com.obnotro.base.dal.endpoints.forum.sub.active.getBindSteam_result
import com.obnotro.base.dal.endpoints.forum.sub.active.getBindWeChat_enabled
import com.obnotro.base.dal.endpoints.forum.sub.active.getBindWechat_result
import com.obnotro.base.dal.endpoints.forum.sub.active.getCompletedTimes
import com.obnotro.base.dal.endpoints.forum.sub.active.getCouldManuallyReward
import com.obnotro.base.dal.endpoints.forum.sub.active.getMemberLevelGTE_enabled
import com.obnotro.base.dal.endpoints.forum.sub.active.getMemberLevelGTE_result
import com.obnotro.base.dal.endpoints.forum.sub.active.getMemberLevelLTE_enabled
import com.obnotro.base.dal.endpoints.forum.sub.active.getMemberLevelLTE_result
import com.obnotro.base.dal.endpoints.forum.sub.active.getRegisterTimeGTE_enabled
import com.obnotro.base.dal.endpoints.forum.sub.active.getRegisterTimeGTE_result
import com.obnotro.base.dal.endpoints.forum.sub.active.getRegisterTimeLTE_enabled
import com.obnotro.base.dal.endpoints.forum.sub.active.getRegisterTimeLTE_result
import com.obnotro.base.dal.endpoints.forum.sub.active.getSupportTaskEndTimer
import com.obnotro.base.dal.endpoints.forum.sub.active.getTaskEndTime
import com.obnotro.base.dal.endpoints.forum.sub.active.getTaskKindPageBrowsing
import com.obnotro.base.dal.endpoints.forum.sub.active.getTaskKindSignIn
import com.obnotro.base.dal.endpoints.forum.sub.active.getTaskKindUserProfile
import com.obnotro.base.dal.endpoints.forum.sub.active.getTaskTypeDailyTask
import com.obnotro.base.dal.endpoints.forum.sub.active.getUserCouldAttempt
import com.obnotro.base.dal.endpoints.forum.sub.active.isRepeatable
import com.obnotro.base.utils.getDeviceTimeMs
import com.priritia.sonkwoandroid.kit.state.uidata.UIBeanObject
import com.priritia.sonkwoandroid.limitation.JoinLimitationChecker
import com.priritia.sonkwoandroid.limitation.JoinLimitationEnum
import com.priritia.sonkwoandroid.limitation.JoinLimitationUIData
import com.priritia.sonkwoandroid.taskcenter.v2.PageBrowsingTimingParams
import com.priritia.sonkwoandroid.taskcenter.v3.ui.TaskActionStatusEnum

/**
 * Display model for one task. Most fields are fixed at construction; rewardTxt is the only
 * constructor property that can be reassigned. Because joinLimitationCheckResultList is null when
 * limitation parsing was skipped, every limitation getter below treats null as no requirements.
 */
data class TaskUIData(
    val weight: Int,
    val taskId: String,
    val isUserProfileTask: Boolean,
    val isPageBrowsingTask: Boolean,
    val isSignInTask: Boolean,
    val taskTitle: String,
    val taskIcon: String?,
    val taskDesc: String?,
    val allowedJoinTimes: Int = 1,
    val completedTimes: Int = 0,
    val rewardList: List<TaskRewardUIData>? = null,
    val taskEndTime: Long? = null,
    val supportEndTimer: Boolean,
    val isRepeatable: Boolean,
    val isDailyTask: Boolean,
    val couldReceiveReward: Boolean = false,
    val receiveRewardId: String?,
    var rewardTxt: String? = null,
    val couldAttempt: Boolean,
    val isNoviceTask: Boolean,
    val joinLimitationCheckResultList: List<JoinLimitationChecker.Result>?,
    val link: String?,
    val pageRequiredStayInSec: Int?
) : UIBeanObject() {

    /**
     * True only while the task still has attempts left, the server enables the timer, and the end
     * time is later than the device clock. For example, an end time one minute ahead shows the
     * countdown, but the countdown disappears once completedTimes reaches allowedJoinTimes.
     */
    val shouldShowCountDown: Boolean
        get() {
            // Copying the property into a local lets the null check smart-cast it, so the
            // comparison below works on a plain Long.
            val taskEndTime = taskEndTime
            return !isAllTimesCompleted() &&
                    supportEndTimer &&
                    taskEndTime != null &&
                    taskEndTime > getDeviceTimeMs()
        }

    /**
     * Builds the requirement rows in a fixed order: one merged member-level row first, then phone,
     * email, WeChat and Steam binding. Register-time and account-level results never appear here;
     * the Negative properties and tips below cover those. Returns null when no limitation data was
     * parsed, and an empty list when nothing was enabled.
     */
    val joinLimitationList: List<JoinLimitationUIData>?
        get() {
            val joinLimitationCheckResultList = joinLimitationCheckResultList ?: return null
            val list = mutableListOf<JoinLimitationUIData>()
            // The first MEMBER_LEVEL_GTE result is taken here and the first MEMBER_LEVEL_LTE
            // result inside let, so both bounds can go into one row. With bounds 3 and 5 the row
            // reads "≥ 3级，且≤ 5级". It is tagged MEMBER_LEVEL_GTE and counts as met only when both
            // results have hasCompleted set.
            joinLimitationCheckResultList
                .firstOrNull { it.checkItemKind == JoinLimitationEnum.MEMBER_LEVEL_GTE }
                .run {
                    val needLevelGTE = this
                    joinLimitationCheckResultList
                        .firstOrNull { it.checkItemKind == JoinLimitationEnum.MEMBER_LEVEL_LTE }
                        .let {
                            val needLevelLTE = it
                            when {
                                needLevelGTE != null && needLevelLTE != null -> {
                                    JoinLimitationUIData(
                                        JoinLimitationEnum.MEMBER_LEVEL_GTE,
                                        "账号会员等级需 ≥ ${needLevelGTE.query.checkItemValue}级，且≤ ${needLevelLTE.query.checkItemValue}级",
                                        null,
                                        needLevelGTE.hasCompleted && needLevelLTE.hasCompleted
                                    )
                                }

                                // Only a lower bound is present, so the row shows that bound
                                // alone.
                                needLevelGTE != null -> {
                                    JoinLimitationUIData(
                                        JoinLimitationEnum.MEMBER_LEVEL_GTE,
                                        "账号会员等级需 ≥ ${needLevelGTE.query.checkItemValue}级",
                                        null,
                                        needLevelGTE.hasCompleted
                                    )
                                }

                                // Only an upper bound is present, so the row takes the LTE kind
                                // instead of GTE.
                                needLevelLTE != null -> {
                                    JoinLimitationUIData(
                                        JoinLimitationEnum.MEMBER_LEVEL_LTE,
                                        "账号会员等级需 ≤ ${needLevelLTE.query.checkItemValue}级",
                                        null,
                                        needLevelLTE.hasCompleted
                                    )
                                }

                                else -> {
                                    // With no member-level result at all, the null skips the add
                                    // below, so no member row appears.
                                    null
                                }
                            }
                        }
                }?.let { list.add(it) }
            // Only the first result of each kind is used. A second BIND_PHONE entry in the list
            // would be ignored; the same holds for the three blocks that follow.
            val needBindPhone = joinLimitationCheckResultList.firstOrNull {
                it.checkItemKind == JoinLimitationEnum.BIND_PHONE
            }
            if (needBindPhone != null) {
                list.add(
                    JoinLimitationUIData(
                        JoinLimitationEnum.BIND_PHONE, "账号需绑定手机号", null, needBindPhone.hasCompleted
                    )
                )
            }
            val needBindEmail = joinLimitationCheckResultList.firstOrNull {
                it.checkItemKind == JoinLimitationEnum.BIND_EMAIL
            }
            if (needBindEmail != null) {
                list.add(
                    JoinLimitationUIData(
                        JoinLimitationEnum.BIND_EMAIL, "账号需绑定邮箱", null, needBindEmail.hasCompleted
                    )
                )
            }
            val needBindWeChat = joinLimitationCheckResultList.firstOrNull {
                it.checkItemKind == JoinLimitationEnum.BIND_WECHAT
            }
            if (needBindWeChat != null) {
                list.add(
                    JoinLimitationUIData(
                        JoinLimitationEnum.BIND_WECHAT, "账号需绑定微信", null, needBindWeChat.hasCompleted
                    )
                )
            }
            val needBindSteam = joinLimitationCheckResultList.firstOrNull {
                it.checkItemKind == JoinLimitationEnum.BIND_STEAM
            }
            if (needBindSteam != null) {
                list.add(
                    JoinLimitationUIData(
                        JoinLimitationEnum.BIND_STEAM, "账号需绑定Steam", null, needBindSteam.hasCompleted
                    )
                )
            }
            return list
        }

    /**
     * True when any register-time result, lower or upper bound, has hasCompleted false. Because
     * forEach is inline, the return inside the lambda ends the getter itself at the first failing
     * item. A null list or a list with no register entries gives false.
     */
    val joinLimitationRegisterTimeNegative: Boolean
        get() {
            run exit@{
                joinLimitationCheckResultList?.forEach { needCheck ->
                    if (needCheck.checkItemKind == JoinLimitationEnum.REGISTER_GTE
                        || needCheck.checkItemKind == JoinLimitationEnum.REGISTER_LTE
                    ) {
                        // A bound that is present but satisfied does not end the scan; the loop
                        // moves on to the next entry.
                        if (!needCheck.hasCompleted) {
                            return true
                        }
                    }
                }
            }
            return false
        }

    /**
     * A fixed message whenever any register-time bound fails. Unlike the account-level tip, it
     * does not show the required values.
     */
    val joinLimitationRegisterTimeNegativeTip: String?
        get() = if (joinLimitationRegisterTimeNegative) {
            "注册时间不满足任务条件"
        } else {
            null
        }

    /**
     * Works like the register-time check, but over ACCOUNT_LEVEL_GTE and ACCOUNT_LEVEL_LTE. It
     * returns true at the first account-level bound that is not met.
     */
    val joinLimitationAccountLevelNegative: Boolean
        get() {
            run exit@{
                joinLimitationCheckResultList?.forEach { needCheck ->
                    if (needCheck.checkItemKind == JoinLimitationEnum.ACCOUNT_LEVEL_GTE
                        || needCheck.checkItemKind == JoinLimitationEnum.ACCOUNT_LEVEL_LTE
                    ) {
                        if (!needCheck.hasCompleted) {
                            return true
                        }
                    }
                }
            }
            return false
        }

    /**
     * Lists only the bounds that failed, because takeIf drops the satisfied ones. With a minimum
     * of 10 that passed and a maximum of 20 that failed, the tip is "≤ 20级". It is null when the
     * list is null or when every account-level bound passed.
     */
    val joinLimitationAccountLevelNegativeTip: String?
        get() = joinLimitationCheckResultList?.run {
            val needGte = find { it.checkItemKind == JoinLimitationEnum.ACCOUNT_LEVEL_GTE }
                ?.takeIf { !it.hasCompleted }
            val needLte = find { it.checkItemKind == JoinLimitationEnum.ACCOUNT_LEVEL_LTE }
                ?.takeIf { !it.hasCompleted }
            when {
                needGte != null && needLte != null -> {
                    "账号用户等级需 ≥ ${needGte.query.checkItemValue}级，且≤ ${needLte.query.checkItemValue}级"
                }

                needGte != null -> {
                    "账号用户等级需 ≥ ${needGte.query.checkItemValue}级"
                }

                needLte != null -> {
                    "账号用户等级需 ≤ ${needLte.query.checkItemValue}级"
                }

                else -> {
                    null
                }
            }
        }

    /**
     * Precedence decides the button. Not being allowed to attempt comes first, then an unclaimed
     * reward, then being fully completed, then the task kind. So a finished task that still has a
     * reward to claim shows CLAIM_REWARD rather than COMPLETED.
     */
    val actionStatus: TaskActionStatusEnum
        get() = when {
            // When the user cannot attempt, a failed register-time or account-level check means
            // the user does not meet the standard (SUBSTANDARD). Any other cause, such as a
            // member-level or binding requirement, gives TO_UNLOCK.
            !couldAttempt -> {
                when {
                    joinLimitationRegisterTimeNegative -> {
                        TaskActionStatusEnum.SUBSTANDARD
                    }

                    joinLimitationAccountLevelNegative -> {
                        TaskActionStatusEnum.SUBSTANDARD
                    }

                    else -> {
                        TaskActionStatusEnum.TO_UNLOCK
                    }
                }
            }

            // couldReceiveReward comes from the server's manual-reward flag, and is checked before
            // the completion count.
            couldReceiveReward -> {
                TaskActionStatusEnum.CLAIM_REWARD
            }

            isAllTimesCompleted() -> {
                TaskActionStatusEnum.COMPLETED
            }

            else -> {
                when {
                    isSignInTask -> {
                        TaskActionStatusEnum.SIGN_IN
                    }

                    else -> {
                        TaskActionStatusEnum.TO_COMPLETE
                    }
                }
            }
        }

    /**
     * Cache for the parsed browsing parameters. It is declared in the class body, so data-class
     * equals, hashCode and copy() ignore it, and a copy starts with an empty cache.
     */
    private var _pageBrowsingTimingParams: PageBrowsingTimingParams? = null

    /**
     * Non-browsing tasks always give null. Browsing tasks parse the link into a supported page
     * once and then reuse the cached value. When the link does not parse, the result is null,
     * nothing is cached, and parsing is tried again on the next access.
     */
    val pageBrowsingTimingParams: PageBrowsingTimingParams?
        get() {
            return if (isPageBrowsingTask) {
                _pageBrowsingTimingParams ?: PageBrowsingTimingParams.SupportedPageEnum
                    .parseByPageUrl(link)
                    ?.run {
                        // The object is built with the raw link, or an empty string when link is
                        // null, plus the required stay in seconds and an empty list.
                        PageBrowsingTimingParams(
                            this,
                            link ?: "",
                            pageRequiredStayInSec,
                            emptyList()
                        )
                    }
                    ?.also { _pageBrowsingTimingParams = it }
            } else {
                null
            }
        }

    /**
     * Compares the counts directly. With allowedJoinTimes 3 and completedTimes 3 it is true, and
     * an allowedJoinTimes of 0 makes it true at once, since 0 >= 0.
     */
    fun isAllTimesCompleted(): Boolean = completedTimes >= allowedJoinTimes

    companion object {
        /**
         * Maps a server task item into TaskUIData. isNewUserTask is supplied by the caller rather
         * than read from the item. When parseJoinLimitationData is false, no limitation data is
         * built, so every limitation getter reports no requirements.
         */
        fun mapFromTaskItemResponse(
            item: TaskItemModel,
            isNewUserTask: Boolean = false,
            parseJoinLimitationData: Boolean = true
        ): TaskUIData {
            // takeIf turns the item's limitations into null when parsing is disabled. That null
            // then makes joinLimitationCheckResultList null below.
            val joinLimitation = item.joinLimitations
                .takeIf { parseJoinLimitationData }
            // Missing or malformed fields fall back to defaults. A weight that is not numeric
            // becomes 0, and a missing id or name becomes an empty string. Only the first id in
            // notReceivedIds is kept as the reward to claim, and a parameter that does not parse
            // gives a stay time of 0.
            return TaskUIData(
                weight = item.weight?.toIntOrNull() ?: 0,
                taskId = item.id ?: "",
                isUserProfileTask = item.getTaskKindUserProfile(),
                isPageBrowsingTask = item.getTaskKindPageBrowsing(),
                isSignInTask = item.getTaskKindSignIn(),
                taskTitle = item.name ?: "",
                taskIcon = item.icon,
                taskDesc = item.description,
                allowedJoinTimes = item.getAllowedJoinTimes(),
                completedTimes = item.getCompletedTimes(),
                rewardList = item.rewards?.map {
                    // Each reward entry is mapped on its own. A null rewards field leaves
                    // rewardList null rather than empty.
                    TaskRewardUIData.mapFromTaskRewardsResponse(it)
                },
                taskEndTime = item.getTaskEndTime(),
                supportEndTimer = item.getSupportTaskEndTimer(),
                isRepeatable = item.isRepeatable,
                isDailyTask = item.getTaskTypeDailyTask(),
                couldReceiveReward = item.getCouldManuallyReward(),
                receiveRewardId = item.notReceivedIds?.firstOrNull(),
                couldAttempt = item.getUserCouldAttempt(),
                isNoviceTask = isNewUserTask,
                joinLimitationCheckResultList = joinLimitation?.let {
                    // Entries are added in a fixed order: register time, account level, member
                    // level, then bindings. A check that is not enabled adds nothing, so a
                    // limitations object with nothing enabled yields an empty list rather than
                    // null.
                    mutableListOf<JoinLimitationChecker.Result>().apply {
                        // When the item carries no check result, the shared defAllPassResult model
                        // supplies the result for every enabled check.
                        val limitationCheckResultModel = item.joinLimitationCheckResult
                            ?: TaskJoinLimitationCheckResultModel.defAllPassResult
                        // The register-time bounds carry registStartTime and registEndTime as
                        // their query values, for the lower and upper bound.
                        if (joinLimitation.getRegisterTimeGTE_enabled()) {
                            add(
                                JoinLimitationChecker.Result(
                                    query = JoinLimitationChecker.Query(
                                        joinTarget = Unit,
                                        checkItemKind = JoinLimitationEnum.REGISTER_GTE,
                                        checkItemValue = joinLimitation.registStartTime
                                    ),
                                    checkResult = limitationCheckResultModel.getRegisterTimeGTE_result(),
                                )
                            )
                        }
                        if (joinLimitation.getRegisterTimeLTE_enabled()) {
                            add(
                                JoinLimitationChecker.Result(
                                    query = JoinLimitationChecker.Query(
                                        joinTarget = Unit,
                                        checkItemKind = JoinLimitationEnum.REGISTER_LTE,
                                        checkItemValue = joinLimitation.registEndTime
                                    ),
                                    checkResult = limitationCheckResultModel.getRegisterTimeLTE_result(),
                                )
                            )
                        }
                        // The account-level bounds take accountLevelGe and accountLevelLe as
                        // values. joinLimitationAccountLevelNegativeTip puts these values into its
                        // text.
                        if (joinLimitation.getAccountLevelGTE_enabled()) {
                            add(
                                JoinLimitationChecker.Result(
                                    query = JoinLimitationChecker.Query(
                                        joinTarget = Unit,
                                        checkItemKind = JoinLimitationEnum.ACCOUNT_LEVEL_GTE,
                                        checkItemValue = joinLimitation.accountLevelGe
                                    ),
                                    checkResult = limitationCheckResultModel.getAccountLevelGTE_result(),
                                )
                            )
                        }
                        if (joinLimitation.getAccountLevelLTE_enabled()) {
                            add(
                                JoinLimitationChecker.Result(
                                    query = JoinLimitationChecker.Query(
                                        joinTarget = Unit,
                                        checkItemKind = JoinLimitationEnum.ACCOUNT_LEVEL_LTE,
                                        checkItemValue = joinLimitation.accountLevelLe
                                    ),
                                    checkResult = limitationCheckResultModel.getAccountLevelLTE_result(),
                                )
                            )
                        }
                        // The member-level bounds take vipLevelGe and vipLevelLe.
                        // joinLimitationList merges these two entries into a single row.
                        if (joinLimitation.getMemberLevelGTE_enabled()) {
                            add(
                                JoinLimitationChecker.Result(
                                    query = JoinLimitationChecker.Query(
                                        joinTarget = Unit,
                                        checkItemKind = JoinLimitationEnum.MEMBER_LEVEL_GTE,
                                        checkItemValue = joinLimitation.vipLevelGe
                                    ),
                                    checkResult = limitationCheckResultModel.getMemberLevelGTE_result(),
                                )
                            )
                        }
                        if (joinLimitation.getMemberLevelLTE_enabled()) {
                            add(
                                JoinLimitationChecker.Result(
                                    query = JoinLimitationChecker.Query(
                                        joinTarget = Unit,
                                        checkItemKind = JoinLimitationEnum.MEMBER_LEVEL_LTE,
                                        checkItemValue = joinLimitation.vipLevelLe
                                    ),
                                    checkResult = limitationCheckResultModel.getMemberLevelLTE_result(),
                                )
                            )
                        }
                        // The binding checks need no checkItemValue, because their rows use fixed
                        // text. The email, WeChat and Steam blocks below follow the same pattern.
                        if (joinLimitation.getBindPhone_enabled()) {
                            add(
                                JoinLimitationChecker.Result(
                                    query = JoinLimitationChecker.Query(
                                        joinTarget = Unit,
                                        checkItemKind = JoinLimitationEnum.BIND_PHONE
                                    ),
                                    checkResult = limitationCheckResultModel.getBindPhone_result(),
                                )
                            )
                        }
                        if (joinLimitation.getBindEmail_enabled()) {
                            add(
                                JoinLimitationChecker.Result(
                                    query = JoinLimitationChecker.Query(
                                        joinTarget = Unit,
                                        checkItemKind = JoinLimitationEnum.BIND_EMAIL
                                    ),
                                    checkResult = limitationCheckResultModel.getBindEmail_result(),
                                )
                            )
                        }
                        if (joinLimitation.getBindWeChat_enabled()) {
                            add(
                                JoinLimitationChecker.Result(
                                    query = JoinLimitationChecker.Query(
                                        joinTarget = Unit,
                                        checkItemKind = JoinLimitationEnum.BIND_WECHAT
                                    ),
                                    checkResult = limitationCheckResultModel.getBindWechat_result(),
                                )
                            )
                        }
                        if (joinLimitation.getBindSteam_enabled()) {
                            add(
                                JoinLimitationChecker.Result(
                                    query = JoinLimitationChecker.Query(
                                        joinTarget = Unit,
                                        checkItemKind = JoinLimitationEnum.BIND_STEAM
                                    ),
                                    checkResult = limitationCheckResultModel.getBindSteam_result(),
                                )
                            )
                        }
                    }
                },
                link = item.appUrl,
                pageRequiredStayInSec = item.parameter?.toIntOrNull() ?: 0
            )
        }
    }
}
