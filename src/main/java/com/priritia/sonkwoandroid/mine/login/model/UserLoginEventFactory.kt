/*
 * A singleton factory whose every call returns a fresh, empty MutableLiveData<Any>.
 */
package com.priritia.sonkwoandroid.mine.login.model

import androidx.lifecycle.MutableLiveData

object UserLoginEventFactory : Function0<MutableLiveData<Any>> {
    override fun invoke() = MutableLiveData<Any>()
}
