/*
 * Supplies a fresh one-shot event holding the order payment data.
 */
package com.priritia.sonkwoandroid.pdp

import com.obnotro.base.utils.SingleLiveEvent
import com.priritia.sonkwoandroid.kit.state.UIBizState

val PurchaseSubmitOrderEventFactory = fun() =
    SingleLiveEvent<UIBizState<ToRNOrderPaymentBean>>()
