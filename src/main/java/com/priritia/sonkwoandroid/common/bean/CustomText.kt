/*
 * Carries one text in four variants, chs, cht, en and default, and converts it to and from a
 * Parcel.
 */
package com.priritia.sonkwoandroid.common.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class CustomText(
    val chs: String,
    val cht: String,
    val en: String,
    val default:String
): HttpResponse(), Parcelable {
    /**
     * Reads the four strings in the same order writeToParcel writes them. Swapping either order
     * would put each variant in another field without any error.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(chs)
        parcel.writeString(cht)
        parcel.writeString(en)
        parcel.writeString(default)
    }

    companion object CREATOR : Parcelable.Creator<CustomText> {
        override fun createFromParcel(parcel: Parcel): CustomText {
            return CustomText(parcel)
        }

        override fun newArray(size: Int): Array<CustomText?> {
            return arrayOfNulls(size)
        }
    }
}
