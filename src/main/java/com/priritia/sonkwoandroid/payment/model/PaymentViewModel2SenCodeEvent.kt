/*
 * A stateless function object that builds a new, empty SingleLiveEvent<String> on each invoke.
 */
package com.priritia.sonkwoandroid.payment.model

import com.obnotro.base.utils.SingleLiveEvent

/**
 * senCodeEvent 的懒加载初始值
 */
internal object PaymentViewModel2SenCodeEvent : () -> SingleLiveEvent<String> {
    override fun invoke(): SingleLiveEvent<String> {
        return SingleLiveEvent()
    }
}
