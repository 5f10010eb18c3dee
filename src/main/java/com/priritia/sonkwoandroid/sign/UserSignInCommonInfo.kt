package com.priritia.sonkwoandroid.sign

/**
 * 查询用户签到的通用信息
 */
internal suspend fun SignInViewModel.userSignInCommonInfo() =
    repository.fetchSignInCommonInfo()
