/*
 * Creates a separate SingleLiveEvent of UIBizState<Unit> each time it is invoked, so callers never
 * receive a shared event.
 */
package com.priritia.sonkwoandroid.settings.model

import com.obnotro.base.utils.SingleLiveEvent
import com.priritia.sonkwoandroid.kit.state.UIBizState
import kotlin.Unit

internal object ChangeBindPhoneResultInitializer : () -> SingleLiveEvent<UIBizState<Unit>> {
    override fun invoke(): SingleLiveEvent<UIBizState<Unit>> {
        return SingleLiveEvent()
    }
}
