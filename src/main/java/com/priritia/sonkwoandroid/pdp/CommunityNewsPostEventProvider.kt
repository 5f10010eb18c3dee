/*
 * Each call creates a fresh event holder for a UIBizState without payload.
 */
package com.priritia.sonkwoandroid.pdp

import com.obnotro.base.utils.SingleLiveEvent
import com.priritia.sonkwoandroid.kit.state.UIBizState
import kotlin.Unit

internal val communityNewsPostEventProvider = { SingleLiveEvent<UIBizState<Unit>>() }
