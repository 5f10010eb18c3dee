/*
 * Outer response that holds the post list together with a success flag.
 */
package com.priritia.sonkwoandroid.search.bean

import android.os.Parcelable
import com.obnotro.base.http.HttpResponse
import kotlinx.parcelize.Parcelize

@Parcelize
data class CommunitySellWellBean(
    val data: CommunitySellWelDataList,
    val success: Boolean,
) : HttpResponse(), Parcelable
