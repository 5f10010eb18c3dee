/*
 * Pairs a Data payload with a success flag and parcels them in that order: Data's own bytes first,
 * then the flag as 1 or 0.
 */
package com.priritia.sonkwoandroid.wish.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class WishListBean(
    val `data`: Data,
    val success: Boolean
) : HttpResponse(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        data.writeToParcel(parcel, flags)
        parcel.writeInt(if (success) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<WishListBean> {
        override fun createFromParcel(parcel: Parcel): WishListBean {
            // Reads Data before the flag, mirroring writeToParcel. Swapping either side would
            // misread the stream.
            return WishListBean(
                Data.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<WishListBean?> {
            return arrayOfNulls(size)
        }
    }
}
