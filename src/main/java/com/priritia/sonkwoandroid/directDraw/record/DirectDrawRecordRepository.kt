/*
 * Forwards the two direct-draw record queries to ActiveApiWebSource and returns its responses
 * unchanged. Both are suspend functions, so they must be called from a coroutine. The class holds
 * no state, so either method can be called in any order.
 */
package com.priritia.sonkwoandroid.directDraw.record

import com.obnotro.base.dal.base.PagingParams
import com.obnotro.base.dal.core.response.JavaApiResponse
import com.obnotro.base.dal.endpoints.forum.sub.active.ActiveApiWebSource
import com.obnotro.base.dal.endpoints.forum.sub.active.QueryDirectDrawRecordHistoryResponse
import com.obnotro.base.dal.endpoints.forum.sub.active.QueryDirectDrawRecordParticipatedResponse

/**
 * Description: 抽奖记录仓库
 */
class DirectDrawRecordRepository {

  /**
   * 查询我参与的抽奖记录
   */
  suspend fun queryParticipatedRecords(
    pagingParams: PagingParams
  ): JavaApiResponse<QueryDirectDrawRecordParticipatedResponse> {
    return ActiveApiWebSource.queryDirectDrawRecordParticipated(pagingParams)
  }

  /**
   * 查询抽奖历史（过往开奖）。
   * @param region 国家/地区筛选，可为 null
   */
  suspend fun queryHistoryRecords(
    pagingParams: PagingParams,
    region: String? = null
  ): JavaApiResponse<QueryDirectDrawRecordHistoryResponse> {
    // The region is passed through as given, including null, which is also the default.
    return ActiveApiWebSource.queryDirectDrawRecordHistory(pagingParams, region)
  }
}
