/*
 * Wraps a MyCommunityData with a success flag for parcelling: the nested data is written inline
 * first, then the flag, and the parcel constructor reads them back in that order.
 */
package com.priritia.sonkwoandroid.mine.bean

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

data class MyCommunityDataBean(
    val data: MyCommunityData,
    val success: Boolean
) : HttpResponse(),Parcelable {
    constructor(parcel: Parcel) : this(
        MyCommunityData.CREATOR.createFromParcel(parcel),
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        data.writeToParcel(parcel, flags)
        // Stores the Boolean as 1 or 0; reading treats any non-zero int as true.
        parcel.writeInt(if (success) 1 else 0)
    }


    companion object CREATOR : Parcelable.Creator<MyCommunityDataBean> {
        override fun createFromParcel(parcel: Parcel): MyCommunityDataBean =
            MyCommunityDataBean(parcel)

        override fun newArray(size: Int): Array<MyCommunityDataBean?> =
            arrayOfNulls(size)
    }
}
