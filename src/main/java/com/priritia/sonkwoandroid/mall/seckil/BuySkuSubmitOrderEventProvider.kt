/*
 * Each call to this function object creates and returns a new MutableLiveData holding no value.
 */
package com.priritia.sonkwoandroid.mall.seckil

import androidx.lifecycle.MutableLiveData

object BuySkuSubmitOrderEventProvider : () -> MutableLiveData<Any> {
    override fun invoke(): MutableLiveData<Any> {
        return MutableLiveData()
    }
}
