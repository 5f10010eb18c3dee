/*
 * Holds a tag record with an id, a name, a type and three mutable counters that default to 0, and
 * makes it Parcelable. The constructor reads six values in the same order writeToParcel writes
 * them, so adding a field means changing both together.
 */
package com.obnotro.common.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class CommunityThemeTag(
    val id: Int,
    val name: String,
    val type: Int,
    var postNum: Int = 0,
    var gameNum: Int = 0,
    var weight: Int = 0,
) : HttpResponse(), Parcelable {
    /**
     * The counters are read back as well, so values set through the var fields after construction
     * survive the round trip.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()
    )


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeInt(type)
        parcel.writeInt(postNum)
        parcel.writeInt(gameNum)
        parcel.writeInt(weight)
    }


    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CommunityThemeTag> {
        override fun createFromParcel(parcel: Parcel): CommunityThemeTag {
            return CommunityThemeTag(parcel)
        }

        override fun newArray(size: Int): Array<CommunityThemeTag?> {
            return arrayOfNulls(size)
        }
    }
}
