/*
 * Factory object that returns a new MutableLiveData with no value set each time it is invoked.
 */
package com.priritia.sonkwoandroid.mall.seckil

import androidx.lifecycle.MutableLiveData

object BuySkuCheckEventProvider : () -> MutableLiveData<Any> {
    override fun invoke(): MutableLiveData<Any> {
        return MutableLiveData()
    }
}
