/*
 * Parcels one nullable string. Parcel.writeString and readString both carry null, so a Link with
 * null text is restored with null text.
 */
package com.priritia.sonkwoandroid.main.bean

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

data class Link(
     val text:String? = null
):HttpResponse() ,Parcelable{
    override fun writeToParcel(parcel: Parcel, flags: Int) {
      parcel.writeString(text)
    }

    override fun describeContents(): Int {
       return 0
    }


    companion object CREATOR : Parcelable.Creator<Link> {
        override fun createFromParcel(parcel: Parcel): Link {
            return Link(parcel.readString())
        }

        override fun newArray(size: Int): Array<Link?> {
            return arrayOfNulls(size)
        }
    }

}
