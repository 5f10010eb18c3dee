/*
 * Wraps a page of review data with a success flag. It parcels the data first and then the flag.
 */
package com.priritia.sonkwoandroid.common.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class ReviewListBean(
    val data: ReviewListData,
    val success: Boolean
) : HttpResponse(), Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        data.writeToParcel(parcel, flags)
        // The flag is stored as an int: 1 for true, 0 for false. createFromParcel treats any
        // nonzero value as true.
        parcel.writeInt(if (success) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ReviewListBean> {
        override fun createFromParcel(parcel: Parcel): ReviewListBean {
            // Kotlin evaluates arguments left to right, so the data is read before the flag,
            // matching the write order.
            return ReviewListBean(ReviewListData.CREATOR.createFromParcel(parcel), parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<ReviewListBean?> {
            return arrayOfNulls(size)
        }
    }
}
