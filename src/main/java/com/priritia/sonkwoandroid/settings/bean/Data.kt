/*
 * Parcelable HTTP response holding an account's open flag and its create and update time strings.
 */
package com.priritia.sonkwoandroid.settings.bean

import android.os.Parcelable

import com.obnotro.base.http.HttpResponse
import kotlinx.parcelize.Parcelize

@Parcelize
data class Data(
    val accountId: Int,
    val isOpen: Boolean,
    val createTime: String,
    val updateTime: String

):Parcelable,HttpResponse()
