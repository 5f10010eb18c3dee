/*
 * Parcels four nullable cover strings under the keys chs, cht, default and en as consecutive
 * string entries.
 */
package com.obnotro.common.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class ConsultSkuCovers(
    val chs: String? = null,
    val cht: String? = null,
    val default: String? = null,
    val en: String? = null
) : HttpResponse(),Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeString accepts null, so no presence flag is needed; this order must match the reads
        // in createFromParcel.
        parcel.writeString(chs)
        parcel.writeString(cht)
        parcel.writeString(default)
        parcel.writeString(en)
    }

    companion object CREATOR : Parcelable.Creator<ConsultSkuCovers> {
        override fun createFromParcel(parcel: Parcel): ConsultSkuCovers {
            // The positional arguments take the strings in write order; reordering either side
            // would swap fields.
            return ConsultSkuCovers(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ConsultSkuCovers?> {
            return arrayOfNulls(size)
        }
    }

}
