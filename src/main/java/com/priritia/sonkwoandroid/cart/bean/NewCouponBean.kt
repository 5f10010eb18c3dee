/*
 * Carries a response made of an optional list of NewCouponData and a success flag, and makes it
 * Parcelable; writeToParcel and CREATOR.createFromParcel must keep the same field order.
 */
package com.priritia.sonkwoandroid.cart.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class NewCouponBean(
    val data: List<NewCouponData>? = null,
    val success: Boolean
): HttpResponse() ,Parcelable{
    companion object CREATOR : Parcelable.Creator<NewCouponBean> {
        override fun createFromParcel(parcel: Parcel): NewCouponBean {
            // A leading 0 marks a null list; otherwise the size and the items follow
            val data = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<NewCouponData>(size)
                repeat(size) {
                    list.add(NewCouponData.CREATOR.createFromParcel(parcel))
                }
                list
            }
            return NewCouponBean(
                data,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<NewCouponBean?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Writes a 1/0 presence flag, then the size and each item through NewCouponData.writeToParcel,
     * then success as 1 or 0. An empty list writes 1 and then a size of 0, so it reads back as an
     * empty list, not null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {

        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(data.size)
            data.forEach { it.writeToParcel(parcel, flags) }
        }

        parcel.writeInt(if (success) 1 else 0)
    }

}
