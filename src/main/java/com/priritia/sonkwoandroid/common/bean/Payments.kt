/*
 * Holds three payment strings from an HTTP response and makes them Parcelable so they can move
 * between Android components. The parcel constructor reads the strings in the same order
 * writeToParcel writes them. The CREATOR companion is what Android uses to rebuild instances.
 */
package com.priritia.sonkwoandroid.common.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class Payments(
    val alipay_global: String,
    val eft_wechat: String,
    val obnotro_pay: String
) : HttpResponse(), Parcelable {
    /**
     * Each !! throws if the string read is null, so the read order must match the write order
     * exactly.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    /**
     * Writes alipay_global, eft_wechat, obnotro_pay in that order, matching the parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(alipay_global)
        parcel.writeString(eft_wechat)
        parcel.writeString(obnotro_pay)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Payments> {
        override fun createFromParcel(parcel: Parcel): Payments {
            return Payments(parcel)
        }

        override fun newArray(size: Int): Array<Payments?> {
            return arrayOfNulls(size)
        }
    }
}
