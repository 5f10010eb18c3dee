/*
 * Identifies a notice by source, id, kind and pack id; every field is required and has no default.
 */
package com.priritia.sonkwoandroid.home.bean

import android.os.Parcelable
import com.obnotro.base.http.HttpResponse
import kotlinx.parcelize.Parcelize

@Parcelize
data class Notice(
    val from: String,
    val id: Int,
    val kind: String,
    val pack_id: Int
): HttpResponse(), Parcelable
