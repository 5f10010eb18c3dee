/*
 * Holds from, kind and pack_id. It is Parcelable: writeToParcel writes the three fields and
 * CREATOR rebuilds the object by reading them back in the same order.
 */
package com.priritia.sonkwoandroid.home.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class HomeTag(
    val from: String,
    val kind: String,
    val pack_id: Int
):HttpResponse(),Parcelable {


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(from)
        parcel.writeString(kind)
        parcel.writeInt(pack_id)
    }

    companion object CREATOR : Parcelable.Creator<HomeTag> {
        override fun createFromParcel(parcel: Parcel): HomeTag {
            // Reads follow the write order. A null string in the parcel makes !! throw
            // NullPointerException instead of building the object.
            return HomeTag(parcel.readString()!!, parcel.readString()!!, parcel.readInt())
        }

        override fun newArray(size: Int): Array<HomeTag?> {
            return arrayOfNulls(size)
        }
    }

}
