/*
 * Each call of this lambda builds a new, empty MutableLiveData.
 */
package com.priritia.sonkwoandroid.community.model

import androidx.lifecycle.MutableLiveData

internal val hallHotTopicEvent = { MutableLiveData<Any>() }
