/*
 * Suspends on the repository's point-cost fetch for bySup sign-in and returns its result
 * unchanged.
 */
package com.priritia.sonkwoandroid.sign

internal suspend fun SignInViewModel.costPointDeferredForSignInBySup() = repository.fetchCostPointForSignInBySup()
