/*
 * Describes one sec-kill price entry with a key, remaining count, price string, sku and ticket. It
 * parcels them in that order, nesting the Sku and Ticket fields inline through their own
 * writeToParcel and CREATOR.
 */
package com.priritia.sonkwoandroid.home.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class SecKillPrice(
        val key: String,
        val left: Int,
        val price: String,
        val sku: Sku,
        val ticket: Ticket
):HttpResponse(),Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeInt(left)
        parcel.writeString(price)
        sku.writeToParcel(parcel, flags)
        ticket.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<SecKillPrice> {
        override fun createFromParcel(parcel: Parcel): SecKillPrice {
            // Arguments are read in written order; Sku and Ticket each consume their own fields
            // from the shared parcel position, so their formats must stay in step.
            return SecKillPrice(
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                    Sku.CREATOR.createFromParcel(parcel),
                    Ticket.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<SecKillPrice?> {
            return arrayOfNulls(size)
        }
    }
}
