/*
 * Each invoke returns a new, empty MutableLiveData that carries untyped values.
 */
package com.priritia.sonkwoandroid.mall.model

import androidx.lifecycle.MutableLiveData

private object FilterOptionDataEventFactory {
    operator fun invoke()= MutableLiveData<Any>()

}
