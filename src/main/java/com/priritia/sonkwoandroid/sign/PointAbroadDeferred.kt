/*
 * Queries the bean exchange list for the ABROAD site area via the repository; PointNativeDeferred
 * makes the same call for NATIVE.
 */
package com.priritia.sonkwoandroid.sign

import com.obnotro.base.dal.core.SiteAreaEnum
import com.obnotro.base.dal.core.response.RubyApiResponse
import com.obnotro.base.dal.endpoints.main.response.QueryObnotroBeansExchangeResponse

/**
 * 获取[QueryObnotroBeansExchangeResponse]类型数据
 * */
internal suspend fun SignInViewModel.pointAbroadDeferred(): RubyApiResponse<QueryObnotroBeansExchangeResponse> {
    // The Ruby API response is passed back as is.
    return repository.queryObnotroBeansExchangeList(siteAreaEnum = SiteAreaEnum.ABROAD)
}
