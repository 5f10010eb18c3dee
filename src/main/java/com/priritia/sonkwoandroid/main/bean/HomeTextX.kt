/*
 * Holds three strings and parcels them in the fixed order chs, cht, en, which createFromParcel
 * reads back in the same order.
 */
package com.priritia.sonkwoandroid.main.bean

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

data class HomeTextX(
    val chs: String,
    val cht: String,
    val en: String
):HttpResponse(),Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(chs)
        parcel.writeString(cht)
        parcel.writeString(en)
    }

    override fun describeContents(): Int {
      return  0
    }


    companion object CREATOR : Parcelable.Creator<HomeTextX> {
        override fun createFromParcel(parcel: Parcel): HomeTextX {
            // The non-null assertions turn a null string read from the parcel into a
            // NullPointerException rather than a HomeTextX with null fields.
            return HomeTextX(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<HomeTextX?> {
            return arrayOfNulls(size)
        }
    }

}
