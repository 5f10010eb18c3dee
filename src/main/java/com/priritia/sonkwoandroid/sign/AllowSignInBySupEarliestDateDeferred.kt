/*
 * A single suspend call to the view model's repository whose Any-typed response is returned
 * unchanged.
 */
package com.priritia.sonkwoandroid.sign

import com.obnotro.base.dal.core.response.JavaApiResponse

/**
 * 查询是否能够签到的数据
 * */
internal suspend fun SignInViewModel.allowSignInBySupEarliestDateDeferred(): JavaApiResponse<Any> {
    return repository.fetchAllowSignInBySupEarliestDate()
}
