/*
 * Wraps a single HomeTextX and parcels it with no header of its own, so its parcel bytes are
 * exactly those of the wrapped value.
 */
package com.priritia.sonkwoandroid.main.bean

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

data class HomeText(
    val text: HomeTextX
): HttpResponse(),Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        text.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
      return  0
    }


    companion object CREATOR : Parcelable.Creator<HomeText> {
        override fun createFromParcel(parcel: Parcel): HomeText {
            // Reads the HomeTextX fields directly, matching writeToParcel, which writes nothing
            // before them.
            return HomeText(HomeTextX.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<HomeText?> {
            return arrayOfNulls(size)
        }
    }

}
