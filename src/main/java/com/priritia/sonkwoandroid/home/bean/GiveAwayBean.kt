/*
 * Holds a giveaway entry's text, picture, link, id, customId and kind, each with an empty or zero
 * default, and also serves as an HTTP response type. It is parcelled as five strings and one Int,
 * in a fixed order shared by the Parcel constructor and writeToParcel.
 */
package com.priritia.sonkwoandroid.home.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class GiveAwayBean(
    var text: String = "",
    var picture: String = "",
    var link: String = "",
    var id: String = "",
    var customId: Int = 0,
    var kind: String = ""
): HttpResponse(), Parcelable {
    /**
     * readString()!! throws if a null string is read; the fields are non-null, so writeToParcel
     * never writes one.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        parcel.writeString(picture)
        parcel.writeString(link)
        parcel.writeString(id)
        parcel.writeInt(customId)
        parcel.writeString(kind)
    }

    companion object CREATOR : Parcelable.Creator<GiveAwayBean> {
        override fun createFromParcel(parcel: Parcel): GiveAwayBean {
            return GiveAwayBean(parcel)
        }

        override fun newArray(size: Int): Array<GiveAwayBean?> {
            return arrayOfNulls(size)
        }
    }
}
