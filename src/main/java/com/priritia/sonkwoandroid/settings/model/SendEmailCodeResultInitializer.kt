/*
 * Returns a new SingleLiveEvent per call whose values pair the SendVerifyCodeParams of a request
 * with its UIBizState, so each emitted state carries its request parameters.
 */
package com.priritia.sonkwoandroid.settings.model

import com.obnotro.base.dal.endpoints.forum.SendVerifyCodeParams
import com.obnotro.base.utils.SingleLiveEvent
import com.priritia.sonkwoandroid.kit.state.UIBizState
import kotlin.Pair
import kotlin.Unit

internal object SendEmailCodeResultInitializer :
    () -> SingleLiveEvent<Pair<SendVerifyCodeParams, UIBizState<Unit>>> {
    override fun invoke(): SingleLiveEvent<Pair<SendVerifyCodeParams, UIBizState<Unit>>> {
        return SingleLiveEvent()
    }
}
