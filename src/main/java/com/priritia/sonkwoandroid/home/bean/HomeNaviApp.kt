/*
 * Read-only record of from, id, kind and pack_id, an HttpResponse made parcelable by @Parcelize.
 */
package com.priritia.sonkwoandroid.home.bean

import android.os.Parcelable
import com.obnotro.base.http.HttpResponse
import kotlinx.parcelize.Parcelize

@Parcelize
data class HomeNaviApp (
    val from: String,
    val id: Int,
    val kind: String,
    val pack_id: Int
) : HttpResponse(), Parcelable
