/*
 * A callable singleton. Each call returns a new MutableLiveData, so no two callers share one.
 */
package com.priritia.sonkwoandroid.community.v2

import androidx.lifecycle.MutableLiveData

object TagsPageEvent : () -> MutableLiveData<Any> {
    override fun invoke(): MutableLiveData<Any> = MutableLiveData()
}
