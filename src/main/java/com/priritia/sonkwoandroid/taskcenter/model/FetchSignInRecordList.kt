/*
 * Fetches today's user sign-in records from the model's repository, using a query built from
 * today's start and end time points.
 */
package com.priritia.sonkwoandroid.taskcenter.model

import com.obnotro.base.dal.core.response.JavaApiResponse
import com.obnotro.base.dal.endpoints.forum.SignInActionParams
import com.obnotro.base.utils.getTodayEndTimePoint
import com.obnotro.base.utils.getTodayStartTimePoint

import unnamed.QueryUserSignInRecordListResponse

/**
 * 拉取今日签到记录
 */
internal suspend fun ActiveTaskModel.fetchSignInRecordList(): JavaApiResponse<QueryUserSignInRecordListResponse> {
    // The window runs from getTodayStartTimePoint to getTodayEndTimePoint, and the response is
    // returned without inspection.
    return repository.fetchSignInRecordList(
        SignInActionParams.createByQueryUserSignInRecordList(
            getTodayStartTimePoint(),
            getTodayEndTimePoint()
        )
    )
}
