/*
 * Holds the home page theme as an HTTP response and makes it parcelable by writing a presence flag
 * before the optional theme.
 */
package com.priritia.sonkwoandroid.home.bean

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

data class Home(
        val theme: Theme? = null
): HttpResponse(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (theme == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            theme.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<Home> {
        override fun createFromParcel(parcel: Parcel): Home {
            // Reads the flag back first, in the same order it was written; 0 yields a null theme,
            // and any other value hands the rest of the parcel to Theme.CREATOR.
            return Home(
                if(parcel.readInt() == 0) null else Theme.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<Home?> {
            return arrayOfNulls(size)
        }
    }

}
