/*
 * Each call of this lambda returns a new, empty MutableLiveData<BindWechatParams>.
 */
package com.priritia.sonkwoandroid.mine.login.model

import androidx.lifecycle.MutableLiveData
import com.priritia.sonkwoandroid.mine.login.kit.BindWechatParams

internal val NeedBindAccountEventLiveData = { MutableLiveData<BindWechatParams>() }
