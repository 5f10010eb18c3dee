package com.priritia.sonkwoandroid.common.bean

import android.os.Parcelable
import com.obnotro.base.http.HttpResponse
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * skuId is not written to the Parcel, so after a Parcel round trip it reads as "0".
 */
@Parcelize
data class CheckSteamSku(
    val exist: Boolean? = null
) : HttpResponse(), Parcelable {
    // Raw value looks like "<prefix>-<id>"; the getter returns the part after the dash, or "0"
    @IgnoredOnParcel
    val skuId: String? = null
        get() = if (field.isNullOrEmpty()) {
            "0"
        } else {
            if (field!!.contains("-")) {
                // With several dashes only the second segment is kept: "a-12-3" gives "12", and
                // "12-" gives an empty string.
                field!!.split("-")[1]
            } else {
                "0"
            }
        }
}
