/*
 * Holds two integer counts from an HTTP response and makes them Parcelable, writing dislike then
 * plain and reading them back in that same order.
 */
package com.priritia.sonkwoandroid.search.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class CommunitySellWellLikeCount(
    val dislike: Int,
    val plain: Int
):HttpResponse(),Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(dislike)
        parcel.writeInt(plain)
    }

    override fun describeContents(): Int {
        return 0
    }
    companion object CREATOR : Parcelable.Creator<CommunitySellWellLikeCount> {
        override fun createFromParcel(parcel: Parcel): CommunitySellWellLikeCount {
            // The first readInt fills dislike and the second fills plain, matching the write
            // order.
            return CommunitySellWellLikeCount(parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<CommunitySellWellLikeCount?> {
            return arrayOfNulls(size)
        }
    }
}
