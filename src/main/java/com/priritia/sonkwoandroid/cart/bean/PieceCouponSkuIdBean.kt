/*
 * Parcelable response holding an optional string list and a success flag, written as the list and
 * then success as 1 or 0.
 */
package com.priritia.sonkwoandroid.cart.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class PieceCouponSkuIdBean(
    val data: List<String>? = null,
    val success: Boolean
): HttpResponse() ,Parcelable{
    companion object CREATOR : Parcelable.Creator<PieceCouponSkuIdBean> {
        override fun createFromParcel(parcel: Parcel): PieceCouponSkuIdBean {
            // No presence marker is needed, because createStringArrayList returns null for a list
            // that was written as null.
            return PieceCouponSkuIdBean(
                parcel.createStringArrayList(),
                parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<PieceCouponSkuIdBean?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(data)
        parcel.writeInt(if (success) 1 else 0)
    }

}
