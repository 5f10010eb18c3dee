/*
 * Holds a language and a name and writes both to a Parcel as strings, language first. The Parcel
 * constructor reads them back in that order, and CREATOR rebuilds instances from that constructor.
 */
package com.obnotro.common.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class DetailX(
    val language: String,
    val name: String
) : HttpResponse(), Parcelable {
    /**
     * Both reads use !!, so a parcel holding null in either slot fails to rebuild.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(language)
        parcel.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<DetailX> {
        override fun createFromParcel(parcel: Parcel): DetailX {
            return DetailX(parcel)
        }

        override fun newArray(size: Int): Array<DetailX?> {
            return arrayOfNulls(size)
        }
    }

}
