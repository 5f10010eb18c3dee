package com.priritia.sonkwoandroid.sign

import com.obnotro.base.dal.endpoints.forum.SignInActionParams
import com.obnotro.base.work.date.CalendarViewDayInfo

/**
 * 查询追签后的连签情况
 */
internal suspend fun SignInViewModel.accContinuousDays(day: CalendarViewDayInfo) =
    repository.fetchAccContinuousDaysAfterSignInBySup(
        SignInActionParams.createByQueryContinuousDaysInMonthAfterSignInBySup(dateFmtStr = day.fmtDateStr)
    )
