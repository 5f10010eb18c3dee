/*
 * Wraps a single chs string as a parcelable response bean. Only that string is written, so a
 * parent can embed it inline and read it back with createFromParcel.
 */
package com.priritia.sonkwoandroid.home.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class HomeActiveText(
    val chs: String
): HttpResponse(), Parcelable {
    companion object CREATOR : Parcelable.Creator<HomeActiveText> {
        override fun createFromParcel(parcel: Parcel) = HomeActiveText(
             parcel.readString()!!
        )
        override fun newArray(size: Int): Array<HomeActiveText?> = arrayOfNulls(size)
    }
    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(chs)
    }
}
