/*
 * Holds a lambda that builds a new SingleLiveEvent of String on each call.
 */
package com.priritia.sonkwoandroid.cart.model

import com.obnotro.base.utils.SingleLiveEvent

private val PieceCouponTipResultFactory = { SingleLiveEvent<String>() }
