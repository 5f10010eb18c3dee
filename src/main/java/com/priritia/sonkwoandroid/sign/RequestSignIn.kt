/*
 * Performs a normal or bySup sign-in, and on success queries records for the day's time range,
 * mapping the first entry into SignInRecordUIData that is added to bizData and attached to the
 * day. The action response is returned rather than the record response, so a failed or empty
 * record query still reports success and leaves the day without a record, the case that
 * onSignInSucceeded fills locally.
 */
package com.priritia.sonkwoandroid.sign

import com.obnotro.base.dal.core.response.IApiResponse
import com.obnotro.base.dal.core.response.takeSuccessful
import com.obnotro.base.dal.endpoints.forum.SignInActionParams
import com.obnotro.base.dal.endpoints.forum.response.ClockInResponse
import com.obnotro.base.work.date.CalendarViewDayInfo
import com.priritia.sonkwoandroid.sign.data.SignInRecordUIData

/**
 * 请求签到/补签
 *
 * 主要的步骤:
 * 1. 发起签到/补签操作
 * 2. 获取当天的签到数据, 同步到本地数据里面
 *
 * @return [IApiResponse] 签到/补签操作的响应
 */
internal suspend fun SignInViewModel.requestSignIn(bySup: Boolean, day: CalendarViewDayInfo): IApiResponse<ClockInResponse> {
    val actionResponse = if (!bySup) {
        repository.userSignIn()
    } else {
        // 基于日历的"补签", 存在一个日期选择的过程, 因此这里需要传入对应的时间
        val params = SignInActionParams.createByUserSignInBySup(day.fmtDateStr)
        repository.userSignInBySup(params)
    }
    // 签到失败, 就提前终止掉
    if (actionResponse.takeSuccessful == null) {
        // Returning here skips the record query, so bizData and day.customData stay unchanged.
        return actionResponse
    }
    // 获取签到数据的参数
    val recordPageParams = SignInActionParams.createByQueryUserSignInRecordList(day.startTimePoint, day.endTimePoint)
    // The query spans only this day's start and end points, so the first entry is taken as the
    // day's record.
    val recordResponse = repository.fetchSignInRecordList(recordPageParams)
    // 签到成功的逻辑
    recordResponse.takeSuccessful
        ?.data
        ?.firstOrNull()
        ?.let { recordModel ->
            SignInRecordUIData.mapFromModel(recordModel)
        }
        ?.let { recordUIData ->
            bizData.addSignInRecord(recordUIData)
            day.customData = recordUIData
        }
    return actionResponse
}
