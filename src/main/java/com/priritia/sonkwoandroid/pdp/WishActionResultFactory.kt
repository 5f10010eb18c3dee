/*
 * Supplies a fresh one-shot event that carries no data.
 */
package com.priritia.sonkwoandroid.pdp

import com.obnotro.base.utils.SingleLiveEvent
import com.priritia.sonkwoandroid.kit.state.UIBizState

private val WishActionResultFactory = fun() = SingleLiveEvent<UIBizState<Unit>>()
