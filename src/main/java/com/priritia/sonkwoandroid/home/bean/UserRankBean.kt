/*
 * Holds an optional UserRankData and a success flag, and parcels the optional part behind a 0 or 1
 * marker.
 */
package com.priritia.sonkwoandroid.home.bean

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

data class UserRankBean(
    val data: UserRankData? = null,
    val success: Boolean
): HttpResponse(),Parcelable {
    /**
     * The marker is read first. A 0 gives null, and the next int is success; a 1 lets UserRankData
     * read its own fields before success.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else UserRankData.CREATOR.createFromParcel(parcel),
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            if (data == null) writeInt(0)
            else {
                writeInt(1)
                data.writeToParcel(this, flags)
            }
            // Success is written as 1 or 0, and any nonzero int reads back as true.
            writeInt(if (success) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserRankBean> {
        override fun createFromParcel(parcel: Parcel): UserRankBean {
            return UserRankBean(parcel)
        }

        override fun newArray(size: Int): Array<UserRankBean?> {
            return arrayOfNulls(size)
        }
    }
}
