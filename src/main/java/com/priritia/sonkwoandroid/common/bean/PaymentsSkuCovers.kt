/*
 * Carries no data but keeps a fixed one-int footprint in a parcel, so that types writing it
 * inline, such as PaymentsSku, stay in step.
 */
package com.priritia.sonkwoandroid.common.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

class PaymentsSkuCovers() : HttpResponse(), Parcelable {
    constructor(parcel: Parcel) : this() {
        // The value is discarded; this read only moves past the 1 that writeToParcel writes.
        parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PaymentsSkuCovers> {
        override fun createFromParcel(parcel: Parcel): PaymentsSkuCovers {
            return PaymentsSkuCovers(parcel)
        }

        override fun newArray(size: Int): Array<PaymentsSkuCovers?> {
            return arrayOfNulls(size)
        }
    }
}
