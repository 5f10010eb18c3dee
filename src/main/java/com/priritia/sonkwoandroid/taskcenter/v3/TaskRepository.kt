/*
 * Stateless suspend layer over ActiveApiWebSource. Each method forwards its arguments to exactly
 * one endpoint and returns the JavaApiResponse unchanged, with no caching, retry or mapping. The
 * payload types match what TaskCenterBizData's inflate and result methods accept, so callers
 * unwrap responses before handing them over.
 */
package com.priritia.sonkwoandroid.taskcenter.v3

import com.obnotro.base.dal.core.response.JavaApiResponse
import com.obnotro.base.dal.endpoints.forum.sub.active.ActiveApiWebSource
import com.obnotro.base.dal.endpoints.forum.sub.active.QueryNewUserLoginDailyRewardSupDataResponse
import com.obnotro.base.dal.endpoints.forum.sub.active.QueryNewUserLoginDailyRewardsResponse
import com.obnotro.base.dal.endpoints.forum.sub.active.QueryReceiveRewardResponse
import com.obnotro.base.dal.endpoints.forum.sub.active.QueryTaskCenterResponse
import com.obnotro.base.dal.endpoints.forum.sub.active.QueryTaskInfoByIdResponse
import com.obnotro.base.dal.endpoints.forum.sub.active.QueryTaskSummaryResponse
import com.obnotro.base.dal.endpoints.forum.sub.active.ReceiveNewUserLoginDailyRewardResponse
import com.obnotro.base.dal.endpoints.forum.sub.active.TaskActionParams

class TaskRepository {

    suspend fun queryTaskInfoById(taskId: String): JavaApiResponse<QueryTaskInfoByIdResponse> {
        return ActiveApiWebSource.queryTaskInfoById(taskId)
    }

    suspend fun queryTaskCenterDetail(): JavaApiResponse<QueryTaskCenterResponse> {
        return ActiveApiWebSource.queryTaskCenterDetail()
    }

    suspend fun queryTaskSummary(): JavaApiResponse<QueryTaskSummaryResponse> {
        return ActiveApiWebSource.queryTaskSummary()
    }

    /**
     * The body type is Any, so callers get no parsed payload and can only check the response for
     * success or failure.
     */
    suspend fun reportPageBrowsingTask(taskActionParams: TaskActionParams): JavaApiResponse<Any> {
        return ActiveApiWebSource.reportPageBrowsingTask(taskActionParams)
    }

    suspend fun beforeReportPagFetchToken(taskId: String): JavaApiResponse<Any> {
        return ActiveApiWebSource.beforeReportPagFetchToken(taskId)
    }

    suspend fun receiveReward(attemptId: String): JavaApiResponse<QueryReceiveRewardResponse> {
        return ActiveApiWebSource.receiveReward(attemptId)
    }

    /**
     * Forwards to queryNewUserLoginDailyRewards. Its payload is what
     * inflateNewUserLoginDailyRewards consumes, including the null case that removes the section.
     */
    suspend fun fetchNewUserLoginDailyRewardSection(): JavaApiResponse<QueryNewUserLoginDailyRewardsResponse> {
        return ActiveApiWebSource.queryNewUserLoginDailyRewards()
    }

    suspend fun fetchNewUserLoginDailyRewardSupData(): JavaApiResponse<QueryNewUserLoginDailyRewardSupDataResponse> {
        return ActiveApiWebSource.queryNewUserLoginDailyRewardSupData()
    }

    /**
     * The day reward and the final reward take the same params and return the same response type.
     * The result goes to fabricateNewUserLoginDailyRewardReceivedResult, whose byFinalReward flag
     * can be set to record which of the two was used.
     */
    suspend fun receiveNewUserLoginDailyDayReward(params: TaskActionParams): JavaApiResponse<ReceiveNewUserLoginDailyRewardResponse> {
        return ActiveApiWebSource.receiveNewUserLoginDailyReward(params)
    }

    suspend fun receiveNewUserLoginDailyFinalReward(params: TaskActionParams): JavaApiResponse<ReceiveNewUserLoginDailyRewardResponse> {
        return ActiveApiWebSource.receiveNewUserLoginDailyFinalReward(params)
    }
}
