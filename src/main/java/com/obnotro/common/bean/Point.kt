/*
 * Parcelable response that carries a single integer xp value.
 */
package com.obnotro.common.bean

import android.os.Parcelable
import com.obnotro.base.http.HttpResponse
import kotlinx.parcelize.Parcelize

@Parcelize
data class Point (
    val xp: Int
): HttpResponse(),Parcelable
