/*
 * Each call returns a new, unshared event holder for payload-free UIBizState.
 */
package com.priritia.sonkwoandroid.pdp

import com.obnotro.base.utils.SingleLiveEvent
import com.priritia.sonkwoandroid.kit.state.UIBizState
import kotlin.Unit

internal val communityThemePostEventProvider = { SingleLiveEvent<UIBizState<Unit>>() }
