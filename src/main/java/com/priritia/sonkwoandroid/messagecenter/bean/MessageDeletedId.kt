/*
 * Parcelable response of a message deletion call, holding the deleted ids and a success flag.
 */
package com.priritia.sonkwoandroid.messagecenter.bean

import android.os.Parcelable
import com.obnotro.base.http.HttpResponse
import kotlinx.parcelize.Parcelize

@Parcelize
data class MessageDeletedId(
    val data: List<Int>? = null,
    val success: Boolean,
) : HttpResponse(), Parcelable
