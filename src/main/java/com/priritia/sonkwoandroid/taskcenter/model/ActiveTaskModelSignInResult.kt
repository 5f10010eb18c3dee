/*
 * Lazily holds one file-private SingleLiveEvent carrying a nullable sign-in result.
 */
package com.priritia.sonkwoandroid.taskcenter.model

import com.obnotro.base.utils.SingleLiveEvent
import com.priritia.sonkwoandroid.sign.data.SignInResult

private val ActiveTaskModelSignInResult by lazy {
    SingleLiveEvent<SignInResult?>()
}
