/*
 * Base parcelable response type with no fields; it writes a single marker int and its CREATOR
 * reads it back to build a plain Ratings.
 */
package com.priritia.sonkwoandroid.myconfig.bean

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

open class Ratings(): HttpResponse(), Parcelable {

   // no state to write; only a marker value
   override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<Ratings> {
        override fun createFromParcel(parcel: Parcel): Ratings {
            // Read only to keep the read position aligned.
            parcel.readInt()
            return Ratings()
        }

        override fun newArray(size: Int): Array<Ratings?> {
            return arrayOfNulls(size)
        }
    }
}
