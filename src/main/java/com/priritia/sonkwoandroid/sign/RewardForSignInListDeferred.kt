/*
 * Gates a repository fetch of sign-in rewards on the bizData flag and a refresh argument.
 */
package com.priritia.sonkwoandroid.sign

import com.obnotro.base.dal.core.response.JavaApiResponse

import unnamed.QueryRewardForUserSignInResponse

/**
 * 获取签到任务列表
 *
 * 如果[SignInViewModel]的[bizData]已经存储了[QueryRewardForUserSignInResponse]数据,
 * 且[isRefresh]为false, 则直接返回null值
 * */
internal suspend fun SignInViewModel.rewardForSignInListDeferred(isRefresh: Boolean): JavaApiResponse<QueryRewardForUserSignInResponse>? {
    // With isRefresh true, the fetch runs even when reward data is held. With false and no data
    // held, it runs too.
    if (bizData.hasRewardListData && !isRefresh) {
        return null
    }
    return repository.fetchRewardForUserSignIn()
}
