/*
 * Pairs an optional PieceCouponDataBean with a success flag in a Parcelable response; the nested
 * bean is framed by a 1/0 presence marker.
 */
package com.priritia.sonkwoandroid.cart.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class PieceCouponResultBean(
    val data: PieceCouponDataBean? = null,
    val success: Boolean
): HttpResponse() ,Parcelable{
    companion object CREATOR : Parcelable.Creator<PieceCouponResultBean> {
        override fun createFromParcel(parcel: Parcel): PieceCouponResultBean {
            // Reads the presence marker first. When it is 1, the nested bean reads its list before
            // success is read, which matches the write order.
            return PieceCouponResultBean(
                if (parcel.readInt() == 0) null else PieceCouponDataBean.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<PieceCouponResultBean?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (data == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            data.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (success) 1 else 0)
    }

}
