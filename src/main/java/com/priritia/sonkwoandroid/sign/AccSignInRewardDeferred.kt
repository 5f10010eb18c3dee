/*
 * Lets a SignInViewModel suspend on its repository's monthly reward fetch and returns that result
 * as is.
 */
package com.priritia.sonkwoandroid.sign

internal suspend fun SignInViewModel.accSignInRewardDeferred() = repository.fetchAccSignInRewardInMonth()
