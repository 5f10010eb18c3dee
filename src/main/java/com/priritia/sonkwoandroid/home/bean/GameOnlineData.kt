/*
 * Parcelable HTTP response holding a list of RankGameOnlineList entries alongside a Meta object.
 */
package com.priritia.sonkwoandroid.home.bean

import android.os.Parcelable
import com.obnotro.base.http.HttpResponse
import kotlinx.parcelize.Parcelize

@Parcelize
data class GameOnlineData(
    val list: List<RankGameOnlineList>,
    val meta: Meta
) : HttpResponse(),
    Parcelable
