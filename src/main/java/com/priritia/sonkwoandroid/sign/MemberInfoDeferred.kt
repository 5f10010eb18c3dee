/*
 * A single suspend call to the view model's repository for member info; the typed Java API
 * response is returned unchanged.
 */
package com.priritia.sonkwoandroid.sign

import com.obnotro.base.dal.core.response.JavaApiResponse
import com.obnotro.base.dal.endpoints.forum.response.QueryUserMemberInfoResponse

/**
 * 获取[QueryUserMemberInfoResponse]类型数据
 * */
internal suspend fun SignInViewModel.memberInfoDeferred(): JavaApiResponse<QueryUserMemberInfoResponse> {
    return repository.fetchUserMemberInfo()
}
