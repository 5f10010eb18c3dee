/*
 * Factory lambda creating a new SingleLiveEvent of SignInResult on every invocation.
 */
package com.priritia.sonkwoandroid.sign

import com.obnotro.base.utils.SingleLiveEvent
import com.priritia.sonkwoandroid.sign.data.SignInResult

val SignInResultLiveEvent: () -> SingleLiveEvent<SignInResult> = {
    SingleLiveEvent<SignInResult>()
}
