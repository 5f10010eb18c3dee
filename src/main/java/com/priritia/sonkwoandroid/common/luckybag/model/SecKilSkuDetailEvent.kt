/*
 * A function object that returns a new, empty MutableLiveData on each call.
 */
package com.priritia.sonkwoandroid.common.luckybag.model

import androidx.lifecycle.MutableLiveData

internal object SecKilSkuDetailEvent : () -> MutableLiveData<Any?> {
    override fun invoke(): MutableLiveData<Any?> {
        return MutableLiveData()
    }
}
