/*
 * Parcelable response that pairs a list of ranked game entries with a Meta object.
 */
package com.priritia.sonkwoandroid.home.bean

import android.os.Parcelable
import com.obnotro.base.http.HttpResponse
import kotlinx.parcelize.Parcelize

@Parcelize
data class RankGameData(
    val list: List<RankGameDataList>,
    val meta: Meta
) : HttpResponse(),Parcelable
