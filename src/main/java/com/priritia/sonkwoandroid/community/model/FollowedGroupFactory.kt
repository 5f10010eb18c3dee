/*
 * Each call returns a new, empty MutableLiveData<Any>.
 */
package com.priritia.sonkwoandroid.community.model

import androidx.lifecycle.MutableLiveData

internal val FollowedGroupFactory: () -> MutableLiveData<Any> = { MutableLiveData<Any>() }
