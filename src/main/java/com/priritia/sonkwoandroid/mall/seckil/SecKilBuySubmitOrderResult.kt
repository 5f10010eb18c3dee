/*
 * Holds the id returned when a sec-kill order is submitted; it parcels that one nullable string,
 * and the creator reads it back, so a null id also survives the round trip.
 */
package com.priritia.sonkwoandroid.mall.seckil

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

data class SecKilBuySubmitOrderResult(
    val id: String? = null
):HttpResponse(),Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
    }

    companion object CREATOR : Parcelable.Creator<SecKilBuySubmitOrderResult> {
        override fun createFromParcel(parcel: Parcel): SecKilBuySubmitOrderResult {
            return SecKilBuySubmitOrderResult(parcel.readString())
        }

        override fun newArray(size: Int): Array<SecKilBuySubmitOrderResult?> {
            return arrayOfNulls(size)
        }
    }

}
