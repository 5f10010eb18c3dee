/*
 * Parcelable response that carries a post id and an optional type, which defaults to null.
 */
package com.priritia.sonkwoandroid.common.bean

import android.os.Parcelable
import com.obnotro.base.http.HttpResponse
import kotlinx.parcelize.Parcelize

@Parcelize
data class LikeData(
    val postId:Int,
    val type: Int? = null
):HttpResponse(),Parcelable
