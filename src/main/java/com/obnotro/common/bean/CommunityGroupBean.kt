/*
 * Wraps a non-nullable list of group entries and a success flag as a parcelable response, written
 * as a count, the entries, then the flag.
 */
package com.obnotro.common.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class CommunityGroupBean(
    val data: List<CommunityGroupData>,
    val success: Boolean
) : HttpResponse(), Parcelable {
    /**
     * No null marker precedes the count, unlike BannerListBean. An empty list round-trips as a
     * lone count of 0.
     */
    constructor(parcel: Parcel) : this(
        List(parcel.readInt()) { CommunityGroupData.CREATOR.createFromParcel(parcel) },
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(data.size)
        for (item in data) {
            item.writeToParcel(parcel, flags)
        }
        // The boolean travels as 1 or 0, and reading treats any non-zero value as true.
        parcel.writeInt(if (success) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<CommunityGroupBean> {
        override fun createFromParcel(parcel: Parcel): CommunityGroupBean = CommunityGroupBean(parcel)
        override fun newArray(size: Int): Array<CommunityGroupBean?> = arrayOfNulls(size)
    }
}
