package com.obnotro.base.dal.endpoints.forum.sub.active

import com.google.gson.GsonBuilder
import com.obnotro.base.dal.base.PagingParams
import com.obnotro.base.dal.core.HttpClient
import com.obnotro.base.dal.core.SiteAreaEnum
import com.obnotro.base.dal.core.response.ForumApiSubServiceEnum
import com.obnotro.base.dal.core.response.JavaApiResponse

object ActiveApiWebSource {

    /**
     * Both services are built lazily, so no Retrofit instance or Gson setup is created until the
     * first call that needs it. After that, the same ActiveWebService instance is reused for every
     * later call on that site area. Each one is created with the ACTIVE sub-service value.
     */
    private val nativeWebService: ActiveWebService by lazy {
        HttpClient.obtainRetrofitInForumNativeApi(ForumApiSubServiceEnum.ACTIVE, getGsonBuilder())
            .create(ActiveWebService::class.java)
    }

    /**
     * This service uses the HK forum API variant instead of the native one. Every function in this
     * object calls nativeWebService, so this instance is only built if something reads it.
     */
    private val hkWebService: ActiveWebService by lazy {
        HttpClient.obtainRetrofitInForumHKApi(ForumApiSubServiceEnum.ACTIVE, getGsonBuilder())
            .create(ActiveWebService::class.java)
    }

    /**
     * A fresh GsonBuilder is returned on each call. The native and HK services therefore never
     * share builder state, and any configuration added here applies to each of them separately.
     */
    private fun getGsonBuilder(): GsonBuilder {
        return GsonBuilder()
    }

    suspend fun queryTaskCenterDetail(): JavaApiResponse<QueryTaskCenterResponse> {
        // The bizType is QUERY_TASK_SUMMARY, the same value queryTaskSummary uses. So headers and
        // query params are built as for that type, even though the endpoint called is different.
        val request = ActiveApiRequest(
            bizType = ActiveApiRequest.BizType.QUERY_TASK_SUMMARY,
            siteAreaEnum = SiteAreaEnum.NATIVE
        )

        return nativeWebService.queryTaskDetail(
            headerParams = request.headerParams,
            queryParams = request.commonUrlQueryParams
        )
    }


    suspend fun queryTaskSummary(): JavaApiResponse<QueryTaskSummaryResponse> {
        val request = ActiveApiRequest(
            bizType = ActiveApiRequest.BizType.QUERY_TASK_SUMMARY,
            siteAreaEnum = SiteAreaEnum.NATIVE
        )

        return nativeWebService.queryTaskSummary(
            headerParams = request.headerParams,
            queryParams = request.commonUrlQueryParams
        )
    }

    suspend fun reportPageBrowsingTask(taskActionParams: TaskActionParams): JavaApiResponse<Any> {
        val request = ActiveApiRequest(
            bizType = ActiveApiRequest.BizType.REPORT_PAGE_BROWSING_TASK,
            siteAreaEnum = SiteAreaEnum.NATIVE,
            taskActionParams = taskActionParams
        )

        // The body is taken from requestBody() with !! and then cast. If it returns null, this
        // throws NullPointerException before any request is sent. If it returns a different body
        // type, it throws ClassCastException. The bizType and taskActionParams passed above must
        // produce a ReportPageBrowsingTaskRequestBody.
        return nativeWebService.reportPageBrowsingTask(
            headerParams = request.headerParams,
            queryParams = request.commonUrlQueryParams,
            body = request.requestBody()!! as ReportPageBrowsingTaskRequestBody
        )
    }

    suspend fun receiveReward(attemptId: String): JavaApiResponse<QueryReceiveRewardResponse> {
        val request = ActiveApiRequest(
            bizType = ActiveApiRequest.BizType.RECEIVE_REWARD,
            siteAreaEnum = SiteAreaEnum.NATIVE,
        )

        // This request is built without taskActionParams, but the body is still required.
        // requestBody() must return a non-null ReceiveRewardRequestBody for RECEIVE_REWARD on its
        // own, or the !! or the cast throws. attemptId goes into the URL path, not into the body.
        return nativeWebService.receiveReward(
            headerParams = request.headerParams,
            attemptId = attemptId,
            queryParams = request.commonUrlQueryParams,
            body = request.requestBody()!! as ReceiveRewardRequestBody
        )
    }

    suspend fun beforeReportPagFetchToken(taskId: String): JavaApiResponse<Any> {
        val request = ActiveApiRequest(
            bizType = ActiveApiRequest.BizType.QUERY_BEFORE_JUMP_TASK_TOKEN,
            siteAreaEnum = SiteAreaEnum.NATIVE
        )

        // taskId is sent only as the path segment. The request object does not carry it, so the
        // headers and query params are the same as for any other call of this bizType.
        return nativeWebService.beforeReportPagFetchToken(
            headerParams = request.headerParams,
            taskId = taskId,
            queryParams = request.commonUrlQueryParams,
        )
    }

    suspend fun queryTaskInfoById(taskId: String): JavaApiResponse<QueryTaskInfoByIdResponse> {
        val request = ActiveApiRequest(
            bizType = ActiveApiRequest.BizType.QUERY_TASK_INFO_BY_ID,
            siteAreaEnum = SiteAreaEnum.NATIVE
        )

        return nativeWebService.queryTaskInfoById(
            headerParams = request.headerParams,
            taskId = taskId,
            queryParams = request.commonUrlQueryParams,
        )
    }


    suspend fun queryUserRegisterReward(): JavaApiResponse<QueryUserRegisterRewardResponse> {
        val request = ActiveApiRequest(
            bizType = ActiveApiRequest.BizType.QUERY_USER_REGISTER_REWARD,
            siteAreaEnum = SiteAreaEnum.NATIVE
        )

        return nativeWebService.queryUserRegisterReward(
            headerParams = request.headerParams,
            queryParams = request.commonUrlQueryParams
        )
    }

    suspend fun queryNewUserLoginDailyRewards(): JavaApiResponse<QueryNewUserLoginDailyRewardsResponse> {
        val request = ActiveApiRequest(
            bizType = ActiveApiRequest.BizType.QUERY_NEW_USER_LOGIN_DAILY_REWARDS,
            siteAreaEnum = SiteAreaEnum.NATIVE
        )

        return nativeWebService.queryNewUserLoginDailyRewards(
            headerParams = request.headerParams,
            queryParams = request.commonUrlQueryParams
        )
    }

    suspend fun queryNewUserLoginDailyRewardSupData(): JavaApiResponse<QueryNewUserLoginDailyRewardSupDataResponse> {
        val request = ActiveApiRequest(
            bizType = ActiveApiRequest.BizType.QUERY_NEW_USER_LOGIN_DAILY_REWARD_SUP_DATA,
            siteAreaEnum = SiteAreaEnum.NATIVE
        )

        return nativeWebService.queryNewUserLoginDailyRewardSupData(
            headerParams = request.headerParams,
            queryParams = request.commonUrlQueryParams
        )
    }

    suspend fun receiveNewUserLoginDailyReward(params: TaskActionParams): JavaApiResponse<ReceiveNewUserLoginDailyRewardResponse> {
        val request = ActiveApiRequest(
            bizType = ActiveApiRequest.BizType.RECEIVE_NEW_USER_LOGIN_DAILY_REWARD,
            siteAreaEnum = SiteAreaEnum.NATIVE,
            taskActionParams = params
        )

        // Same rule as the other POST calls. requestBody() for RECEIVE_NEW_USER_LOGIN_DAILY_REWARD
        // must be non-null and of this exact body type, or the call throws before any network I/O.
        return nativeWebService.receiveNewUserLoginDailyReward(
            headerParams = request.headerParams,
            queryParams = request.commonUrlQueryParams,
            body = request.requestBody()!! as ReceiveNewUserLoginDailyRewardRequestBody
        )
    }

    suspend fun receiveNewUserLoginDailyFinalReward(params: TaskActionParams): JavaApiResponse<ReceiveNewUserLoginDailyRewardResponse> {
        val request = ActiveApiRequest(
            bizType = ActiveApiRequest.BizType.RECEIVE_NEW_USER_LOGIN_DAILY_FINAL_REWARD,
            siteAreaEnum = SiteAreaEnum.NATIVE,
            taskActionParams = params
        )

        // The final-reward call uses its own bizType and body type, but the service returns the
        // same response type as the daily reward. requestBody() must yield a
        // ReceiveNewUserLoginDailyFinalRewardRequestBody.
        return nativeWebService.receiveNewUserLoginDailyFinalReward(
            headerParams = request.headerParams,
            queryParams = request.commonUrlQueryParams,
            body = request.requestBody()!! as ReceiveNewUserLoginDailyFinalRewardRequestBody
        )
    }

    suspend fun queryHomeMarketingPopup(): JavaApiResponse<HomeMarketingPopupResponse> {
        val request = ActiveApiRequest(
            bizType = ActiveApiRequest.BizType.QUERY_HOME_MARKETING_POPUP,
            siteAreaEnum = SiteAreaEnum.NATIVE,
        )

        return nativeWebService.queryHomeMarketingPopup(
            headerParams = request.headerParams,
            queryParams = request.commonUrlQueryParams
        )
    }

    suspend fun queryShareCode(params: ShareCodeActionParams): JavaApiResponse<ShareCodeQueryVO> {
        val request = ActiveApiRequest(
            bizType = ActiveApiRequest.BizType.QUERY_SHARE_CODE,
            siteAreaEnum = SiteAreaEnum.NATIVE,
            shareCodeActionParams = params
        )

        // shareCodeActionParams only affects the request through getHeaderParams() and
        // getCommonUrlQueryParams(). The service method takes no body or path argument for it.
        return nativeWebService.queryShareCode(
            headerParams = request.headerParams,
            queryParams = request.commonUrlQueryParams
        )
    }

    suspend fun queryMemberConfig(): JavaApiResponse<QueryMemberConfigResponse> {
        val request = ActiveApiRequest(
            bizType = ActiveApiRequest.BizType.QUERY_MEMBER_CONFIG,
            siteAreaEnum = SiteAreaEnum.NATIVE
        )

        return nativeWebService.queryMemberConfig(
            headerParams = request.headerParams,
            queryParams = request.commonUrlQueryParams
        )
    }

    suspend fun queryVipBirthDayPopup(): JavaApiResponse<VipBirthDayPopupResponse> {
        val request = ActiveApiRequest(
            bizType = ActiveApiRequest.BizType.QUERY_VIP_BIRTHDAY_POPUP,
            siteAreaEnum = SiteAreaEnum.NATIVE
        )

        return nativeWebService.queryVipBirthDayPopup(
            headerParams = request.headerParams,
            queryParams = request.commonUrlQueryParams
        )
    }

    suspend fun queryVipBenefit(): JavaApiResponse<QueryActivedVipBenefitResponse> {
        val request = ActiveApiRequest(
            bizType = ActiveApiRequest.BizType.QUERY_VIP_BENEFIT,
            siteAreaEnum = SiteAreaEnum.NATIVE
        )

        return nativeWebService.queryActiveVipBenefit(
            headerParams = request.headerParams,
            queryParams = request.commonUrlQueryParams
        )
    }

    /** 直抽活动分页（[region] 与 [includeEnded] 用于生成直抽查询参数） */
    suspend fun queryDirectDrawActivityPage(
        pagingParams: PagingParams,
        region: String? = null,
        includeEnded: Boolean? = null,
    ): JavaApiResponse<QueryDirectDrawActivityPageResponse> {
        // region and includeEnded are turned into DirectDrawActionParams before the request is
        // built. Both default to null, so a caller can leave either one unset. pagingParams has no
        // default here, so every caller must pass a page.
        val request = ActiveApiRequest(
            bizType = ActiveApiRequest.BizType.QUERY_DIRECT_DRAW_ACTIVITY_PAGE,
            siteAreaEnum = SiteAreaEnum.NATIVE,
            pagingParams = pagingParams,
            directDrawActionParams = DirectDrawActionParams.forActivityPage(
                region = region,
                includeEnded = includeEnded,
            ),
        )
        return nativeWebService.queryDirectDrawActivityPage(
            headerParams = request.headerParams,
            queryParams = request.commonUrlQueryParams,
        )
    }

    /** 我参与的直抽记录分页 */
    suspend fun queryDirectDrawRecordParticipated(
        pagingParams: PagingParams = PagingParams.first,
    ): JavaApiResponse<QueryDirectDrawRecordParticipatedResponse> {
        // Only paging is sent here, with no DirectDrawActionParams. When no page is given, the
        // call defaults to PagingParams.first.
        val request = ActiveApiRequest(
            bizType = ActiveApiRequest.BizType.QUERY_DIRECT_DRAW_RECORD_PARTICIPATED,
            siteAreaEnum = SiteAreaEnum.NATIVE,
            pagingParams = pagingParams,
        )
        return nativeWebService.queryDirectDrawRecordParticipated(
            headerParams = request.headerParams,
            queryParams = request.commonUrlQueryParams,
        )
    }

    /**
     * 直抽历史分页（[region] 用于生成直抽查询参数）。
     */
    suspend fun queryDirectDrawRecordHistory(
        pagingParams: PagingParams = PagingParams.first,
        region: String? = null,
    ): JavaApiResponse<QueryDirectDrawRecordHistoryResponse> {
        // Only region feeds DirectDrawActionParams here, through forRecordHistory. Unlike the
        // activity page query, this call has no includeEnded option.
        val request = ActiveApiRequest(
            bizType = ActiveApiRequest.BizType.QUERY_DIRECT_DRAW_RECORD_HISTORY,
            siteAreaEnum = SiteAreaEnum.NATIVE,
            pagingParams = pagingParams,
            directDrawActionParams = DirectDrawActionParams.forRecordHistory(region),
        )
        return nativeWebService.queryDirectDrawRecordHistory(
            headerParams = request.headerParams,
            queryParams = request.commonUrlQueryParams,
        )
    }
}
