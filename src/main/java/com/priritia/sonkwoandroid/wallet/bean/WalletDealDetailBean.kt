/*
 * Wraps a list of payments, flattens it into a Parcel as a count followed by each payment's own
 * fields, and rebuilds it by reading that many payments back in order.
 */
package com.priritia.sonkwoandroid.wallet.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class WalletDealDetailBean(
    val payments: List<Payment>
) : HttpResponse(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Count followed by each payment written inline, without null markers
        parcel.writeInt(payments.size)
        payments.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WalletDealDetailBean> {
        override fun createFromParcel(parcel: Parcel): WalletDealDetailBean {
            // This count must come first because it tells the reader how many payments follow in
            // the parcel.
            val size = parcel.readInt()
            val payments = ArrayList<Payment>(size)
            var i = 0
            // Runs exactly size times: a count of 0 leaves the list empty, and a count of 3 makes
            // three reads, each relying on Payment consuming exactly what its writer produced.
            while (i != size) {
                payments.add(Payment.CREATOR.createFromParcel(parcel))
                i++
            }
            return WalletDealDetailBean(payments)
        }

        override fun newArray(size: Int): Array<WalletDealDetailBean?> {
            return arrayOfNulls(size)
        }
    }
}
