package com.obnotro.base.dal.endpoints.forum.sub.active

import com.obnotro.base.dal.core.response.JavaApiResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap

internal interface ActiveWebService {

    /**
     * ＊ 查询任务中心列表
     * @param headerParams http请求头参
     * @param queryParams http查询查询
     * @return [JavaApiResponse]<[QueryTaskCenterResponse]>
     */
    @GET("task/center")
    suspend fun queryTaskDetail(
        @HeaderMap headerParams: Map<String, String>,
        @QueryMap queryParams: Map<String, String>,
    ): JavaApiResponse<QueryTaskCenterResponse>

    /**
     * ＊ 查询任务概要
     * @param headerParams http请求头参
     * @param queryParams http查询查询
     * @return [JavaApiResponse]<[QueryTaskSummaryResponse]>
     */
    @GET("task/taskSummary")
    suspend fun queryTaskSummary(
        @HeaderMap headerParams: Map<String, String>,
        @QueryMap queryParams: Map<String, String>,
    ): JavaApiResponse<QueryTaskSummaryResponse>

    /**
     * ＊ 青鸾上报页面停留任务
     * @param headerParams http请求头参
     * @param queryParams http查询查询
     * @param body 请求参数
     * @return [JavaApiResponse]<[Any]>
     */
    @POST("task/stayPage")
    suspend fun reportPageBrowsingTask(
        @HeaderMap headerParams: Map<String, String>,
        @QueryMap queryParams: Map<String, String>,
        @Body body: ReportPageBrowsingTaskRequestBody,
    ): JavaApiResponse<Any>

    /**
     * 领取任务奖励
     * @param headerParams http请求头参
     * @param queryParams http查询查询
     * @param body 请求参数
     * @return [JavaApiResponse]<[QueryReceiveRewardResponse]>
     */
    @POST("task/{attemptId}/receive")
    suspend fun receiveReward(
        @HeaderMap headerParams: Map<String, String>,
        @Path("attemptId") attemptId: String,
        @QueryMap queryParams: Map<String, String>,
        @Body body: ReceiveRewardRequestBody,
    ): JavaApiResponse<QueryReceiveRewardResponse>

    /**
     * 页面停留任务查询上报token
     * @param headerParams http请求头参
     * @param queryParams http查询查询
     * @return [JavaApiResponse]<[Any]>
     */
    @GET("task/stayPage/{taskId}/token")
    suspend fun beforeReportPagFetchToken(
        @HeaderMap headerParams: Map<String, String>,
        @Path("taskId") taskId: String,
        @QueryMap queryParams: Map<String, String>,
    ): JavaApiResponse<Any>


    /**
     * 根据任务id查询任务信息
     * @param headerParams http请求头参
     * @param queryParams http查询查询
     * @return [JavaApiResponse]<[QueryTaskInfoByIdResponse]>
     */
    @GET("task/{taskId}/taskInfo")
    suspend fun queryTaskInfoById(
        @HeaderMap headerParams: Map<String, String>,
        @Path("taskId") taskId: String,
        @QueryMap queryParams: Map<String, String>,
    ): JavaApiResponse<QueryTaskInfoByIdResponse>



    /**
     * ＊ 查询注册奖励金额
     * @param headerParams http请求头参
     * @param queryParams http查询查询
     * @return [JavaApiResponse]<[QueryUserRegisterRewardResponse]>
     */
    @GET("regist/reward/accountReward")
    suspend fun queryUserRegisterReward(
        @HeaderMap headerParams: Map<String, String>,
        @QueryMap queryParams: Map<String, String>,
    ): JavaApiResponse<QueryUserRegisterRewardResponse>

    /**
     * ＊ 查询新手签到奖励
     * @param headerParams http请求头参
     * @param queryParams http查询查询
     * @return [JavaApiResponse]<[QueryNewUserLoginDailyRewardsResponse]>
     */
    @GET("newUser/batchAward")
    suspend fun queryNewUserLoginDailyRewards(
        @HeaderMap headerParams: Map<String, String>,
        @QueryMap queryParams: Map<String, String>,
    ): JavaApiResponse<QueryNewUserLoginDailyRewardsResponse>

    /**
     * ＊ 补签与领取额外奖励
     * @param headerParams http请求头参
     * @param queryParams http查询查询
     * @return [JavaApiResponse]<[QueryNewUserLoginDailyRewardSupDataResponse]>
     */
    @GET("newUser/additionStatus")
    suspend fun queryNewUserLoginDailyRewardSupData(
        @HeaderMap headerParams: Map<String, String>,
        @QueryMap queryParams: Map<String, String>,
    ): JavaApiResponse<QueryNewUserLoginDailyRewardSupDataResponse>

    /**
     * ＊ 签到领取
     * @param headerParams http请求头参
     * @param queryParams http查询查询
     * @return [JavaApiResponse]<[ReceiveNewUserLoginDailyRewardResponse]>
     */
    @POST("newUser/takeDailyAward")
    suspend fun receiveNewUserLoginDailyReward(
        @HeaderMap headerParams: Map<String, String>,
        @QueryMap queryParams: Map<String, String>,
        @Body body: ReceiveNewUserLoginDailyRewardRequestBody,
    ): JavaApiResponse<ReceiveNewUserLoginDailyRewardResponse>

    /**
     * ＊ 领取新人最终奖励
     * @param headerParams http请求头参
     * @param queryParams http查询查询
     * @return [JavaApiResponse]<[ReceiveNewUserLoginDailyRewardResponse]>
     */
    @POST("newUser/takeFinalAward")
    suspend fun receiveNewUserLoginDailyFinalReward(
        @HeaderMap headerParams: Map<String, String>,
        @QueryMap queryParams: Map<String, String>,
        @Body body: ReceiveNewUserLoginDailyFinalRewardRequestBody,
    ): JavaApiResponse<ReceiveNewUserLoginDailyRewardResponse>

    /**
     * ＊ 首页营销弹窗
     * @param headerParams http请求头参
     * @param queryParams http查询查询
     * @return [JavaApiResponse]<[HomeMarketingPopupResponse]>
     */
    @GET("home/marketing/popup")
    suspend fun queryHomeMarketingPopup(
        @HeaderMap headerParams: Map<String, String>,
        @QueryMap queryParams: Map<String, String>,
    ): JavaApiResponse<HomeMarketingPopupResponse>

    /**
     * ＊ 引导分享
     * @param headerParams http请求头参
     * @param queryParams http查询查询
     * @return [JavaApiResponse]<[ShareCodeQueryVO]>
     */
    @GET("shareCode/query")
    suspend fun queryShareCode(
        @HeaderMap headerParams: Map<String, String>,
        @QueryMap queryParams: Map<String, String>,
    ): JavaApiResponse<ShareCodeQueryVO>

    /**
     * ＊ 查询会员配置
     * @param headerParams http请求头参
     * @param queryParams http查询查询
     * @return [JavaApiResponse]<[QueryMemberConfigResponse]>
     */
    @GET("vip/vipConfig")
    suspend fun queryMemberConfig(
        @HeaderMap headerParams: Map<String, String>,
        @QueryMap queryParams: Map<String, String>,
    ): JavaApiResponse<QueryMemberConfigResponse>

    /**
     * ＊ 查询会员生日礼
     * @param headerParams http请求头参
     * @param queryParams http查询查询
     * @return [JavaApiResponse]<[VipBirthDayPopupResponse]>
     */
    @GET("vip/benefit/birthDayPopup")
    suspend fun queryVipBirthDayPopup(
        @HeaderMap headerParams: Map<String, String>,
        @QueryMap queryParams: Map<String, String>,
    ): JavaApiResponse<VipBirthDayPopupResponse>


    /**
     * ＊ 查询用户有效的vip权益
     * @param headerParams http请求头参
     * @param queryParams http查询查询
     * @return [JavaApiResponse]<[QueryActivedVipBenefitResponse]>
     */
    @GET("vip/benefit")
    suspend fun queryActiveVipBenefit(
        @HeaderMap headerParams: Map<String, String>,
        @QueryMap queryParams: Map<String, String>,
    ): JavaApiResponse<QueryActivedVipBenefitResponse>

    /**
     * ＊ 查询直抽活动分页
     * @param headerParams http请求头参
     * @param queryParams http查询参数
     * @return [JavaApiResponse]<[QueryDirectDrawActivityPageResponse]>
     */
    @GET("directDraw/activity/page")
    suspend fun queryDirectDrawActivityPage(
        @HeaderMap headerParams: Map<String, String>,
        @QueryMap queryParams: Map<String, String>,
    ): JavaApiResponse<QueryDirectDrawActivityPageResponse>

    /**
     * ＊ 查询用户参与的直抽记录
     * @param headerParams http请求头参
     * @param queryParams http查询参数
     * @return [JavaApiResponse]<[QueryDirectDrawRecordParticipatedResponse]>
     */
    @GET("directDraw/record/participated")
    suspend fun queryDirectDrawRecordParticipated(
        @HeaderMap headerParams: Map<String, String>,
        @QueryMap queryParams: Map<String, String>,
    ): JavaApiResponse<QueryDirectDrawRecordParticipatedResponse>

    /**
     * ＊ 查询直抽历史记录
     * @param headerParams http请求头参
     * @param queryParams http查询参数
     * @return [JavaApiResponse]<[QueryDirectDrawRecordHistoryResponse]>
     */
    @GET("directDraw/record/history")
    suspend fun queryDirectDrawRecordHistory(
        @HeaderMap headerParams: Map<String, String>,
        @QueryMap queryParams: Map<String, String>,
    ): JavaApiResponse<QueryDirectDrawRecordHistoryResponse>

}
