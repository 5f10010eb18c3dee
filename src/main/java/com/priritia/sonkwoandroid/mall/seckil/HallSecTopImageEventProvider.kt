/*
 * Supplies a new, empty MutableLiveData holding Any? on every invocation.
 */
package com.priritia.sonkwoandroid.mall.seckil

import androidx.lifecycle.MutableLiveData

internal object HallSecTopImageEventProvider : () -> MutableLiveData<Any?> {
    override fun invoke(): MutableLiveData<Any?> = MutableLiveData()
}
