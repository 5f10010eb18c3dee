/*
 * Carries an optional list of LikeData and a success flag from an HTTP response, and moves them
 * through a Parcel. writeToParcel and createFromParcel share one layout: a presence int, then the
 * count and each item, then success as 0 or 1.
 */
package com.priritia.sonkwoandroid.common.bean

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class ReviewLikeBean(val data: List<LikeData>? = null, val success: Boolean) : HttpResponse(),
    Parcelable {
    companion object CREATOR : Parcelable.Creator<ReviewLikeBean> {
        override fun createFromParcel(parcel: Parcel): ReviewLikeBean {
            // A leading 0 means the list was null. Any other value means a count follows, so 1, 2
            // is followed by two items.
            val data = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                ArrayList<LikeData>(size).apply {
                    repeat(size) { add(parcelableCreator<LikeData>().createFromParcel(parcel)) }
                }
            }
            return ReviewLikeBean(
                data,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ReviewLikeBean?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (this.data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(this.data.size)
            for (item in this.data) {
                item.writeToParcel(parcel, flags)
            }
        }
        // Written after the list, so the reader reaches it only once every item has been consumed.
        parcel.writeInt(if (this.success) 1 else 0)
    }

    override fun describeContents(): Int = 0
}
