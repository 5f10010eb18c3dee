/*
 * Returns a new, empty MutableLiveData each time it is invoked, so it can be passed wherever a
 * factory function is expected.
 */
package com.priritia.sonkwoandroid.mall.model

import androidx.lifecycle.MutableLiveData

internal object SkuListEventFactory : ()-> MutableLiveData<Any?> {

    override fun invoke(): MutableLiveData<Any?> {
        return MutableLiveData<Any?>()
    }

}
