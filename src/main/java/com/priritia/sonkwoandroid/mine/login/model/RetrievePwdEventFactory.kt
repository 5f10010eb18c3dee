/*
 * Each call returns a new, empty MutableLiveData<Any>, so no two callers share one event holder.
 */
package com.priritia.sonkwoandroid.mine.login.model

import androidx.lifecycle.MutableLiveData

internal object RetrievePwdEventFactory : () -> MutableLiveData<Any> {
    override fun invoke(): MutableLiveData<Any> {
        return MutableLiveData()
    }
}
