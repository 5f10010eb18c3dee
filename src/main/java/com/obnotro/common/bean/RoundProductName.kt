/*
 * Pairs a language with a text value and copies both through an Android Parcel, language first;
 * RoundProductExpress and RoundProductParent write each name with writeToParcel and rebuild it
 * with CREATOR, so this field order is part of their formats too.
 */
package com.obnotro.common.bean

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

data class RoundProductName(
    val language: String,
    val value: String
) : HttpResponse(), Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(language)
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<RoundProductName> {
        override fun createFromParcel(parcel: Parcel): RoundProductName {
            // Reads follow the write order; swapping them would silently exchange language and
            // value.
            val language = parcel.readString()!!
            val value = parcel.readString()!!
            return RoundProductName(language, value)
        }

        override fun newArray(size: Int): Array<RoundProductName?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RoundProductName> = Creator()
    }
}
