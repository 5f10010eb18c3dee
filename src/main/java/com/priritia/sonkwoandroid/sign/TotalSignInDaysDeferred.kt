/*
 * Suspends on the repository's fetch of the current month's total sign-in days.
 */
package com.priritia.sonkwoandroid.sign

internal suspend fun SignInViewModel.totalSignInDaysDeferred() = repository.fetchUserTotalSignInDaysInCurrentMonth()
