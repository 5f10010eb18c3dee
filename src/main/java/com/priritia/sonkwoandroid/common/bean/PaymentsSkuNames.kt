/*
 * Holds a default name string and an English name string and parcels them as two strings, default
 * first. PaymentsSku writes it inline, so this two-string layout is part of that outer layout.
 */
package com.priritia.sonkwoandroid.common.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class PaymentsSkuNames(
    val default: String,
    val en: String
) : HttpResponse(), Parcelable {
    /**
     * Both reads use !!, so a null string at either position throws instead of producing an
     * object.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(default)
        parcel.writeString(en)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PaymentsSkuNames> {
        override fun createFromParcel(parcel: Parcel): PaymentsSkuNames {
            return PaymentsSkuNames(parcel)
        }

        override fun newArray(size: Int): Array<PaymentsSkuNames?> {
            return arrayOfNulls(size)
        }
    }
}
