/*
 * Holds one role id and name, written to a Parcel as an int followed by a string and read back in
 * the same order.
 */
package com.priritia.sonkwoandroid.mine.bean

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

data class MyCommunityRole(
    val roleId: Int,
    val roleName: String
) : HttpResponse(),Parcelable {
    /**
     * Throws NullPointerException if the parcel holds a null string where the name should be.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(roleId)
        parcel.writeString(roleName)
    }


    companion object CREATOR : Parcelable.Creator<MyCommunityRole> {
        override fun createFromParcel(parcel: Parcel): MyCommunityRole =
            MyCommunityRole(parcel)

        override fun newArray(size: Int): Array<MyCommunityRole?> =
            arrayOfNulls(size)
    }
}
