/*
 * Wraps a SteamReviewData page and a success flag from an HTTP response, and moves them through a
 * Parcel. The data's own layout comes first and the flag after it.
 */
package com.priritia.sonkwoandroid.common.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class SteamReviewBean(
    val data: SteamReviewData,
    val success: Boolean
): HttpResponse(),Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The nested data writes itself inline, so createFromParcel must read it before the flag.
        data.writeToParcel(parcel, flags)
        parcel.writeInt(if (success) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SteamReviewBean> {
        override fun createFromParcel(parcel: Parcel): SteamReviewBean {
            return SteamReviewBean(
                SteamReviewData.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<SteamReviewBean?> {
            return arrayOfNulls(size)
        }
    }
}
