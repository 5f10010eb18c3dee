/*
 * Wraps an optional AppSale payload and an optional success flag as a parcelable response bean.
 * Each field is written with a presence int in front, and it is read back in the same order.
 */
package com.priritia.sonkwoandroid.home.bean

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class HomeAppSaleBean(
    val data: AppSale? = null,
    val success: Boolean? = null
) : HttpResponse(), Parcelable {
    companion object CREATOR : Parcelable.Creator<HomeAppSaleBean> {
        override fun createFromParcel(parcel: Parcel) = HomeAppSaleBean(
            if(parcel.readInt() == 0) null else parcelableCreator<AppSale>().createFromParcel(parcel),
            if(parcel.readInt() == 0) null else parcel.readInt() != 0
        )
        override fun newArray(size: Int): Array<HomeAppSaleBean?> = arrayOfNulls(size)
    }
    override fun describeContents(): Int  = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if(data == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            data.writeToParcel(parcel, flags)
        }
        if(success == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            // A null success is written as just 0, false as 1 then 0, and true as 1 then 1.
            // Reading turns any nonzero value back into true.
            parcel.writeInt(if(success) 1 else 0)
        }
    }
}
