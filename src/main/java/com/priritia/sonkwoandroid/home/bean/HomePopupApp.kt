/*
 * Read-only popup record of from, id, kind and pack_id, a parcelable HttpResponse.
 */
package com.priritia.sonkwoandroid.home.bean

import android.os.Parcelable
import com.obnotro.base.http.HttpResponse
import kotlinx.parcelize.Parcelize

@Parcelize
data class HomePopupApp(
    val from: String,
    val id: Int,
    val kind: String,
    val pack_id: Int
) : HttpResponse(), Parcelable
