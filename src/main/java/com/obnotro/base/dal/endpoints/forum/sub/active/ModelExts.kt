package com.obnotro.base.dal.endpoints.forum.sub.active

import com.obnotro.base.dal.core.SiteAreaEnum
import com.obnotro.base.work.UserManager

//region TaskItemModel

/**
 * 当前任务允许参与的次数。
 *
 * @description 接口未返回或解析失败时默认为 1 次
 */
fun TaskItemModel.getAllowedJoinTimes(): Int = attemptTimes?.toIntOrNull() ?: 1

/**
 * 当前任务支持重复参与
 *
 * @description allowedJoinTimes 大于1表示可重复参与
 */
val TaskItemModel.isRepeatable: Boolean
  get() = allowedJoinTimes > 1

/**
 * 用户已完成的任务次数。
 *
 * @description 当任务为重复任务时，此值用于计算是否达到完成上限
 */
fun TaskItemModel.getCompletedTimes(): Int = attemptedTimes?.toIntOrNull() ?: 0

/**
 * 用户当前可手动领取奖励。
 *
 * @description 判断是否存在未领取的奖励，这里逻辑为，只要服务判定了notReceivedIds存在内容，
 * 即可将其判定为可手动领奖。
 */
fun TaskItemModel.getCouldManuallyReward(): Boolean = notReceivedIds.isNullOrEmpty().not()

/**
 * 用户可参与当前任务。
 *
 * @description 由服务端 couldAttempt 字段决定，未返回时视为可参与。
 */
fun TaskItemModel.getUserCouldAttempt(): Boolean = couldAttempt?.toBoolean() ?: true

/**
 * 当前任务类型是否为每日任务。
 */
fun TaskItemModel.getTaskTypeDailyTask(): Boolean = "0" == taskType

/**
 * 当前任务类型支持显示结束时间。
 */
fun TaskItemModel.getSupportTaskEndTimer(): Boolean = taskType == "1" || taskType == "2"

/**
 * 当前任务为完善个人资料任务。
 */
fun TaskItemModel.getTaskKindUserProfile(): Boolean = "1" == kind

/**
 * 当前任务为页面浏览任务。
 */
fun TaskItemModel.getTaskKindPageBrowsing(): Boolean = "10" == kind

/**
 * 当前任务为签到任务。
 */
fun TaskItemModel.getTaskKindSignIn(): Boolean = "19" == kind

/**
 * The section type is compared as a string, so a null type matches none of the four section kinds.
 */
fun TaskSectionGroupModel.getTaskSectionTypeNewUser(): Boolean = "1" == type

fun TaskSectionGroupModel.getTaskSectionTypeTimeLimited(): Boolean = "2" == type

fun TaskSectionGroupModel.getTaskSectionTypeExclusive(): Boolean = "3" == type

/**
 * The section type "4" is for daily sections, separate from the item-level daily taskType "0".
 */
fun TaskSectionGroupModel.getTaskSectionTypeDaily(): Boolean = "4" == type

/**
 * 当前任务的结束时间戳。
 *
 * @description 当接口未返回或解析失败时返回 0，调用方可根据 0 判断是否需要展示倒计时。
 */
fun TaskItemModel.getTaskEndTime(): Long = endTime?.toLongOrNull() ?: 0L

/**
 * Each result counts as passed unless the server sends exactly "false". A missing value or
 * anything other than "true" or "false" (such as "True") also yields true, because
 * toBooleanStrictOrNull returns null for it.
 */
fun TaskJoinLimitationCheckResultModel.getRegisterTimeGTE_result(): Boolean = registStartTime?.toBooleanStrictOrNull() ?: true

/**
 * Same rule as registerTimeGTE_result: only an exact "false" fails the check.
 */
fun TaskJoinLimitationCheckResultModel.getRegisterTimeLTE_result(): Boolean = registEndTime?.toBooleanStrictOrNull() ?: true

/**
 * Same rule: a missing or unparseable value passes.
 */
fun TaskJoinLimitationCheckResultModel.getAccountLevelGTE_result(): Boolean = accountLevelGe?.toBooleanStrictOrNull() ?: true

fun TaskJoinLimitationCheckResultModel.getAccountLevelLTE_result(): Boolean = accountLevelLe?.toBooleanStrictOrNull() ?: true

fun TaskJoinLimitationCheckResultModel.getMemberLevelGTE_result(): Boolean = vipLevelGe?.toBooleanStrictOrNull() ?: true

fun TaskJoinLimitationCheckResultModel.getMemberLevelLTE_result(): Boolean = vipLevelLe?.toBooleanStrictOrNull() ?: true

/**
 * Same rule as the level checks: only an exact "false" fails.
 */
fun TaskJoinLimitationCheckResultModel.getBindPhone_result(): Boolean = bindPhone?.toBooleanStrictOrNull() ?: true

fun TaskJoinLimitationCheckResultModel.getBindEmail_result(): Boolean = bindEmail?.toBooleanStrictOrNull() ?: true

fun TaskJoinLimitationCheckResultModel.getBindWechat_result(): Boolean = bindWechat?.toBooleanStrictOrNull() ?: true

fun TaskJoinLimitationCheckResultModel.getBindSteam_result(): Boolean = bindSteam?.toBooleanStrictOrNull() ?: true

/**
 * A time or level limit is enabled whenever the field holds any non-blank text, whatever its
 * content. The value itself is not parsed here.
 */
fun TaskJoinLimitationModel.getRegisterTimeGTE_enabled(): Boolean = registStartTime.isNullOrBlank().not()

fun TaskJoinLimitationModel.getRegisterTimeLTE_enabled(): Boolean = registEndTime.isNullOrBlank().not()

fun TaskJoinLimitationModel.getAccountLevelGTE_enabled(): Boolean = accountLevelGe.isNullOrBlank().not()

fun TaskJoinLimitationModel.getAccountLevelLTE_enabled(): Boolean = accountLevelLe.isNullOrBlank().not()

fun TaskJoinLimitationModel.getMemberLevelGTE_enabled(): Boolean = vipLevelGe.isNullOrBlank().not()

fun TaskJoinLimitationModel.getMemberLevelLTE_enabled(): Boolean = vipLevelLe.isNullOrBlank().not()

/**
 * Unlike the time and level limits, a binding limit is enabled only when the field equals "true"
 * ignoring case. Null, blank or any other text leaves it disabled.
 */
fun TaskJoinLimitationModel.getBindPhone_enabled(): Boolean = bindPhone.toBoolean()

fun TaskJoinLimitationModel.getBindEmail_enabled(): Boolean = bindEmail.toBoolean()

/**
 * Note the property is named bindWeChat_enabled while the result property is bindWechat_result.
 */
fun TaskJoinLimitationModel.getBindWeChat_enabled(): Boolean = bindWechat.toBoolean()

fun TaskJoinLimitationModel.getBindSteam_enabled(): Boolean = bindSteam.toBoolean()

/**
 * A missing or non-numeric count is treated as 0, so callers never see a null.
 */
val QueryTaskSummaryResponse.notCompleteTaskNum: Int
  get() = notCompletedTask?.toIntOrNull() ?: 0

/**
 * Same fallback as notCompleteTaskNum: a missing or non-numeric value gives 0.
 */
val QueryTaskSummaryResponse.notReceivedRewardNum: Int
  get() = notReceivedReward?.toIntOrNull() ?: 0

//endregion

//region RegisterRewardModel

/**
 * 该条奖励是否为优惠券内容。
 *
 * 判断依据：
 * 1. 本字段（[RegisterRewardDataModel.type]）标记为优惠券
 *
 */
val RegisterRewardDataModel.isCouponReward: Boolean
  get() = "1" == type

// 按站点从注册奖励列表中提取优惠券 ID。
fun QueryUserRegisterRewardResponse.findRewardCouponIds(siteArea: SiteAreaEnum): List<String>? {
  // Rewards that are not coupons map to null and are dropped by filterNotNull, as are contents of
  // other sites and entries without payloadId. For example, two coupon rewards holding 2 and 1
  // matching contents give 3 IDs. The result is null only when rewardDataList is null; with no
  // matches it is an empty list.
  return rewardDataList?.map { model ->
    model.takeIf { it.isCouponReward }?.contains
        ?.filter { it.siteArea == siteArea.key }
  }?.filterNotNull()?.flatten()?.mapNotNull { it.payloadId }
}

//endregion

//region NewUserLoginReward

/**
 * 新用户登录每日奖励是否存在累计奖励
 */
val QueryNewUserLoginDailyRewardsResponse.hasFinalReward: Boolean
  get() = finalAwardFlag.toBoolean()

/**
 * 新用户登录每日奖励的项目为每日奖励
 */
val NewUserLoginDailyRewardModel.itemTypeDailyReward: Boolean
  get() = "0" == type

/**
 * 新用户登录每日奖励的项目为累计奖励
 */
val NewUserLoginDailyRewardModel.itemTypeFinalReward: Boolean
  get() = "1" == type

/**
 * 当前新用户登录每日奖励已部分领取
 */
val NewUserLoginDailyRewardModel.statusPartlyReceived: Boolean
  get() = "1" == rewardStatus

/**
 * 当前新用户登录每日奖励已全部领取
 */
val NewUserLoginDailyRewardModel.statusFullyReceived: Boolean
  get() = "2" == rewardStatus

/**
 * 当前新用户登录每日奖励已解锁
 */
val NewUserLoginDailyRewardModel.hasUnLocked: Boolean
  get() = unlocked.toBoolean()

/**
 * 新用户登录每日奖励发送奖励成功
 */
val NewUserLoginDailyRewardReceiveResultModel.sendSuccess: Boolean
  get() = isSent.toBoolean()

/**
 * 新用户登录每日奖励新版奖励是游戏key奖励
 */
val NewUserLoginDailyRewardReceiveResultModel.rewardTypeGameKey: Boolean
  get() = "4" == type

/**
 * 新用户登录每日奖励新版奖励发送失败，原因是货源不足
 */
val NewUserLoginDailyRewardReceiveResultModel.sentFailedByOutOfStock: Boolean
  get() = !isSent.toBoolean() && outOfStock.toBoolean()

//endregion

//region Member

fun QueryMemberConfigResponse.getNonMemberConfigItem(): MemberConfigItem? = configList?.find { it.level == "0" }

//endregion

//region HomeMarketingPopupAppVO

val HomeMarketingPopupAppVO.isMemberPopup: Boolean
  get() = "1" == popupType

/**
 * A popupType matching neither "1" nor "2", including null, is neither a member nor a custom user
 * popup.
 */
val HomeMarketingPopupAppVO.isCustomUserPopup: Boolean
  get() = "2" == popupType

//endregion

//region ShareCode

/**
 * 判断分享码验证结果是否有效。
 *
 * 服务端返回 valid 字段表示分享码是否有效，未返回时默认为无效。
 */
val ShareCodeQueryVO.isCodeValid: Boolean
  get() = valid?.toBoolean() ?: false

/**
 * 判断分享码是否为当前账号生成。
 *
 * 未登录或无法获取当前账号 ID 时视为否。
 */
val ShareCodeQueryVO.isFromCurrentAccount: Boolean
  get() = UserManager.loginUser?.idStr?.let { accountId == it } ?: false

//endregion

//region DirectDraw

/**
 * 活动是否进行中
 */
val DirectDrawActivityListVO.isOngoing: Boolean
  get() = "ONGOING" == statusCode

/**
 * 活动是否即将开始
 */
val DirectDrawActivityListVO.isUpcoming: Boolean
  get() = "NOT_START" == statusCode

/**
 * 参与人数（安全转 Int，避免 NumberFormatException）
 */
fun DirectDrawActivityListVO.getParticipantCountInt(): Int = participantCount?.toIntOrNull() ?: 0

/**
 * 发放状态为已中奖。
 */
val DirectDrawFrontActivityRecordVO.isAwarded: Boolean
  get() = "AWARDED" == sendStatus

/**
 * 活动已结束
 */
val DirectDrawFrontActivityRecordVO.isEnded: Boolean
  get() = ended?.toBooleanStrictOrNull() ?: false

/**
 * 用户是否中奖
 */
val DirectDrawFrontActivityRecordVO.isAccountAwarded: Boolean
  get() = accountAwarded?.toBooleanStrictOrNull() ?: false

/**
 * 中奖结果已公布。
 */
val DirectDrawFrontActivityRecordVO.hasAwardPublished: Boolean
  get() = awardPublished?.toBooleanStrictOrNull() ?: false

//endregion

//region QueryActivedVipBenefitResponse

fun QueryActivedVipBenefitResponse.getHasBenefitForCurrentUser(): Boolean = any { it.benefitType == "10" && it.hasBenefit.toBoolean() }

//endregion
