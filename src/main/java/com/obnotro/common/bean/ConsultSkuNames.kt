/*
 * Carries four nullable name strings (chs, cht, default and en) through a Parcel with no flags or
 * counts.
 */
package com.obnotro.common.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class ConsultSkuNames(
    val chs: String? = null,
    val cht: String? = null,
    val default: String? = null,
    val en: String? = null
) : HttpResponse(), Parcelable{

   override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeString encodes null strings itself, and readString returns them as null.
        parcel.writeString(chs)
        parcel.writeString(cht)
        parcel.writeString(default)
        parcel.writeString(en)
    }

    companion object CREATOR : Parcelable.Creator<ConsultSkuNames> {
        override fun createFromParcel(parcel: Parcel): ConsultSkuNames {
            // The reads must keep the chs, cht, default, en order that writeToParcel uses, since
            // entries are matched only by position.
            return ConsultSkuNames(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ConsultSkuNames?> {
            return arrayOfNulls(size)
        }
    }

}
