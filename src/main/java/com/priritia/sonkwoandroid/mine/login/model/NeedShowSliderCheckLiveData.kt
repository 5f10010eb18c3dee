/*
 * Each call of this lambda returns a new MutableLiveData<Boolean>.
 */
package com.priritia.sonkwoandroid.mine.login.model

import androidx.lifecycle.MutableLiveData

internal val NeedShowSliderCheckLiveData = { MutableLiveData<Boolean>() }
