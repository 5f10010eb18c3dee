/*
 * Supplies a new, empty MutableLiveData that holds an update release paired with a Boolean,
 * creating a separate instance on every invocation.
 */
package com.priritia.sonkwoandroid.main.model

import androidx.lifecycle.MutableLiveData
import com.priritia.sonkwoandroid.main.bean.UpdateVersionRelease
import kotlin.Pair

private object AppUpdateInfoDataInitializer :
    () -> MutableLiveData<Pair<UpdateVersionRelease, Boolean>> {

    override fun invoke(): MutableLiveData<Pair<UpdateVersionRelease, Boolean>> =
        MutableLiveData<Pair<UpdateVersionRelease, Boolean>>()
}
