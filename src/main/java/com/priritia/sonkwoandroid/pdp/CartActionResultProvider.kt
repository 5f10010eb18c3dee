/*
 * Each call creates a new event holder for a payload-free UIBizState.
 */
package com.priritia.sonkwoandroid.pdp

import com.obnotro.base.utils.SingleLiveEvent
import com.priritia.sonkwoandroid.kit.state.UIBizState
import kotlin.Unit

internal val cartActionResultProvider = { SingleLiveEvent<UIBizState<Unit>>() }
