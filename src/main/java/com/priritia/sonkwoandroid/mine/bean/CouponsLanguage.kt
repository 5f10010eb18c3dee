/*
 * Carries three strings from an HTTP response and flattens them into a Parcel so an instance can
 * move between Android components; writeToParcel and CREATOR must agree on field order.
 */
package com.priritia.sonkwoandroid.mine.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class CouponsLanguage(
    val field: String,
    val kind: String,
    val value: String
) : HttpResponse(), Parcelable {

    /**
     * The strings go out as field, kind, value, and createFromParcel reads them back by position,
     * so reordering either side silently swaps values.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(field)
        parcel.writeString(kind)
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CouponsLanguage> {
        override fun createFromParcel(parcel: Parcel): CouponsLanguage {
            return CouponsLanguage(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<CouponsLanguage?> {
            return arrayOfNulls(size)
        }
    }


}
