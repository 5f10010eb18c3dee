/*
 * Suspends on the repository's common sign-in info fetch and returns its result as is.
 */
package com.priritia.sonkwoandroid.sign

internal suspend fun SignInViewModel.userSignInCommonInfoDeferred() = repository.fetchSignInCommonInfo()
