/*
 * Parcelable HTTP response holding two optional Boolean flags, each null unless set.
 */
package com.priritia.sonkwoandroid.main.bean

import android.os.Parcelable
import com.obnotro.base.http.HttpResponse
import kotlinx.parcelize.Parcelize

@Parcelize
data class BindState(
    val isBind: Boolean? = null,
    val isFollow: Boolean? = null
):HttpResponse(),Parcelable
