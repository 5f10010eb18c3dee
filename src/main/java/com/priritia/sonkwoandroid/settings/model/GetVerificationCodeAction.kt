/*
 * Asks the bind repository to send a deactivation verification code by phone or by email. It then
 * posts success or failure to getCodeResult.
 */
package com.priritia.sonkwoandroid.settings.model

import com.obnotro.base.dal.core.response.ResponseError
import com.obnotro.base.dal.core.response.takeSuccessful
import com.obnotro.base.dal.endpoints.forum.SendVerifyCodeParams
import com.priritia.sonkwoandroid.kit.state.UIBizState

import kotlin.Unit

import kotlinx.coroutines.CoroutineScope

internal class GetVerificationCodeAction(
    private val byPhone: Boolean, private val model: AccountWrittenOffModel,
    private val byEmail: Boolean
) {
    suspend operator fun invoke(scope: CoroutineScope) {

        // Phone takes precedence when both flags are set. With neither flag set, no request is
        // sent and the response stays null.
        val response = when {
            byPhone -> model
                .bindRepository
                .sendVerifyCode(SendVerifyCodeParams.createByDeactivationWithPhone())
            byEmail -> model
                .bindRepository
                .sendVerifyCode(SendVerifyCodeParams.createByDeactivationWithEmail())

            else -> null
        }
        // A null or unsuccessful response posts OnBizFailed, carrying the response's error or a
        // new UnKnownError when there is none.
        if (response?.takeSuccessful != null) {
            model.getCodeResult.postValue(UIBizState.OnBizSuccess(Unit))
        } else {
            model.getCodeResult.postValue(UIBizState.OnBizFailed(response?.responseError ?: ResponseError.UnKnownError()))
        }
    }

}
