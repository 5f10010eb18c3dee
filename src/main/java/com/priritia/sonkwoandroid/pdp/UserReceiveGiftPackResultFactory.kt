/*
 * Supplies a fresh one-shot event carrying the result of a gift pack claim.
 */
package com.priritia.sonkwoandroid.pdp

import com.obnotro.base.utils.SingleLiveEvent
import com.priritia.sonkwoandroid.kit.state.UIBizState
import com.priritia.sonkwoandroid.kit.state.uidata.GiftPackUIData

val UserReceiveGiftPackResultFactory =
    fun() = SingleLiveEvent<UIBizState<GiftPackUIData>>()
