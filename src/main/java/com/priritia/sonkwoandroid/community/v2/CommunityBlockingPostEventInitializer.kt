/*
 * Returns a new MutableLiveData of Any with no initial value on every call.
 */
package com.priritia.sonkwoandroid.community.v2

import androidx.lifecycle.MutableLiveData

object CommunityBlockingPostEventInitializer : () -> MutableLiveData<Any> {
    override fun invoke(): MutableLiveData<Any> {
        return MutableLiveData()
    }
}
