/*
 * Creates a new SingleLiveEvent for order action events on every invocation, so each caller gets
 * its own instance.
 */
package com.priritia.sonkwoandroid.order

import com.obnotro.base.utils.SingleLiveEvent
import com.priritia.sonkwoandroid.order.event.OrderActionRNEvent

public final object OrderRnEventFactory : Function0<SingleLiveEvent<OrderActionRNEvent>> {
  public override fun invoke(): SingleLiveEvent<OrderActionRNEvent> = SingleLiveEvent<OrderActionRNEvent>()
}
