package com.priritia.sonkwoandroid.sign

/**
 * 查询用户的当月累签赠送情况
 */
internal suspend fun SignInViewModel.accSignInRewardInMonth() =
    repository.fetchAccSignInRewardInMonth()
