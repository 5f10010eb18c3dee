package com.priritia.sonkwoandroid.settings.bean

import android.os.Parcelable

import com.obnotro.base.http.HttpResponse
import kotlinx.parcelize.Parcelize

/**
 * 存储推送开关信息
 */
@Parcelize
data class NewPushBean(

    val data: PushData? = null,

    val success: Boolean? = null

) : HttpResponse(), Parcelable
