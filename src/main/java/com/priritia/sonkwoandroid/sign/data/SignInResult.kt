/*
 * Outcome of a sign-in attempt as posted to observers: a success flag, which of the auto, normal
 * or sup paths succeeded, the points string received and, on failure, the error. Each companion
 * factory sets one consistent combination of these fields.
 */
package com.priritia.sonkwoandroid.sign.data

import com.obnotro.base.dal.core.response.ResponseError

class SignInResult (
    val signInSuccess: Boolean = false,
    val byAuto: Boolean = false,
    val byNormal: Boolean = false,
    val bySup: Boolean = false,
    val receivedPoints: String? = null,
    val error: ResponseError? = null
) {


    companion object {
        /**
         * Only error is set; every flag stays false and receivedPoints null.
         */
        fun signInFailed(error: ResponseError) : SignInResult {
            return SignInResult(
                error = error
            )
        }

        /**
         * Each success factory sets signInSuccess plus exactly one of byAuto, byNormal or bySup.
         */
        fun signInByAutoSuccess(receivedPoints: String?) : SignInResult {
            return SignInResult(
                signInSuccess = true,
                byAuto = true,
                receivedPoints = receivedPoints
            )
        }

        fun signInByNormalSuccess(receivedPoints: String?) : SignInResult {
            return SignInResult(
                signInSuccess = true,
                byNormal = true,
                receivedPoints = receivedPoints
            )
        }

        fun signInBySupSuccess(receivedPoints: String?) : SignInResult {
            return SignInResult(
                signInSuccess = true,
                bySup = true,
                receivedPoints = receivedPoints
            )
        }
    }
}
