/*
 * A review record parcelled as accountId, area, productId, score and skuId, with createFromParcel
 * reading the same sequence.
 */
package com.priritia.sonkwoandroid.community.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class Review(
    val accountId: Int,
    val area: String,
    val productId: Int,
    val score: Int,
    val skuId: Int
):HttpResponse(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(accountId)
        parcel.writeString(area)
        parcel.writeInt(productId)
        parcel.writeInt(score)
        parcel.writeInt(skuId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Review> {
        override fun createFromParcel(parcel: Parcel): Review {
            // Four of the five fields are ints, so reordering either side would not fail but would
            // put values in the wrong fields. The single string read is the only one checked by
            // !!.
            return Review(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<Review?> {
            return arrayOfNulls(size)
        }
    }
}
