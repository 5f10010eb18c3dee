/*
 * Holds an optional list of UserRankList entries and a required UserRankMeta, and parcels them as
 * a presence marker, then an optional count and elements, then the meta.
 */
package com.priritia.sonkwoandroid.home.bean

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

data class UserRankData(
    val list: List<UserRankList>? = null,
    val meta: UserRankMeta
): HttpResponse(),Parcelable {
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else mutableListOf<UserRankList>().apply {
            for (n in 0 until parcel.readInt()) add(UserRankList.CREATOR.createFromParcel(parcel)) },
        UserRankMeta.CREATOR.createFromParcel(parcel))

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            if (list == null) writeInt(0)
            else {
                // For a two-entry list the parcel holds 1, 2, both entries, then meta.
                writeInt(1)
                writeInt(list.size)
                list.forEach { it.writeToParcel(this, flags) }
            }
            meta.writeToParcel(this, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserRankData> {
        override fun createFromParcel(parcel: Parcel): UserRankData {
            return UserRankData(parcel)
        }

        override fun newArray(size: Int): Array<UserRankData?> {
            return arrayOfNulls(size)
        }
    }
}
