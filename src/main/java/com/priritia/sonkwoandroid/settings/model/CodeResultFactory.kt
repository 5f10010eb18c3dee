/*
 * Builds a fresh SingleLiveEvent for Unit-typed UI states each time it is invoked.
 */
package com.priritia.sonkwoandroid.settings.model

import com.obnotro.base.utils.SingleLiveEvent
import com.priritia.sonkwoandroid.kit.state.UIBizState

import kotlin.Unit

internal object CodeResultFactory : () -> SingleLiveEvent<UIBizState<Unit>> {
    override fun invoke(): SingleLiveEvent<UIBizState<Unit>> = SingleLiveEvent()
}
