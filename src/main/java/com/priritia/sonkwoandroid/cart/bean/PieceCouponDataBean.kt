/*
 * Wraps an optional list of strings as a Parcelable. The list is written with writeStringList and
 * read with createStringArrayList, which keeps a null list distinct from an empty one.
 */
package com.priritia.sonkwoandroid.cart.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class PieceCouponDataBean(
    val list: List<String>? = null
) : HttpResponse() ,Parcelable{
    companion object CREATOR : Parcelable.Creator<PieceCouponDataBean> {
        override fun createFromParcel(parcel: Parcel): PieceCouponDataBean {
            return PieceCouponDataBean(
                parcel.createStringArrayList(),
            )
        }

        override fun newArray(size: Int): Array<PieceCouponDataBean?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(list)
    }

}
