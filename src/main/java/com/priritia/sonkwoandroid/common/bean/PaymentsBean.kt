/*
 * Pairs an Order with a Payments record and parcels the two by nesting. writeToParcel lets each
 * child write its own fields into the same parcel, order first. The constructor then calls each
 * child's CREATOR in that same order.
 */
package com.priritia.sonkwoandroid.common.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class PaymentsBean(
    val order: Order,
    val payments: Payments
) : HttpResponse(), Parcelable {
    constructor(parcel: Parcel) : this(
        Order.CREATOR.createFromParcel(parcel),
        Payments.CREATOR.createFromParcel(parcel)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // No length or null marker is written, so both children must be non-null and each must
        // read back exactly what it writes.
        order.writeToParcel(parcel, flags)
        payments.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PaymentsBean> {
        override fun createFromParcel(parcel: Parcel): PaymentsBean {
            return PaymentsBean(parcel)
        }

        override fun newArray(size: Int): Array<PaymentsBean?> {
            return arrayOfNulls(size)
        }
    }
}
