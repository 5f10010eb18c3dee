/*
 * Creates a new single-shot event on each call, holding a success flag paired with a message
 * string.
 */
package com.priritia.sonkwoandroid.payment.model

import com.obnotro.base.utils.SingleLiveEvent

import kotlin.Pair

internal val PayResultEventFactory: () -> SingleLiveEvent<Pair<Boolean, String>> = { SingleLiveEvent() }
