/*
 * Carries one review's author and product fields as an HTTP response that can also be written to
 * and rebuilt from an Android Parcel. It is also nested inside parcelled review list entries.
 */
package com.priritia.sonkwoandroid.common.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class Review(
    val accountId: Int,
    var name: String = "",
    var avatar: String = "",
    var level: Int = 1,
    val area: String,
    val productId: Int,
    val score: Float,
    val skuId: Int,
) : HttpResponse(), Parcelable {
    /**
     * Fields are written in constructor order, and createFromParcel reads them back in exactly
     * that order. Reordering either side shifts every later value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(accountId)
        parcel.writeString(name)
        parcel.writeString(avatar)
        parcel.writeInt(level)
        parcel.writeString(area)
        parcel.writeInt(productId)
        parcel.writeFloat(score)
        parcel.writeInt(skuId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Review> {
        /**
         * Positional arguments follow the write order. Each readString result is forced non-null,
         * so a parcel holding a null string at one of these positions would throw here.
         */
        override fun createFromParcel(parcel: Parcel): Review {
            return Review(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readFloat(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<Review?> {
            return arrayOfNulls(size)
        }
    }
}
