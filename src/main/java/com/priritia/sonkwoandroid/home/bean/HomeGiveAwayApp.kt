/*
 * Read-only record of from, kind and pack_id with no id, made parcelable by @Parcelize.
 */
package com.priritia.sonkwoandroid.home.bean

import android.os.Parcelable
import com.obnotro.base.http.HttpResponse
import kotlinx.parcelize.Parcelize

@Parcelize
data class HomeGiveAwayApp (
    val from: String,
    val kind: String,
    val pack_id: Int
) : HttpResponse(), Parcelable
