/*
 * Creates a new Boolean MutableLiveData, with no initial value, on each call.
 */
package com.priritia.sonkwoandroid.pdp.template.game

import androidx.lifecycle.MutableLiveData

/** Post Bind Steam 事件 */
internal object PostBindSteamEventFactory : () -> MutableLiveData<Boolean> {
    override fun invoke(): MutableLiveData<Boolean> = MutableLiveData()
}
