/*
 * Fetches the month's total sign-in days only when bizData has none cached, and otherwise returns
 * null without a request.
 */
package com.priritia.sonkwoandroid.sign

internal suspend fun SignInViewModel.totalSignInDaysDeferredForSignInBySup() =
    if (bizData.totalSignInDaysInCurrentMonth == null) {
        repository.fetchUserTotalSignInDaysInCurrentMonth()
    } else {
        null
    }
