/*
 * Holds one review's account id, area, product id, optional score and sku id, and moves it through
 * an Android Parcel. The write and read sides must keep the same field order, and the nullable
 * score is written behind an int flag so the reader knows whether a double follows.
 */
package com.obnotro.common.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class Review(val accountId: Int, val area: String, val productId: Int, val score: Double? = null, val skuId: Int) : HttpResponse(),Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(accountId)
        parcel.writeString(area)
        parcel.writeInt(productId)
        // A lone 0 marks a missing score; otherwise 1 comes first, so a score of 4.5 is written as
        // 1 then 4.5.
        if (score == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(score)
        }
        parcel.writeInt(skuId)

    }

    companion object CREATOR : Parcelable.Creator<Review> {
        override fun createFromParcel(parcel: Parcel): Review {
            return Review(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                    parcel.readInt())
        }

        override fun newArray(size: Int): Array<Review?> {
            return arrayOfNulls(size)
        }
    }
}
