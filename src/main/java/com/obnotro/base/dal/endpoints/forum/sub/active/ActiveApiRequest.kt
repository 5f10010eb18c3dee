/*
 * Describes one request to the activity and task-center API; bizType selects which operation it
 * is. The overridden properties branch on bizType to decide whether a token is needed, what
 * request body to send, whether paging applies and which extra URL query parameters to add. The
 * three action-parameter objects default to their none values, and each one is read only for the
 * bizTypes that use it.
 */
package com.obnotro.base.dal.endpoints.forum.sub.active

import com.obnotro.base.dal.base.PagingApiRequest
import com.obnotro.base.dal.base.PagingParams
import com.obnotro.base.dal.core.ApiProviderEnum
import com.obnotro.base.dal.core.ApiVersionEnum
import com.obnotro.base.dal.core.IRequestBody
import com.obnotro.base.dal.core.SiteAreaEnum
import com.obnotro.base.dal.core.TokenNecessityEnum

/**
 * pagingParams goes only to PagingApiRequest; withPagingApi below is true only for the three
 * direct-draw types.
 */
class ActiveApiRequest(
    val bizType: BizType,
    val siteAreaEnum: SiteAreaEnum,
    pagingParams: PagingParams = PagingParams.first,
    // 任务中心相关业务参数
    val taskActionParams: TaskActionParams = TaskActionParams.none,
    // 直接抽奖
    val directDrawActionParams: DirectDrawActionParams = DirectDrawActionParams.none,
    // 拉人机制
    val shareCodeActionParams: ShareCodeActionParams = ShareCodeActionParams.none
) : PagingApiRequest(pagingParams) {

    enum class BizType {
        // （金币模式/直接抽奖）任务中心
        QUERY_TASK_CENTER_DETAIL,
        // （金币模式/直接抽奖）任务中心任务信息（每日签到）
        QUERY_TASK_SUMMARY,
        // （金币模式/直接抽奖）任务中心任务跳转之前获取token（每日签到）
        QUERY_BEFORE_JUMP_TASK_TOKEN,
        // 根据任务ID，获取任务详情
        QUERY_TASK_INFO_BY_ID,
        // 页面停留时，上报信息
        REPORT_PAGE_BROWSING_TASK,
        // 领取奖励
        RECEIVE_REWARD,
        // 注册即领
        QUERY_USER_REGISTER_REWARD,
        // 每日登录即领（查询七日登录数据）
        QUERY_NEW_USER_LOGIN_DAILY_REWARDS,
        // 每日登录即领（查询七日登录数据后，需要查询浮层显示的依赖数据）
        QUERY_NEW_USER_LOGIN_DAILY_REWARD_SUP_DATA,
        // 每日登录即领-领取
        RECEIVE_NEW_USER_LOGIN_DAILY_REWARD,
        // 每日登录即领-领取终极大奖
        RECEIVE_NEW_USER_LOGIN_DAILY_FINAL_REWARD,
        // VIP会员权益
        QUERY_MEMBER_CONFIG,
        // VIp生日礼金弹窗
        QUERY_VIP_BIRTHDAY_POPUP,
        // 营销弹窗
        QUERY_HOME_MARKETING_POPUP,
        // 会员特权
        QUERY_VIP_BENEFIT,
        // 获取直接抽奖活动详情页信息
        QUERY_DIRECT_DRAW_ACTIVITY_PAGE,
        // 获取直接抽奖专属页面——我参与的活动（分页）
        QUERY_DIRECT_DRAW_RECORD_PARTICIPATED,
        // 获取直接抽奖专属页面——历史记录页面（分页）
        QUERY_DIRECT_DRAW_RECORD_HISTORY,
        // 获取拉新码接口
        QUERY_SHARE_CODE
    }

    override val tokenNecessary: TokenNecessityEnum
        get() {
        // This when has no else branch, so it must cover every BizType. Adding a new constant
        // stops compilation until the constant is placed in one of the two groups.
        return when (bizType) {
            BizType.QUERY_DIRECT_DRAW_ACTIVITY_PAGE,
            BizType.QUERY_DIRECT_DRAW_RECORD_PARTICIPATED,
            BizType.QUERY_DIRECT_DRAW_RECORD_HISTORY,
            BizType.REPORT_PAGE_BROWSING_TASK,
            BizType.RECEIVE_NEW_USER_LOGIN_DAILY_REWARD,
            BizType.RECEIVE_NEW_USER_LOGIN_DAILY_FINAL_REWARD,
            BizType.RECEIVE_REWARD,
            BizType.QUERY_TASK_SUMMARY,
            BizType.QUERY_TASK_CENTER_DETAIL,
            BizType.QUERY_BEFORE_JUMP_TASK_TOKEN,
            BizType.QUERY_TASK_INFO_BY_ID,
            BizType.QUERY_USER_REGISTER_REWARD,
            BizType.QUERY_NEW_USER_LOGIN_DAILY_REWARDS,
            BizType.QUERY_NEW_USER_LOGIN_DAILY_REWARD_SUP_DATA,
            BizType.QUERY_HOME_MARKETING_POPUP,
            BizType.QUERY_VIP_BIRTHDAY_POPUP,
            BizType.QUERY_VIP_BENEFIT
            -> TokenNecessityEnum.REQUIRED

            // These two types attach a token only when one is available; every other type requires
            // it.
            BizType.QUERY_SHARE_CODE,
            BizType.QUERY_MEMBER_CONFIG
                -> TokenNecessityEnum.TAKE_IF_HAS
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : IRequestBody> requestBody(): T? {
        return when (bizType) {
            BizType.REPORT_PAGE_BROWSING_TASK,
            BizType.RECEIVE_NEW_USER_LOGIN_DAILY_REWARD,
            BizType.RECEIVE_NEW_USER_LOGIN_DAILY_FINAL_REWARD
                -> taskActionParams.excludeRequestBody

            // A new ReceiveRewardRequestBody is built on each call. Every type not listed above
            // sends no body.
            BizType.RECEIVE_REWARD
                -> ReceiveRewardRequestBody()
            else
                -> null
        } as? T
    }

    /**
     * Every bizType uses the same provider, no matter which operation is selected.
     */
    override val apiProvider: ApiProviderEnum get() {
        return ApiProviderEnum.JAVA
    }

    override val apiVersion: ApiVersionEnum get() {
        return super.apiVersion
    }

    override val withPagingApi: Boolean
        get() {
        return when (bizType) {
            BizType.QUERY_DIRECT_DRAW_ACTIVITY_PAGE,
            BizType.QUERY_DIRECT_DRAW_RECORD_PARTICIPATED,
            BizType.QUERY_DIRECT_DRAW_RECORD_HISTORY -> true
            else -> false
        }
    }

    override val withPagingApiBySize: Boolean
        get() {
        return false
    }

    override val commonUrlQueryParams: Map<String, String> get() {
        return super.commonUrlQueryParams
    }

    override val additionalUrlQueryParams: List<Pair<String, String>>? get() {
        val params = when (bizType) {
            // QUERY_DIRECT_DRAW_RECORD_PARTICIPATED is paged but falls to else here, so it adds no
            // direct-draw query parameters.
            BizType.QUERY_DIRECT_DRAW_ACTIVITY_PAGE,
            BizType.QUERY_DIRECT_DRAW_RECORD_HISTORY
                -> directDrawActionParams.exportedQueryParams

            BizType.QUERY_SHARE_CODE
                -> shareCodeActionParams.excludeQueryParams
            else -> null
        }

        val additional = super.additionalUrlQueryParams

        // The base parameters come first and this request's parameters are appended. For example,
        // base [("a","1")] plus params [("id","7")] gives [("a","1"),("id","7")]. When the base is
        // null, only params are returned. When params is null, the base list is returned
        // unchanged, possibly null.
        return when {
            params != null -> (additional ?: emptyList()) + params
            else -> additional
        }
    }
}
