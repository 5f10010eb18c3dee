/*
 * Supplies a fresh MutableLiveData with no value set, so its observers hear nothing until a value
 * is posted.
 */
package com.priritia.sonkwoandroid.pdp.template

import androidx.lifecycle.MutableLiveData

/**
 * Factory that builds a new, empty LiveData on every call, never a shared instance.
 */
internal object GameSkuFragmentPostBindSteamEventFactory : () -> MutableLiveData<Boolean> {
    override fun invoke(): MutableLiveData<Boolean> {
        return MutableLiveData()
    }
}
