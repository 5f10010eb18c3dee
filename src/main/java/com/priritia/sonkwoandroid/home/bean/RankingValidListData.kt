/*
 * Describes one ranking category by background, description, id, name and weight. It copies these
 * to and from a Parcel one field at a time in a fixed order.
 */
package com.priritia.sonkwoandroid.home.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class RankingValidListData(
    val background: String,
    val description: String,
    val id: Int,
    val name: String,
    val weight: Int
) : HttpResponse(), Parcelable {
    /**
     * Each string is read with !!, so a null string in the parcel throws NullPointerException. The
     * reads must follow writeToParcel: background, description, id, name, weight.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt()
    ) {
    }

    /**
     * Any change to this order must be mirrored in the Parcel constructor, or values land in the
     * wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(background)
        parcel.writeString(description)
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeInt(weight)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RankingValidListData> {
        override fun createFromParcel(parcel: Parcel): RankingValidListData {
            return RankingValidListData(parcel)
        }

        override fun newArray(size: Int): Array<RankingValidListData?> {
            return arrayOfNulls(size)
        }
    }
}
