package com.priritia.sonkwoandroid.sign

/**
 * 查询用户签到提醒开关是否开启
 */
internal suspend fun SignInViewModel.signInSwitch() =
    repository.querySignInSwitch()
