/*
 * Each invocation returns a new, empty MutableLiveData, never a shared one.
 */
package com.priritia.sonkwoandroid.community.model

import androidx.lifecycle.MutableLiveData

object CommunityConfigTagModelPostPraiseEvent : () ->  MutableLiveData<Any> by ({ MutableLiveData() })
