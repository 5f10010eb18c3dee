package com.priritia.sonkwoandroid.sign

/**
 * 查询当月累签情况
 */
internal suspend fun SignInViewModel.totalSignInDaysInCurrentMonth() =
    repository.fetchUserTotalSignInDaysInCurrentMonth()
